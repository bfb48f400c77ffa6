/*
 * Selects a route's start item on the map layer when invoked, using that item's first location.
 */
package com.prironor.fragments

import com.prironor.room.dto.RouteItemDto

class RouteItemSelectAction(
    private val routeItem: RouteItemDto,
    private val fragment: MapFragmentImpl
) : () -> Unit {
    override fun invoke() {
        // A missing start item or first location leaves the selection unchanged.
        routeItem.getStartMapItem()?.let { startMapItem ->
            startMapItem.getFirstLocation()?.let { firstLocation ->
                fragment.layerManager.selectAnnotation(
                    startMapItem.item.itemId,
                    firstLocation.point
                )
            }
        }
    }
}
