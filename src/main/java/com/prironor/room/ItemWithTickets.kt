package com.prironor.room

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Tickets sharing this item's itemId; an empty list when none match.
 */
data class ItemWithTickets(
    @Embedded
    val item: Item,
    @Relation(parentColumn = "itemId", entityColumn = "itemId")
    val tickets: List<Ticket>
)
