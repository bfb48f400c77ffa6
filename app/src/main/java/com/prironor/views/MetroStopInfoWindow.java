/*
 * Wrap-content info window that shows a metro stop's name and, when the stop has lines, a row of
 * line icons that ViewUtils adds to a container. setStop drives the whole flow: it copies the
 * stop's lines, sorts them by name and adds one icon for each named line, using a 7dp margin and
 * the default icon size.
 */
package com.prironor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prironor.databinding.ViewMetroStopInfoWindowBinding;
import com.prironor.models.MetroStop;
import com.prironor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MetroStopInfoWindow extends FrameLayout {

    private final int metroStopLineMargin;
    private final ViewMetroStopInfoWindowBinding binding;

    public MetroStopInfoWindow(Context context) {
        super(context);
        binding = ViewMetroStopInfoWindowBinding.inflate(LayoutInflater.from(context), this);
        init();
        metroStopLineMargin = (int) ViewUtils.dpToPx(7, getContext());
    }

    public MetroStopInfoWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewMetroStopInfoWindowBinding.inflate(LayoutInflater.from(context), this);
        init();
        metroStopLineMargin = (int) ViewUtils.dpToPx(7, getContext());
    }

    public void setStop(MetroStop stop) {
        // The name is set for every stop; the icon row is filled only when the stop reports that
        // it has lines.
        if (stop.getHasMetroStopLines()) {
            addSubRoutes(stop);
        }
        binding.textName.setText(stop.getName());
    }

    private void init() {
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addSubRoutes(MetroStop stop) {
        // Copies the map's values into a list, since only a list can be sorted.
        List<MetroStop.MetroStopLine> lines = new ArrayList<>(stop.getMetroStopLines().values());
        try
        {
            lines.sort(Comparator.comparing(MetroStop.MetroStopLine::getName));
        } catch (NullPointerException ex) {
            // A line without a name leaves the order unsorted
        }
        for (MetroStop.MetroStopLine metroStopLine : lines) {
            // Lines without a name get no icon, so the row only ever shows named lines.
            if (metroStopLine.getName() != null) {
                ViewUtils.addMetroStopLineIconViewToGroup(metroStopLine, binding.metroStopLinesContainer, metroStopLineMargin, MetroStopLineIconView.DEFAULT_SIZE);
            }
        }
    }
}
