/*
 * Room data-access interface for routes and their links to guide items. Inserts replace rows with
 * the same key, and route-with-items queries run in a transaction.
 */
package com.prironor.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface RouteDao {
    /**
     * REPLACE overwrites any existing row with the same routeId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(routes: List<Route>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(route: Route)

    @Update
    suspend fun update(route: Route)

    @Transaction
    @Query("SELECT * from route WHERE isFavorite = 1 ORDER BY name ASC")
    suspend fun loadFavorites(): List<Route>

    @Query("SELECT * from route WHERE type = :type ORDER BY name ASC")
    suspend fun load(type: String): List<Route>

    /**
     * The transaction keeps the route row and its related items consistent when Room reads them in
     * separate queries.
     */
    @Transaction
    @Query("SELECT * FROM route WHERE routeId = :routeId")
    suspend fun loadItems(routeId: String): RouteWithItems

    @Transaction
    @Query("SELECT * FROM route")
    suspend fun loadItems(): List<RouteWithItems>

    @Query("SELECT * FROM route WHERE routeId = :routeId")
    suspend fun loadById(routeId: String): Route

    /**
     * Sorts by sortOrder first, then by name, and finally by newest modified.
     */
    @Transaction
    @Query("SELECT * from route ORDER BY sortOrder, route.name ASC, modified DESC")
    suspend fun loadRoutesAndItems(): List<RouteWithItems>

    @Query("DELETE from route")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJoins(joins: List<RouteItemCrossRef>)

    /**
     * Removes links for these items across every route.
     */
    @Query("DELETE from RouteItemCrossRef WHERE itemId IN (:itemIds)")
    suspend fun deleteJoins(itemIds: List<String>)

    @Query("DELETE from RouteItemCrossRef")
    suspend fun deleteAllJoins()
}
