/*
 * Holds typed references into a metro station row: a container for the station's line markers, a
 * bold distance text and a regular title text, under a ConstraintLayout root. inflate creates the
 * row and hands it to bind, which finds the three children by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBold;
import com.prironor.views.TextViewRegular;

public final class ItemMetroStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout metroStopLinesContainer;

  @NonNull
  public final TextViewBold textStationDistance;

  @NonNull
  public final TextViewRegular textStationTitle;

  private ItemMetroStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout metroStopLinesContainer, @NonNull TextViewBold textStationDistance,
      @NonNull TextViewRegular textStationTitle) {
    this.rootView = rootView;
    this.metroStopLinesContainer = metroStopLinesContainer;
    this.textStationDistance = textStationDistance;
    this.textStationTitle = textStationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetroStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMetroStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView afterwards keeps the returned view as the
    // row root either way; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_metro_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetroStationBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the card layouts, the root is not one of the public fields; it is only kept as
    // rootView.
    missingId: {
      id = R.id.metro_stop_lines_container;
      // The generic lookup result is cast on assignment, so a view of another class under this id
      // fails with ClassCastException.
      LinearLayout metroStopLinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (metroStopLinesContainer == null) {
        break missingId;
      }

      id = R.id.text_station_distance;
      TextViewBold textStationDistance = ViewBindings.findChildViewById(rootView, id);
      if (textStationDistance == null) {
        break missingId;
      }

      id = R.id.text_station_title;
      TextViewRegular textStationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStationTitle == null) {
        break missingId;
      }

      return new ItemMetroStationBinding((ConstraintLayout) rootView, metroStopLinesContainer,
          textStationDistance, textStationTitle);
    }
    // id still holds the last id tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
