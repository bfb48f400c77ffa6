/*
 * Join row linking one menu category to one item. Because the pair is the primary key, each link
 * is stored at most once.
 */
package com.prironor.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity( tableName = "menu_category_item", primaryKeys = ["menu_category_id", "item_id"] )
data class MenuCategoryItemCrossRef(
    @ColumnInfo( index = true, name = "menu_category_id")
    @SerializedName("menu_category_id")
    val menuCategoryId: String,
    @ColumnInfo( index = true, name = "item_id" )
    @SerializedName("item_id")
    val itemId: String)
