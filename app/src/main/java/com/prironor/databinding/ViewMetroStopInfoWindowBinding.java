/*
 * Binds the metro stop info window layout: inflate attaches its views to the given parent, and
 * bind then takes the lines container and the name text from that parent. Both views are required.
 * The first one not found stops binding with a NullPointerException that carries its resource
 * name, so any binding that is returned has both fields set.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;

public final class ViewMetroStopInfoWindowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout metroStopLinesContainer;

  @NonNull
  public final TextViewBlack textName;

  private ViewMetroStopInfoWindowBinding(@NonNull View rootView,
      @NonNull LinearLayout metroStopLinesContainer, @NonNull TextViewBlack textName) {
    this.rootView = rootView;
    this.metroStopLinesContainer = metroStopLinesContainer;
    this.textName = textName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMetroStopInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached into parent instead of being returned as a detached root, so bind
    // receives parent and getRoot later returns that same parent.
    inflater.inflate(R.layout.view_metro_stop_info_window, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMetroStopInfoWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are missing, the message names
      // metro_stop_lines_container.
      id = R.id.metro_stop_lines_container;
      LinearLayout metroStopLinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (metroStopLinesContainer == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextViewBlack textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new ViewMetroStopInfoWindowBinding(rootView, metroStopLinesContainer, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
