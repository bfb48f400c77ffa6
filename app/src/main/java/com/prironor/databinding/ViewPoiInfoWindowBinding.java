/*
 * Binds the poi info window layout by inflating it into a caller's parent and collecting its arrow
 * image and content container from there. bind checks both ids in turn. On success it returns a
 * binding rooted at the parent; if a view is missing, it raises a NullPointerException whose
 * message holds that view's resource name.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;

public final class ViewPoiInfoWindowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView poiArrow;

  @NonNull
  public final LinearLayout poiContainer;

  private ViewPoiInfoWindowBinding(@NonNull View rootView, @NonNull ImageView poiArrow,
      @NonNull LinearLayout poiContainer) {
    this.rootView = rootView;
    this.poiArrow = poiArrow;
    this.poiContainer = poiContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPoiInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go straight into parent, so bind must search parent rather than a returned root to
    // find poi_arrow and poi_container.
    inflater.inflate(R.layout.view_poi_info_window, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPoiInfoWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.poi_arrow;
      ImageView poiArrow = ViewBindings.findChildViewById(rootView, id);
      if (poiArrow == null) {
        break missingId;
      }

      // This is reached only once poi_arrow has been found; if this lookup fails, id now holds
      // poi_container for the message.
      id = R.id.poi_container;
      LinearLayout poiContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiContainer == null) {
        break missingId;
      }

      return new ViewPoiInfoWindowBinding(rootView, poiArrow, poiContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
