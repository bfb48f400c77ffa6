/*
 * Room access to menu categories and their item links. Categories and join rows sit in separate
 * tables and are cleared and filled separately. The queries that load items are marked
 * @Transaction so Room's second query for the related items sees the same data.
 */
package com.prironor.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
 interface MenuCategoryDao {

    /**
     * Clears categories only; rows in menu_category_item stay until deleteAllJoins is called.
     */
    @Query("DELETE FROM menu_category")
    suspend fun deleteAll()

    @Insert( onConflict = OnConflictStrategy.REPLACE )
    suspend fun insert(categories: List<MenuCategory>)

    @Transaction
    @Query("SELECT * FROM menu_category ORDER BY sort_order")
    suspend fun loadAllItems(): List<MenuCategoryWithItems>

    @Transaction
    @Query("SELECT * FROM menu_category WHERE menu_category_id =:menuCategoryId")
    suspend fun loadItems(menuCategoryId: String): MenuCategoryWithItems

    @Query("DELETE FROM menu_category_item")
    suspend fun deleteAllJoins()

    /**
     * Drops every category link of the listed items. An empty list deletes nothing.
     */
    @Query("DELETE FROM menu_category_item WHERE item_id IN (:itemIds)")
    suspend fun deleteJoins( itemIds: List<String>)

    /**
     * A duplicate category/item pair violates the composite key and is skipped rather than failing
     * the batch.
     */
    @Insert( onConflict = OnConflictStrategy.IGNORE )
    suspend fun insertJoins( joins: List<MenuCategoryItemCrossRef>)

    @Query(
        "SELECT * FROM menu_category ORDER BY sort_order"
    )
    suspend fun loadAll(): List<MenuCategory>

    @Query(
        "SELECT * FROM menu_category WHERE menu_category_id = :menuCategoryId"
    )
    suspend fun load(menuCategoryId: String): MenuCategory?

}
