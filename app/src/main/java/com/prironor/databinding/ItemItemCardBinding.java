/*
 * Holds typed references to an item card: the root CardView, also exposed as cardView, plus six
 * children found by id. inflate adds the root to the parent only when asked and always ends in
 * bind. bind fetches each child in a fixed order and throws, naming the first missing id, if any
 * is absent.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewBold;

public final class ItemItemCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextViewBold subtitle;

  @NonNull
  public final TextViewBlack textPopular;

  @NonNull
  public final TextViewBlack textPrice;

  @NonNull
  public final TextViewBlack title;

  private ItemItemCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout container, @NonNull ImageView imageView,
      @NonNull TextViewBold subtitle, @NonNull TextViewBlack textPopular,
      @NonNull TextViewBlack textPrice, @NonNull TextViewBlack title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.textPopular = textPopular;
    this.textPrice = textPrice;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_item_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the failing lookup: if container and image_view exist but subtitle does
    // not, the message names R.id.subtitle.
    missingId: {
      // Cast before any id is set, so a wrong root type throws ClassCastException rather than a
      // missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewBold subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_popular;
      TextViewBlack textPopular = ViewBindings.findChildViewById(rootView, R.id.text_popular);
      if (textPopular == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextViewBlack textPrice = ViewBindings.findChildViewById(rootView, R.id.text_price);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewBlack title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six children were found.
      return new ItemItemCardBinding((CardView) rootView, cardView, container, imageView, subtitle,
          textPopular, textPrice, title);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
