/*
 * Holds typed references to a menu banner: the root ConstraintLayout, also exposed as contentView,
 * plus a banner image, a card and a title found by id. Unlike the other card bindings, cardView
 * here is a child looked up by id, not the root. inflate adds the root to the parent only when
 * asked and always ends in bind, which throws naming the first missing id.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;

public final class ItemMenuBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView title;

  private ItemMenuBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerImage,
      @NonNull CardView cardView, @NonNull ConstraintLayout contentView, @NonNull TextView title) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.cardView = cardView;
    this.contentView = contentView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params.
    View root = inflater.inflate(R.layout.item_menu_banner, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the failing lookup: if banner_image is found but card_view is not, the
    // message names R.id.card_view.
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, R.id.banner_image);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      // The root itself, taken by cast between lookups; id still holds R.id.card_view but is not
      // used unless a later lookup fails.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new ItemMenuBannerBinding((ConstraintLayout) rootView, bannerImage, cardView,
          contentView, title);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
