/*
 * Wraps either a stored item, with its map data and optional ticket, or a route, behind one type
 * so callers can read an id, title, subtitle, icon, date, image and Plannable from either. Each
 * accessor uses an exhaustive when, so a new subtype must be handled in every one. The mutable
 * isPlannable flag is the only state not read from the wrapped records.
 */
package com.prironor.planner

import android.content.res.Resources
import com.prironor.R
import com.prironor.room.Item
import com.prironor.room.Route
import com.prironor.room.Ticket
import com.prironor.room.dto.MapItemDto

sealed class TripItem {
    data class NormalItem(val item: Item, val mapItem: MapItemDto, val ticket: Ticket?) : TripItem()

    data class RouteItem(val route: Route) : TripItem()

    fun getId(): String {
        return when (this) {
            is NormalItem -> this.item.itemId
            is RouteItem -> this.route.routeId
        }
    }

    /**
     * A non-null customName wins over the item's own name.
     */
    fun getTitle(): String {
        return when (this) {
            is NormalItem -> this.item.customName ?: this.item.name
            is RouteItem -> this.route.name
        }
    }

    /**
     * Items return their addresses unchanged, possibly null, while routes fill the string resource
     * with their duration and then distance.
     */
    fun subtitle(resources: Resources): String? {
        return when (this) {
            is NormalItem -> this.item.addresses
            is RouteItem -> resources.getString(R.string.walking_route_metrics, this.route.duration, this.route.distance)
        }
    }

    // 0 means no icon is shown
    fun getIcon(): Int {
        return when (this) {
            is NormalItem -> 0
            is RouteItem -> R.drawable.ic_routes
        }
    }

    fun getPlannedDate(): Long? {
        return when (this) {
            is NormalItem -> this.item.plannedDate
            is RouteItem -> this.route.plannedDate
        }
    }

    /**
     * Compiles only because both Item and Route are Plannable.
     */
    fun getPlannable(): Plannable {
        return when (this) {
            is NormalItem -> {
                this.item
            }
            is RouteItem -> {
                this.route
            }
        }
    }

    /**
     * An item without an image gives null; a route returns its image value directly.
     */
    fun getImage(): String? {
        return when (this) {
            is NormalItem -> this.item.image?.fileName
            is RouteItem -> this.route.image
        }
    }

    /**
     * Declared in the body, so it is outside the data classes' equals, hashCode and copy; copy()
     * gives false, and diff callbacks compare it explicitly.
     */
    var isPlannable = false
}
