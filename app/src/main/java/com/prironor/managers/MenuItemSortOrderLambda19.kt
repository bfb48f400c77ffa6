/*
 * Orders Item values by ascending sortOrder, smaller values sorting first.
 */
package com.prironor.managers

import com.prironor.room.Item

object MenuItemSortOrderLambda19 : Comparator<Item> {
    override fun compare(a: Item, b: Item) = compareValues(a.sortOrder, b.sortOrder)
}
