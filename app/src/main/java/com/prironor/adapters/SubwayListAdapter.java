/*
 * Feeds a ListView-style adapter with metro stops. Each row shows the stop name, one icon per line
 * sorted by line name, and the distance from an optional location. Rows are reused through
 * convertView, so getView resets the line icons on every call. When no location is given, the
 * distance text is made invisible but keeps its space.
 */
package com.prironor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prironor.R;
import com.prironor.mapbox.Point_ExtensionsKt;
import com.prironor.models.MetroStop;
import com.prironor.room.Location;
import com.prironor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SubwayListAdapter extends BaseAdapter {
    private final List<MetroStop> metroStops;
    private final Location location;

    public SubwayListAdapter(List<MetroStop> metroStops, Location location) {
        this.metroStops = metroStops;
        this.location = location;
    }

    @Override
    public int getCount() {
        return metroStops.size();
    }

    @Override
    public Object getItem(int position) {
        return metroStops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids match rows only while the list stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater vi = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.view_metro_stop_item, parent, false);
        }

        // Seven dp of spacing between icons, converted to pixels for the current screen density.
        int metroStopIconSpacing = (int) ViewUtils.dpToPx(7, parent.getContext());
        MetroStop metroStop = metroStops.get(position);
        List<MetroStop.MetroStopLine> lines = new ArrayList<>(metroStop.getMetroStopLines().values());
        // Sorting a copy of the map values gives a fixed order by line name, whatever order the
        // map iterates in.
        Collections.sort(lines, Comparator.comparing(MetroStop.MetroStopLine::getName));
        ViewGroup linesContainer = v.findViewById(R.id.metro_stop_lines_container);
        // recycled rows still hold the icons of their previous stop
        linesContainer.removeAllViews();
        for (MetroStop.MetroStopLine metroStopLine : lines) {
            ViewUtils.addMetroStopLineIconViewToGroup(metroStopLine, linesContainer,
                    metroStopIconSpacing, 25);
        }

        TextView textDistance = v.findViewById(R.id.text_distance);
        ((TextView) v.findViewById(R.id.text_name)).setText(metroStop.getName());
        if (location != null) {
            // The int cast truncates the distance, so 123.9 becomes "123m".
            textDistance.setText(String.format(Locale.getDefault(), "%dm", (int)
                    (Point_ExtensionsKt.distanceTo(metroStop.getPoint(), location.getPoint()))));
        } else {
            // INVISIBLE rather than GONE keeps the row layout unchanged; location is final, so
            // every row takes the same branch and a recycled view never needs to be made visible
            // again.
            textDistance.setVisibility(View.INVISIBLE);
        }

        return v;
    }

}
