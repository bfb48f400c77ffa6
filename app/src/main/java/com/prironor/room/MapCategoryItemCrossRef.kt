package com.prironor.room

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite key blocks duplicate pairs, and deleting either parent cascades to its rows. The
 * itemId index serves lookups by item.
 */
@Entity(tableName = "map_categories_items",
    primaryKeys = ["mapCategoryId", "itemId"],
    foreignKeys = [
        ForeignKey(entity = MapCategory::class, parentColumns = ["mapCategoryId"], childColumns = ["mapCategoryId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = Item::class,        parentColumns = ["itemId"],        childColumns = ["itemId"],        onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index(value = ["mapCategoryId"]), Index(value = ["itemId"])]
)
data class MapCategoryItemCrossRef(
    val mapCategoryId: String,
    val itemId:        String
)
