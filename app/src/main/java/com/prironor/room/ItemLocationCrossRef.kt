/*
 * Join rows that pair an item with a location; the two-column key forbids duplicate pairs.
 */
package com.prironor.room

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "item_location_cross_ref", primaryKeys = ["itemId", "locationId"])
data class ItemLocationCrossRef(
    @ColumnInfo(index = true)
    val itemId: String,
    @ColumnInfo(index = true)
    val locationId: String
)
