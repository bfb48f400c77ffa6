/*
 * Binds the metro stop list item layout, whose root is a LinearLayout holding a lines container, a
 * distance text and a name text. inflate creates a detached root and adds it to parent only when
 * asked. bind then looks up the three children under that root and casts the root itself to
 * LinearLayout. A missing child ends binding with an exception that names it.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewMedium;
import com.prironor.views.TextViewRegular;

public final class ViewMetroStopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout metroStopLinesContainer;

  @NonNull
  public final TextViewRegular textDistance;

  @NonNull
  public final TextViewMedium textName;

  private ViewMetroStopItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout metroStopLinesContainer, @NonNull TextViewRegular textDistance,
      @NonNull TextViewMedium textName) {
    this.rootView = rootView;
    this.metroStopLinesContainer = metroStopLinesContainer;
    this.textDistance = textDistance;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMetroStopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent supplies layout params, and the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMetroStopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so any attaching happens explicitly below, while parent
    // is still passed to provide layout params. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_metro_stop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMetroStopItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.metro_stop_lines_container;
      LinearLayout metroStopLinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (metroStopLinesContainer == null) {
        break missingId;
      }

      id = R.id.text_distance;
      TextViewRegular textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextViewMedium textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewMetroStopItemBinding((LinearLayout) rootView, metroStopLinesContainer,
          textDistance, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
