/*
 * Room access for map categories and their map_categories_items joins with items. Inserted
 * categories and joins replace rows with the same key, and categories are listed by sortOrder and
 * then name. Joins can be cleared wholly or per item, and the @Transaction reads return categories
 * with their items or one item with its categories.
 */
package com.prironor.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface MapCategoryDao {

    @Query("SELECT * FROM map_categories ORDER BY sortOrder, name")
    suspend fun loadAll(): List<MapCategory>

    /**
     * Only rows whose excludeFromAll flag is set.
     */
    @Query("SELECT * FROM map_categories WHERE excludeFromAll = 1")
    suspend fun loadExcluded(): List<MapCategory>

    @Query("DELETE FROM map_categories")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(categories: List<MapCategory>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJoins(joins: List<MapCategoryItemCrossRef>)

    @Transaction
    @Query("SELECT * FROM map_categories WHERE mapCategoryId = :mapCategoryId")
    suspend fun loadItems(mapCategoryId: String): MapCategoryWithItems?

    @Transaction
    @Query("""
        SELECT *
        FROM map_categories
        WHERE slug = :slug
        LIMIT 1
    """)
    /**
     * Returns at most one category, or null when no slug matches.
     */
    suspend fun loadItemsBySlug(slug: String): MapCategoryWithItems?

    @Transaction
    @Query("""
        SELECT * FROM map_categories
        WHERE mapCategoryId NOT IN (:excludedIds)
    """)
    /**
     * Each returned category comes with its joined items.
     */
    suspend fun loadAllItems(excludedIds: List<String>): List<MapCategoryWithItems>

    @Query("DELETE FROM map_categories_items")
    suspend fun deleteAllJoins()

    @Query("DELETE FROM map_categories_items WHERE itemId IN (:itemIds)")
    suspend fun deleteJoins(itemIds: List<String>)

    @Transaction
    @Query("""SELECT * FROM Item
            WHERE itemId = :itemId
            LIMIT 1""")
    /**
     * Null when no item has this id.
     */
    suspend fun loadCategories(itemId: String): ItemWithMapCategories?
}
