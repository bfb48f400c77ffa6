/*
 * Room data access for the Item table: reads by menu, name, id, source or favorite flag, plus
 * insert, update and delete. Every call is a suspend function, so callers run it from a coroutine.
 */
package com.prironor.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ItemDao {
    /**
     * Matches when menuCategoryId appears anywhere inside menuIds, so "1" matches "12,30".
     */
    @Query("SELECT * FROM Item WHERE menuIds LIKE '%' || :menuCategoryId || '%' ORDER BY sortOrder")
    suspend fun loadItems(menuCategoryId: String): List<Item>

    @Query("SELECT * FROM Item")
    suspend fun loadAllItems(): List<Item>

    @Query("SELECT * FROM Item WHERE name LIKE '%' || :query || '%'")
    suspend fun search(query: String): List<Item>

    @Query("SELECT * FROM Item WHERE itemId = :itemId")
    suspend fun load(itemId: String): Item

    /**
     * These source literals must match Item.MAPBOX_PLACES and Item.MAPBOX_HOTELS.
     */
    @Query("SELECT * FROM Item WHERE source = 'mapbox_places'")
    suspend fun loadMyPlaces(): List<Item>

    @Query("SELECT * FROM Item WHERE source = 'mapbox_hotels'")
    suspend fun loadMyHotels(): List<Item>

    @Query("SELECT * FROM Item WHERE isFavorite = 1")
    suspend fun loadFavorites(): List<Item>

    @Delete
    suspend fun delete(item: Item)

    @Query("DELETE FROM Item WHERE itemId IN (:itemIds)")
    suspend fun deleteItems(itemIds: List<String>)

    @Query("DELETE FROM Item WHERE source = :source")
    suspend fun deleteAll(source: String)

    /**
     * REPLACE overwrites any existing row with the same itemId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: Item)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(items: List<Item>)

    @Update
    suspend fun update(item: Item)
}
