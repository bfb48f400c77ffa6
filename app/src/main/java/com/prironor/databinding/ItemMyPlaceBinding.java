/*
 * Gives typed access to the saved place row, shaped like the hotel row: a ConstraintLayout root
 * used as cardView, address and title texts, and nearest-subway and remove buttons. inflate passes
 * the new root to bind, which looks up address, nearest_subway_button, remove_button and title in
 * that order and throws NullPointerException naming the first one absent.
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

public final class ItemMyPlaceBinding implements ViewBinding {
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

  private ItemMyPlaceBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewRegular address,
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
  public static ItemMyPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does it afterwards, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.item_my_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPlaceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the constructor and goes straight to the error path
    // with the current id.
    missingId: {
      id = R.id.address;
      TextViewRegular address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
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

      id = R.id.title;
      TextViewBold title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMyPlaceBinding((ConstraintLayout) rootView, address, cardView,
          nearestSubwayButton, removeButton, title);
    }
    // getResourceName resolves the failed id through the root's resources for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
