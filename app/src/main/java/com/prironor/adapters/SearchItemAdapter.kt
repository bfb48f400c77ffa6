/*
 * Shows Mapbox place autocomplete suggestions, one row each with the suggestion's name and
 * formatted address, and reports a tapped suggestion to the optional listener.
 */
package com.prironor.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prironor.databinding.ItemPoiSearchBinding
import com.mapbox.search.autocomplete.PlaceAutocompleteSuggestion
import kotlin.properties.Delegates

class SearchItemAdapter(private val listener: Listener? = null) : RecyclerView.Adapter<SearchItemAdapter.SearchViewHolder>() {

    interface Listener {
        fun onResultClick(result: PlaceAutocompleteSuggestion)
    }

    inner class SearchViewHolder(val binding: ItemPoiSearchBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Assigning a new results list rebinds every row through notifyDataSetChanged. The adapter
     * does no diffing against the previous list.
     */
    var results: List<PlaceAutocompleteSuggestion> by Delegates.observable(listOf()) { _, _, _ -> notifyDataSetChanged() }

    override fun getItemCount(): Int = results.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        return SearchViewHolder(ItemPoiSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val item = results[position]

        holder.binding.apply {
            hotelTitle.text = item.name
            hotelAddress.text = item.formattedAddress

            // Each bind replaces the click listener, so a recycled row reports the suggestion it
            // currently shows, not an earlier one.
            root.setOnClickListener {
                listener?.onResultClick(result = item)
            }
        }
    }
}
