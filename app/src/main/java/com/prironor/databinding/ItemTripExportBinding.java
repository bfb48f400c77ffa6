/*
 * Holds typed references to the views of the trip export row, with no data binding involved.
 * inflate builds the layout, and bind looks up each required child by id in a fixed order. If a
 * child is missing, bind throws a NullPointerException naming the first one. The root
 * ConstraintLayout also serves as the container field.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewRegular;

public final class ItemTripExportBinding implements ViewBinding {
  /**
   * The view that getRoot returns, the same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewRegular address;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextViewBlack title;

  private ItemTripExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewRegular address, @NonNull ConstraintLayout container,
      @NonNull ImageView imageView, @NonNull TextViewBlack title) {
    this.rootView = rootView;
    this.address = address;
    this.container = container;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, because inflating with true
    // would return the parent and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.item_trip_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripExportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so when the block is left early, id holds the missing
    // view's id. For example, if image_view is absent, address has already passed and the error
    // names image_view.
    missingId: {
      id = R.id.address;
      TextViewRegular address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // The root itself is the container, so it is cast instead of looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewBlack title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemTripExportBinding((ConstraintLayout) rootView, address, container, imageView,
          title);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
