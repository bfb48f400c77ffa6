/*
 * Room result that pairs one item with every map category linked to it through
 * map_categories_items rows matched on itemId.
 */
package com.prironor.room

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class ItemWithMapCategories(
    @Embedded
    val item: Item,
    @Relation(
        parentColumn = "itemId",
        entityColumn = "mapCategoryId",
        associateBy = Junction(MapCategoryItemCrossRef::class)
    )
    val categories: List<MapCategory>,
)
