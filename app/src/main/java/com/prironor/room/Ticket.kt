/*
 * Defines the Room table of tickets, keyed by ticketId, with optional name, price and notification
 * text.
 */
package com.prironor.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

@Entity(
    tableName = "ticket"
)
data class Ticket(
    @PrimaryKey
    val ticketId: String,
    val name: String?,
    val url: String,
    val price: BigDecimal?,
    val available: Boolean,
    val notificationSubject: String?,
    val notificationBody: String?
)
