package com.prironor.room

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Tickets joined to this item through item_ticket_cross_ref; an empty list when none match.
 */
data class ItemWithTickets(
    @Embedded
    val item: Item,
    @Relation(parentColumn = "itemId", entityColumn = "ticketId", associateBy = Junction(ItemTicketCrossRef::class))
    val tickets: List<Ticket>
)
