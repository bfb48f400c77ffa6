/*
 * Orders MapCategory values by ascending sortOrder; compareValues ranks a null first.
 */
package com.prironor.managers

import com.prironor.room.MapCategory

object MapCategorySortOrder : Comparator<MapCategory> {
    override fun compare(a: MapCategory, b: MapCategory) = compareValues(a.sortOrder, b.sortOrder)
}
