/*
 * Room access for stored locations and the item_location_cross_ref table that links items to them.
 * Joins can be cleared all at once or for given items and then re-added, with duplicate joins
 * ignored. loadLocations reads one item together with its locations inside a transaction.
 */
package com.prironor.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface LocationDao {

    /**
     * A location already stored (a synced item's, kept across syncs) is replaced with the new values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(locations: List<Location>)

    /**
     * Conflicts are ignored here, so a location already stored keeps its old values.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(location: Location)

    @Query("DELETE FROM item_location_cross_ref")
    suspend fun deleteAllJoins()

    @Query("DELETE FROM item_location_cross_ref WHERE itemId IN (:itemIds)")
    suspend fun deleteJoins(itemIds: List<String>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertJoins(joins: List<ItemLocationCrossRef>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertJoin(join: ItemLocationCrossRef)

    @Transaction
    @Query("SELECT * FROM Item WHERE itemId = :itemId LIMIT 1")
    suspend fun loadLocations(itemId: String): ItemWithLocations?
}
