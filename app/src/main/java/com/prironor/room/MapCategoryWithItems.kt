/*
 * Room result type that loads one MapCategory together with the Items linked to it through
 * MapCategoryItemCrossRef rows, joined on mapCategoryId and itemId.
 */
package com.prironor.room

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class MapCategoryWithItems(
    @Embedded val category: MapCategory,
    @Relation(
        parentColumn = "mapCategoryId",
        entityColumn = "itemId",
        associateBy = Junction(
            value = MapCategoryItemCrossRef::class,
            parentColumn = "mapCategoryId",
            entityColumn = "itemId"
        )
    )
    val items: List<Item>,
)
