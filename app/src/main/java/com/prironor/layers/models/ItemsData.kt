/*
 * Pairs loaded map items with their category, which may be null.
 */
package com.prironor.layers.models

import com.prironor.room.MapCategory
import com.prironor.room.dto.MapItemDto

data class ItemsData(val items: List<MapItemDto>, val category: MapCategory?)
