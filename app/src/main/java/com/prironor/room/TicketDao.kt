/*
 * Room access for tickets: it loads an item with its tickets, upserts ticket and link rows, and
 * clears links.
 */
package com.prironor.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface TicketDao {
    /**
     * Runs the item lookup and its relation loading in one transaction, and returns null if no
     * item has that id.
     */
    @Transaction
    @Query("SELECT DISTINCT * from item WHERE itemId = :itemId")
    suspend fun loadTickets(itemId: String): ItemWithTickets?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(tickets: List<Ticket>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJoins(joins: List<ItemTicketCrossRef>)

    @Query("DELETE FROM item_ticket_cross_ref;")
    suspend fun deleteAllJoins()

    @Query("DELETE FROM item_ticket_cross_ref WHERE itemId in (:itemIds);")
    suspend fun deleteJoins(itemIds: List<String>)
}
