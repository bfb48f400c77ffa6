/*
 * Join rows that pair an item with a ticket, unique for each pair.
 */
package com.prironor.room

import androidx.room.Entity

@Entity(tableName = "item_ticket_cross_ref", primaryKeys = ["itemId", "ticketId"])
data class ItemTicketCrossRef(
    val itemId: String,
    val ticketId: String
)
