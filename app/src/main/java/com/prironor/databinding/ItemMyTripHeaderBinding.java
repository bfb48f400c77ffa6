/*
 * Holds typed references to a trip-header row's root and its date and day-of-trip text views.
 * inflate builds the view tree without attaching it, adds it to the parent if asked, then passes
 * it to bind. bind looks up each child by id and builds the holder, or throws if a child is
 * missing rather than returning a partial holder.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewBold;

/**
 * A view binding class for the 'item_my_trip_header.xml' layout.
 */
public final class ItemMyTripHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewBold date;

  @NonNull
  public final TextViewBlack dayOfTrip;

  private ItemMyTripHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewBold date,
      @NonNull TextViewBlack dayOfTrip) {
    this.rootView = rootView;
    this.date = date;
    this.dayOfTrip = dayOfTrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy using the specified LayoutInflater.
   */
  @NonNull
  public static ItemMyTripHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy using the specified LayoutInflater.
   */
  @NonNull
  public static ItemMyTripHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so root is the layout's own view, which is what
    // bind needs; attaching is done by hand below. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_trip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified View to a new instance of the layout.
   */
  @NonNull
  public static ItemMyTripHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. If a lookup breaks out of the block, the code
    // below can then report which view was absent.
    missingId: {
      id = R.id.date;
      TextViewBold date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.day_of_trip;
      TextViewBlack dayOfTrip = ViewBindings.findChildViewById(rootView, id);
      if (dayOfTrip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemMyTripHeaderBinding((ConstraintLayout) rootView, date, dayOfTrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if day_of_trip is missing, id holds R.id.day_of_trip and the message ends with
    // that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
