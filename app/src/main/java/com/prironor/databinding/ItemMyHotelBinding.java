/*
 * Binds the saved hotel row: a ConstraintLayout root that is also exposed as cardView, with an
 * address text, a bold title and two image buttons, one for the nearest subway and one for
 * removal. bind resolves the four children by id in that order and throws NullPointerException
 * with the resource name of the first missing id.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBold;
import com.prironor.views.TextViewRegular;

public final class ItemMyHotelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewRegular address;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageButton nearestSubwayButton;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final TextViewBold title;

  private ItemMyHotelBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewRegular address,
      @NonNull ConstraintLayout cardView, @NonNull ImageButton nearestSubwayButton,
      @NonNull ImageButton removeButton, @NonNull TextViewBold title) {
    this.rootView = rootView;
    this.address = address;
    this.cardView = cardView;
    this.nearestSubwayButton = nearestSubwayButton;
    this.removeButton = removeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyHotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added to parent only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_my_hotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyHotelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so a failed lookup breaks out with id still naming
      // that view.
      id = R.id.address;
      TextViewRegular address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // cardView and rootView hold the same ConstraintLayout, so a listener set on cardView covers
      // the whole row.
      ConstraintLayout cardView = (ConstraintLayout) rootView;

      id = R.id.nearest_subway_button;
      ImageButton nearestSubwayButton = ViewBindings.findChildViewById(rootView, id);
      if (nearestSubwayButton == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // title is read as a TextViewBold; a view of another class with this id fails at this
      // assignment.
      id = R.id.title;
      TextViewBold title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMyHotelBinding((ConstraintLayout) rootView, address, cardView,
          nearestSubwayButton, removeButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
