/*
 * Gives typed access to the horizontal menu card: a CardView root with a title and an image. bind
 * looks up each child by id and throws NullPointerException naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;

public final class ItemMenuHorizontalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  private ItemMenuHorizontalBinding(@NonNull CardView rootView, @NonNull TextView cardTitle,
      @NonNull CardView cardView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.cardView = cardView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and, on request, appended to parent, which must then not be
    // null; bind works on the returned root in both cases.
    View root = inflater.inflate(R.layout.item_menu_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the code after the labeled block can report which
    // resource was missing.
    missingId: {
      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is cast and used as cardView, and a root of
      // another type throws ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemMenuHorizontalBinding((CardView) rootView, cardTitle, cardView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
