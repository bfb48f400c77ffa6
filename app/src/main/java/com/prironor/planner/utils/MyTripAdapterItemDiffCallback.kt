/*
 * Tells DiffUtil how planner list entries compare: trip entries defer to TripItemDiffCallback on
 * their wrapped tripItem, date headers compare by date, and entries of different kinds never count
 * as the same item.
 */
package com.prironor.planner.utils

import androidx.recyclerview.widget.DiffUtil
import com.prironor.planner.PlannerAdapterItem

class MyTripAdapterItemDiffCallback : DiffUtil.ItemCallback<PlannerAdapterItem>() {
    override fun areItemsTheSame(oldItem: PlannerAdapterItem, newItem: PlannerAdapterItem): Boolean {
        if(oldItem is PlannerAdapterItem.PlannerItem && newItem is PlannerAdapterItem.PlannerItem) {
            return with(TripItemDiffCallback()) { areItemsTheSame(oldItem.tripItem, newItem.tripItem) }
        }
        if(oldItem is PlannerAdapterItem.DateHeader && newItem is PlannerAdapterItem.DateHeader) {
            return oldItem.date == newItem.date
        }
        return false
    }

    override fun areContentsTheSame(oldItem: PlannerAdapterItem, newItem: PlannerAdapterItem): Boolean {
        if(oldItem is PlannerAdapterItem.PlannerItem && newItem is PlannerAdapterItem.PlannerItem) {
            return with(TripItemDiffCallback()) { areContentsTheSame(oldItem.tripItem, newItem.tripItem) }
        }
        if(oldItem is PlannerAdapterItem.DateHeader && newItem is PlannerAdapterItem.DateHeader) {
            return oldItem.date == newItem.date
        }
        // DiffUtil asks this only after areItemsTheSame returned true, which mixed kinds never do,
        // so this fallback is not reached in a normal diff.
        return true
    }
}
