package com.prironor.room

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key blocks duplicate pairs. No foreign keys, like the other joins: the content sync
 * inserts joins before their items and categories. The itemId index serves lookups by item.
 */
@Entity(tableName = "map_categories_items",
    primaryKeys = ["mapCategoryId", "itemId"],
    indices = [Index(value = ["mapCategoryId"]), Index(value = ["itemId"])]
)
data class MapCategoryItemCrossRef(
    val mapCategoryId: String,
    val itemId:        String
)
