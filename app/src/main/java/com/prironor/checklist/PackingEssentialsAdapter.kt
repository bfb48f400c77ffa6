/*
 * Lists packing essentials by binding each one to its item layout and forwarding checks to the
 * callback given to the constructor.
 */
package com.prironor.checklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prironor.databinding.ItemPackingEssentialBinding
import kotlin.properties.Delegates

class PackingEssentialsAdapter(
    private val onItemCheck: (PackingEssential) -> Unit
) : RecyclerView.Adapter<PackingEssentialsAdapter.ItemViewHolder>() {

    /**
     * Any assignment, even of an equal list, redraws every row.
     */
    var items: List<PackingEssential> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemPackingEssentialBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ItemViewHolder(it) }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding.apply {
            data = items[position]
            // Each bind creates a fresh Listener that wraps the callback, so the layout binding
            // can call it.
            listener = object : Listener {
                override fun onItemCheck(item: PackingEssential) {
                    onItemCheck.invoke(item)
                }
            }
        }
    }

    /**
     * This is zero until items is first set, since items starts as an empty list.
     */
    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(val binding: ItemPackingEssentialBinding) : RecyclerView.ViewHolder(binding.root)

    interface Listener {
        fun onItemCheck(item: PackingEssential)
    }
}
