/*
 * Lists saved items as either hotel rows or place rows; itemType fixes one layout for the whole
 * adapter. Binding goes through setup, which fills the title and wires the remove, row and, for
 * hotels only, nearest-subway taps to the optional listener. The address does not come from the
 * item: setup asks the listener for the item's location and fills the address in its callback. A
 * remote config flag, read on every bind, decides whether the subway button is shown.
 */
package com.prironor.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.prironor.databinding.ItemMyHotelBinding
import com.prironor.databinding.ItemMyPlaceBinding
import com.prironor.firebase.FirebaseRemoteConfigKeys
import com.prironor.room.Item
import com.prironor.room.Location
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.properties.Delegates

class SavedItemAdapter(private val listener: Listener? = null, private val itemType: ItemType) : RecyclerView.Adapter<SavedItemAdapter.PoiViewHolder>() {

    interface Listener {
        fun onItemClick(item: Item)
        fun onLocationRequest(item: Item, callback: (location: Location) -> Unit)
        fun onRemoveClick(item: Item)
        fun onNearestSubway(item: Item)
    }

    enum class ItemType {
        HOTEL, PLACE
    }

    /**
     * The holder stores the binding as the ViewBinding supertype so one holder class serves both
     * layouts. onBindViewHolder checks the concrete type to reach the views.
     */
    inner class PoiViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Assigning a new list rebinds every row through notifyDataSetChanged, with no diffing.
     */
    var items: List<Item> by Delegates.observable(listOf()) { _, _, _ -> notifyDataSetChanged() }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        val viewBinding = when (itemType) {
            ItemType.HOTEL -> ItemMyHotelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemType.PLACE -> ItemMyPlaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        return PoiViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        val item = items[position]

        val poiBinding = holder.binding
        if (poiBinding is ItemMyHotelBinding) {
            setup(item, poiBinding.title, poiBinding.address, poiBinding.removeButton, poiBinding.nearestSubwayButton, poiBinding.root)
        }
        if (poiBinding is ItemMyPlaceBinding) {
            // Place rows have no nearest-subway button, so null is passed and setup skips that
            // button's wiring and visibility.
            setup(item, poiBinding.title, poiBinding.address, poiBinding.removeButton, null, poiBinding.root)
        }
    }

    private fun setup(item: Item, titleTextView: TextView, addressTextView: TextView, removeButton: ImageButton, subwayButton: ImageButton?, root: View) {
        titleTextView.text = item.name

        removeButton.setOnClickListener {
            listener?.onRemoveClick(item)
        }
        // The flag is read on each bind, so rows bound later reflect a changed value while rows
        // already on screen keep theirs until rebound.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val mtrFeatureEnabled = remoteConfig.getBoolean(FirebaseRemoteConfigKeys.CLOSEST_METRO_ENABLED.toString())
        subwayButton?.let {
            it.setOnClickListener {
                listener?.onNearestSubway(item)
            }
            // GONE, not INVISIBLE, so a hidden button takes up no space in the row.
            it.visibility = if (mtrFeatureEnabled) View.VISIBLE else View.GONE
        }

        root.setOnClickListener {
            listener?.onItemClick(item)
        }

        // The address text is set only when the listener invokes the callback. With no listener,
        // the address view keeps whatever text it already had.
        listener?.onLocationRequest(item) { location ->
            addressTextView.text = location.address
        }
    }
}
