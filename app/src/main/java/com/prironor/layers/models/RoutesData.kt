/*
 * Holds route items and merges their per-route item order maps into one lookup.
 */
package com.prironor.layers.models

import com.prironor.room.dto.RouteItemDto

data class RoutesData(val routes: List<RouteItemDto>) {
    /**
     * Built once on first access; on a duplicate key, the later route's value wins.
     */
    val itemsOrderMap: Map<String, Int> by lazy {
        routes.map { routeItem -> routeItem.route.itemOrderMap }
            .fold(mutableMapOf()) { acc, map ->
                acc.putAll(map)
                return@fold acc
            }
    }
}
