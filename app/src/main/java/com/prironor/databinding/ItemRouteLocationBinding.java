/*
 * Holds typed references to a route-stop row: a CardView root and its container, image, order and
 * title views. The inflate overloads produce an unattached tree, add it to the parent on request,
 * and pass it to bind. bind resolves each child by id and either returns a full holder or throws,
 * naming the id it failed to find.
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

/**
 * A view binding class for the 'item_route_location.xml' layout.
 */
public final class ItemRouteLocationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, exposed publicly as a named view of the row.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextViewBlack order;

  @NonNull
  public final TextViewBlack title;

  private ItemRouteLocationBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout container, @NonNull ImageView imageView, @NonNull TextViewBlack order,
      @NonNull TextViewBlack title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.imageView = imageView;
    this.order = order;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy using the specified LayoutInflater.
   */
  @NonNull
  public static ItemRouteLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy using the specified LayoutInflater.
   */
  @NonNull
  public static ItemRouteLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the card itself for bind. When
    // attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_route_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified View to a new instance of the layout.
   */
  @NonNull
  public static ItemRouteLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if bind is given a view that is not a CardView.
      CardView cardView = (CardView) rootView;

      // Lookups run in the order container, image_view, order, title. id always holds the one most
      // recently tried, which is the missing one if the block is left early.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.order;
      TextViewBlack order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewBlack title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRouteLocationBinding((CardView) rootView, cardView, container, imageView,
          order, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between the layout and this holder therefore fails at bind time, with the
    // resource's full name, instead of on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
