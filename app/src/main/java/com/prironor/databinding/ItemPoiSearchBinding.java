/*
 * Holds typed references to a place-search result row: the root card, a chevron, and the address
 * and title texts. inflate builds the tree unattached, adds it to the parent if asked, and passes
 * it to bind. bind finds each child by id in a fixed order and throws, naming the first one
 * missing, rather than returning a partial holder.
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
import com.prironor.views.TextViewBold;
import com.prironor.views.TextViewRegular;

/**
 * A view binding class for the 'item_poi_search.xml' layout.
 */
public final class ItemPoiSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextViewRegular hotelAddress;

  @NonNull
  public final TextViewBold hotelTitle;

  private ItemPoiSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull ImageView chevron,
      @NonNull TextViewRegular hotelAddress, @NonNull TextViewBold hotelTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.chevron = chevron;
    this.hotelAddress = hotelAddress;
    this.hotelTitle = hotelTitle;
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
  public static ItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy using the specified LayoutInflater.
   */
  @NonNull
  public static ItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so bind receives the row's own root. With attachToParent
    // true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_poi_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified View to a new instance of the layout.
   */
  @NonNull
  public static ItemPoiSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root itself, so it needs no lookup and cannot be missing; rootView and
      // cardView end up holding the same object.
      ConstraintLayout cardView = (ConstraintLayout) rootView;

      id = R.id.chevron;
      // Children are checked in the order chevron, address, title. The first one not found stops
      // the search, and its id is the one reported.
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.hotel_address;
      TextViewRegular hotelAddress = ViewBindings.findChildViewById(rootView, id);
      if (hotelAddress == null) {
        break missingId;
      }

      id = R.id.hotel_title;
      TextViewBold hotelTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotelTitle == null) {
        break missingId;
      }

      return new ItemPoiSearchBinding((ConstraintLayout) rootView, cardView, chevron, hotelAddress,
          hotelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that has every view except hotel_title ends here with id equal to
    // R.id.hotel_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
