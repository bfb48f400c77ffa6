/*
 * Displays deals in a RecyclerView using ListAdapter's diffing. Assigning deals submits the new
 * list, and onBindViewHolder binds each deal to its data-binding row with a listener that forwards
 * clicks to onDealClick. DealDiffCallback decides which rows match and when they are rebound.
 */
package com.prironor.deals

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prironor.databinding.ItemDealBinding
import kotlin.properties.Delegates

class DealListAdapter(
    private val onDealClick: (deal: Deal) -> (Unit)

) : ListAdapter<Deal, DealListAdapter.DealViewHolder>(DealDiffCallback()) {

    /**
     * Only assignment triggers submitList, so the initial empty list is never submitted.
     */
    var deals: List<Deal> by Delegates.observable(listOf()) { _, _, new ->
        submitList(new)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealViewHolder {
        val binding = ItemDealBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DealViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
        with(holder.binding) {
            data = getItem(position)
            // A new listener is created on each bind and captures nothing from the position.
            listener = object: Listener {
                override fun onClick(deal: Deal) {
                    onDealClick(deal)
                }
            }
        }
    }

    /**
     * Counts the list ListAdapter has applied, which can trail deals while a diff is still
     * running.
     */
    override fun getItemCount() = currentList.size

    class DealViewHolder(val binding: ItemDealBinding): RecyclerView.ViewHolder(binding.root)

    interface Listener {
        fun onClick(deal: Deal)
    }

    private class DealDiffCallback : DiffUtil.ItemCallback<Deal>() {
        /**
         * Rows match only when Deal's equals holds, so areContentsTheSame runs only for equal
         * deals.
         */
        override fun areItemsTheSame(oldItem: Deal, newItem: Deal): Boolean {
            return oldItem == newItem
        }

        /**
         * Only title and link are compared; changes to other fields do not rebind the row.
         */
        override fun areContentsTheSame(oldItem: Deal, newItem: Deal): Boolean {
            return oldItem.title == newItem.title && oldItem.link == newItem.link
        }
    }
}
