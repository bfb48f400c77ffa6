/*
 * View helpers for converting dp to pixels, inflating child layouts and adding metro line icons to
 * a container.
 */
package com.prironor.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironor.models.MetroStop;
import com.prironor.views.MetroStopLineIconView;

public class ViewUtils {
  /**
   * Scales by screen density, so 16 dp at density 2.0 gives 32 px.
   */
  public static float dpToPx(float dp, Context context) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  public static View inflate(int layoutRes, ViewGroup parent) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToRoot false applies the parent's layout params to the root view without adding it, so
    // the caller must add the view itself.
    return inflater.inflate(layoutRes, parent, false);
  }

  public static void addMetroStopLineIconViewToGroup(MetroStop.MetroStopLine metroStopLine, ViewGroup metroStopLineGroup,
                                                     int metroStopLineMargin, int metroStopLineSizeDP) {
    final MetroStopLineIconView view = new MetroStopLineIconView(metroStopLineGroup.getContext());
    view.setName(metroStopLine.getName());
    view.setColor(metroStopLine.getColor());
    view.setSize(metroStopLineSizeDP);

    final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // Each icon gets the margin on its left and right sides and none above or below.
    params.setMargins(metroStopLineMargin, 0, metroStopLineMargin, 0);

    metroStopLineGroup.addView(view, params);
  }

  /**
   * Shared listener with an empty onClick, so views given it respond to taps with no action.
   */
  public static View.OnClickListener CLICK_INTERCEPTOR = new View.OnClickListener() {
    @Override
    public void onClick(View v) {}
  };
}
