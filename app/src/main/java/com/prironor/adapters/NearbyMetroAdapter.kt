/*
 * Shows metro stops as a RecyclerView list. Each row has the stop's name, its distance from the
 * one Location given to the constructor, and an icon for each line serving the stop. Assigning
 * items redraws the whole list, and tapping a row passes its stop to the optional listener.
 */
package com.prironor.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prironor.R
import com.prironor.databinding.ItemMetroStationBinding
import com.prironor.mapbox.distanceTo
import com.prironor.models.MetroStop
import com.prironor.room.Location
import com.prironor.utils.ViewUtils
import kotlin.properties.Delegates

class NearbyMetroAdapter(private val location: Location, private val listener: Listener? = null) : RecyclerView.Adapter<NearbyMetroAdapter.MetroStopViewHolder>() {

    interface Listener {
        fun onMetroStopClick(metroStop: MetroStop)
    }

    inner class MetroStopViewHolder(val binding: ItemMetroStationBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every assignment calls notifyDataSetChanged, even with an equal list, so all rows rebind.
     * Changing the contents of the current list object does not trigger a refresh.
     */
    var items: List<MetroStop> by Delegates.observable(listOf()) { _, _, _ -> notifyDataSetChanged() }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MetroStopViewHolder {
        return MetroStopViewHolder(ItemMetroStationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MetroStopViewHolder, position: Int) = with(holder.binding) {
        val item = items[position]

        textStationTitle.text = item.name
        // The distance runs from the stop's point to the adapter's fixed location. It is formatted
        // through a string resource that takes it as its argument.
        textStationDistance.text = root.resources.getString(R.string.details_nearby_subways_distance, item.point.distanceTo(location.point))

        // Rows are recycled, so icons left from the previously bound stop are cleared first;
        // otherwise they would accumulate.
        metroStopLinesContainer.removeAllViews()
        // Sorting by line name keeps the icon order the same on every bind, whatever order the
        // map's values come in.
        item.metroStopLines.values.sortedBy { it.name }.forEach { metroStopLine ->
            ViewUtils.addMetroStopLineIconViewToGroup(metroStopLine, metroStopLinesContainer, root.resources.getDimensionPixelOffset(R.dimen.poi_detail_metro_stop_line_margin), 16)
        }

        // The listener is optional; with none, tapping a row does nothing.
        root.setOnClickListener {
            listener?.onMetroStopClick(item)
        }
    }
}
