/*
 * Selects a map item's annotation on the fragment's layer, but only when the item has exactly one
 * location; null or several locations leave the map unchanged.
 */
package com.prironor.fragments

import com.prironor.room.dto.MapItemDto

class MapItemSelectAction(private val mapItem: MapItemDto, private val fragment: MapFragmentImpl) : () -> Unit {
    override fun invoke() {
        if (mapItem.locations?.size == 1) {
            fragment.layerManager.selectAnnotation(mapItem.item.itemId, mapItem.locations[0].point)
        }
    }
}
