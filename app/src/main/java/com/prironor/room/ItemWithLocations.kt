/*
 * Query result holding one Item and every Location linked to it through item_location_cross_ref
 * rows, matched on itemId and locationId.
 */
package com.prironor.room

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class ItemWithLocations(
    @Embedded val item: Item,
    @Relation(
        parentColumn = "itemId",
        entityColumn = "locationId",
        associateBy = Junction(ItemLocationCrossRef::class)
    )
    val locations: List<Location>
)
