/*
 * Keeps the ticket list as one JSON string in private SharedPreferences, converting it with Gson.
 * Every write reads the whole list, changes it in memory, writes the full list back with apply and
 * returns the changed list. Update and remove find tickets by path.
 */
package com.prironor.mytickets

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MyTicketsRepositoryImpl (
    private val context: Context
): MyTicketsRepository {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            PREFS_FILE,
            Context.MODE_PRIVATE
        )
    }

    /**
     * When nothing has been stored yet, the default "[]" yields an empty list.
     */
    override suspend fun getMyTickets(): List<MyTicket> = preferences.getString(KEY_TICKETS, "[]")
        .let { json -> Gson().fromJson(json, object : TypeToken<List<MyTicket>>() {}.type) }

    override suspend fun addMyTicket(myTicket: MyTicket): List<MyTicket> {
        val myTickets = getMyTickets().toMutableList()

        myTickets.add(myTicket)
        val myTicketsJSON = Gson().toJson(myTickets)
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // getMyTickets already sees the new list.
        preferences.edit().putString(KEY_TICKETS, myTicketsJSON).apply()
        return myTickets
    }

    override suspend fun updateMyTicket(myTicket: MyTicket): List<MyTicket> {
        val myTickets = getMyTickets().toMutableList()
        // Matches by path only and takes the first hit; if no ticket has that path, the list is
        // left unchanged but is still written back.
        val currentTicket = myTickets.find { ticket -> ticket.path == myTicket.path }
        // Changes the deserialized object in place, so both the saved JSON and the returned list
        // carry the new title.
        currentTicket?.title = myTicket.title

        val myTicketsJson = Gson().toJson(myTickets)
        preferences.edit().putString(KEY_TICKETS, myTicketsJson).apply()
        return myTickets
    }

    override suspend fun removeMyTicket(myTicket: MyTicket): List<MyTicket> {
        val myTickets = getMyTickets().toMutableList()
        val currentTicket = myTickets.find { ticket -> ticket.path == myTicket.path }
        // Only the first ticket with a matching path is removed; duplicates that share that path
        // stay in the list.
        currentTicket?.let { myTickets.remove(it) }

        val myTicketsJson = Gson().toJson(myTickets)
        preferences.edit().putString(KEY_TICKETS, myTicketsJson).apply()
        return myTickets
    }

    companion object {
        const val PREFS_FILE = "my_tickets_storage"
        const val KEY_TICKETS = "my_tickets_list"
    }
}
