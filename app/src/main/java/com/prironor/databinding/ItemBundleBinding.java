/*
 * Holds typed references to the views of the bundle card layout. inflate builds the layout
 * unattached, optionally adds it to the parent, and passes the root to bind. bind looks up each
 * named child and either builds the binding or throws NullPointerException naming the missing
 * resource. The root is itself the card, so it is stored twice: as rootView for getRoot and as the
 * public cardView field.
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

public final class ItemBundleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextViewBlack discount;

  @NonNull
  public final ImageView packageImage;

  @NonNull
  public final TextViewBold subtitle;

  @NonNull
  public final TextViewBlack title;

  private ItemBundleBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout container, @NonNull TextViewBlack discount,
      @NonNull ImageView packageImage, @NonNull TextViewBold subtitle,
      @NonNull TextViewBlack title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.discount = discount;
    this.packageImage = packageImage;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the card is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so bind receives the card root rather than the parent.
    View root = inflater.inflate(R.layout.item_bundle, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBundleBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the error path can name the view that was missing.
    int id;
    missingId: {
      // The root is used directly with no lookup, so a non-CardView root fails here with
      // ClassCastException before any id is checked.
      CardView cardView = (CardView) rootView;

      // Lookup order decides which id the error reports: if both container and title are absent,
      // the message names container.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.discount;
      TextViewBlack discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.package_image;
      ImageView packageImage = ViewBindings.findChildViewById(rootView, id);
      if (packageImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewBold subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewBlack title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardView.
      return new ItemBundleBinding((CardView) rootView, cardView, container, discount, packageImage,
          subtitle, title);
    }
    // Reached only through a break, with id holding the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
