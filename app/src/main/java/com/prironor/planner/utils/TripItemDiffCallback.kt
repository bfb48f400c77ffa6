/*
 * Compares trip entries for DiffUtil: normal items match by item id, routes by route id, and
 * contents differ only when isPlannable differs.
 */
package com.prironor.planner.utils

import androidx.recyclerview.widget.DiffUtil
import com.prironor.planner.TripItem

class TripItemDiffCallback : DiffUtil.ItemCallback<TripItem>() {
    override fun areItemsTheSame(oldItem: TripItem, newItem: TripItem): Boolean {
        if (oldItem is TripItem.NormalItem && newItem is TripItem.NormalItem) {
            return oldItem.item.itemId == newItem.item.itemId
        }
        if (oldItem is TripItem.RouteItem && newItem is TripItem.RouteItem) {
            return oldItem.route.routeId == newItem.route.routeId
        }

        // Normal items and routes never match, even with equal ids.
        return false
    }

    override fun areContentsTheSame(oldItem: TripItem, newItem: TripItem): Boolean {
        if (oldItem.isPlannable != newItem.isPlannable) {
            return false
        }
        return true
    }
}
