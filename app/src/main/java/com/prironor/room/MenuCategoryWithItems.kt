package com.prironor.room

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Items are reached through the menu_category_item join table. Its item_id column matches Item.itemId.
 */
data class MenuCategoryWithItems(
    @Embedded val category: MenuCategory,
    @Relation(
        parentColumn = "menu_category_id",
        entityColumn = "itemId",
        associateBy = Junction(
            value = MenuCategoryItemCrossRef::class,
            parentColumn = "menu_category_id",
            entityColumn = "item_id"
        )
    )
    val items: List<Item>,
)
