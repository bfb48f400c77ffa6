/*
 * Keeps a ticket list screen's data as LiveData state and reports one-off outcomes as events, with
 * storage handled by MyTicketsRepository. refreshTickets sets Loading, then Loaded or Error.
 * removeTicket and updateTicketName run in viewModelScope and report through event.
 */
package com.prironor.mytickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prironor.R
import com.prironor.utils.Utils
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.launch
import java.io.File

class MyTicketsViewModel(private val repository: MyTicketsRepository) : ViewModel() {

    sealed class State {
        object Loading : State()
        /**
         * message holds a string resource id, not display text.
         */
        data class Error(val message: Int) : State()
        data class Loaded(val tickets: List<MyTicket>) : State()
    }

    sealed class Event {
        object Removed : Event()
        object Duplicate : Event()
        data class NameUpdated(val name: String) : Event()
    }

    private val _state = MutableLiveData<State>(State.Loading)
    /**
     * LiveEvent is used so each event reaches observers once instead of being replayed like state.
     */
    private val _event = LiveEvent<Event>()

    val state: LiveData<State>
        get() = _state

    val event: LiveData<Event>
        get() = _event

    fun refreshTickets() {
        _state.value = State.Loading
        viewModelScope.launch {
            try {
                // Any repository failure becomes Error with the startup error title.
                val tickets: List<MyTicket> = repository.getMyTickets()
                _state.value = State.Loaded(tickets)
            } catch (e: Throwable) {
                Utils.Log(e.message)
                _state.postValue(State.Error(R.string.startup_error_title))
            }
        }
    }

    fun removeTicket(ticket: MyTicket) {
        viewModelScope.launch {
            repository.removeMyTicket(ticket)
            // The record is removed before the file at ticket.path, and Removed is posted whatever
            // delete returns.
            val file = File(ticket.path)
            file.delete()
            _event.postValue(Event.Removed)
        }
    }

    fun updateTicketName(ticket: MyTicket, name: String) {
        viewModelScope.launch {
            // The new name is compared exactly against all stored titles, this ticket's own
            // included, so renaming "A" to "A" posts Duplicate, while "a" does not clash with "A".
            val tickets: List<MyTicket> = repository.getMyTickets()
            if (tickets.any { it.title == name }) {
                _event.postValue(Event.Duplicate)
            } else {
                // The passed object's title changes before updateMyTicket saves it.
                ticket.title = name
                repository.updateMyTicket(ticket)
                _event.postValue(Event.NameUpdated(name))
            }
        }
    }
}
