/*
 * Suspend operations that read, add, update and remove tickets, each returning the full resulting
 * list.
 */
package com.prironor.mytickets

interface MyTicketsRepository {
    suspend fun getMyTickets() : List<MyTicket>

    suspend fun addMyTicket(myTicket: MyTicket) : List<MyTicket>

    suspend fun updateMyTicket(myTicket: MyTicket) : List<MyTicket>

    suspend fun removeMyTicket(myTicket: MyTicket) : List<MyTicket>
}
