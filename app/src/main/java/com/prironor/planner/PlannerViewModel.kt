/*
 * Builds the trip planner screen from the local database: favourite items, the user's own places
 * and favourite routes are loaded and merged into one list. Planned dates outside the stored visit
 * window are cleared, and date headers are added for each day of the visit. The result is
 * published as `state`, while `event` carries signals to the UI. Each change (remove, rename, set
 * date) writes to the database and then calls `refresh`, so the whole list is read again after
 * every edit.
 */
package com.prironor.planner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prironor.R
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.room.AppDatabase
import com.prironor.room.Item
import com.prironor.room.Route
import com.prironor.room.dto.MapItemDto
import com.prironor.toEpoch
import com.prironor.utils.Utils
import com.prironor.walkingroutes.repository.RouteRepository
import com.hadilq.liveevent.LiveEvent
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch

class PlannerViewModel(
    private val appDatabase: AppDatabase,
    private val routeRepository: RouteRepository,
    private val analyticsManager: AnalyticsManager,
    private val keyValueStorage: KeyValueStorage
) : ViewModel() {
    /**
     * Stays `Loading` until the first `refresh` coroutine finishes.
     */
    private val _state = MutableLiveData<State>(State.Loading)
    private val _event = LiveEvent<Event>()

    val state: LiveData<State> get() = _state
    val event: LiveData<Event> get() = _event

    init {
        refresh()
    }

    fun reloadChecklist() {
        // Only signals the UI; nothing is read from the database here.
        _event.postValue(Event.Reload)
    }

    fun refresh() {
        viewModelScope.launch {

            try {

                // Only the first ticket of a favourite is attached. `ifEmpty` turns an empty list
                // into null so `first()` is never called on an empty list. Own places and routes
                // get no ticket.
                val tripItems = appDatabase.itemDaoKt().loadFavorites().map {
                    val ticketList = appDatabase.ticketDaoKt().loadTickets(it.itemId)?.tickets
                    val tickets = ticketList?.ifEmpty { null }
                    val cats = appDatabase.mapCategoryDaoKt().loadCategories(it.itemId)
                    TripItem.NormalItem(it, MapItemDto(it, cats?.categories, null), tickets?.first())
                } + appDatabase.itemDaoKt().loadMyPlaces().map {
                    val cats = appDatabase.mapCategoryDaoKt().loadCategories(it.itemId)
                    TripItem.NormalItem(it, MapItemDto(it, cats?.categories, null), null)
                } + appDatabase.routeDao().loadFavorites().map {
                    TripItem.RouteItem(it)
                }

                // `clampDates` runs in its own launched coroutine, so the state set below is built
                // from the dates as loaded. If any date is cleared, a second `refresh` follows.
                clampDates(tripItems, keyValueStorage.visitStartDate, keyValueStorage.visitEndDate)

                val adapterItems = mapAdapterItems(tripItems, keyValueStorage.visitStartDate, keyValueStorage.visitEndDate)

                // `noItemDates` is also true for an empty list, because `all` on no elements is
                // true.
                _state.value = State.Loaded(
                    adapterItems,
                    tripItems.isEmpty(),
                    tripItems.all { it.getPlannedDate() == null },
                    keyValueStorage.visitStartDate,
                    keyValueStorage.visitEndDate
                )
            } catch (e: Throwable) {
                Utils.Log(e.message)
                // Holds a string resource id, not text.
                _state.postValue(State.Error(R.string.startup_error_title))
            }
        }
    }

    fun removeItem(tripItem: TripItem) {
        viewModelScope.launch {
            when (tripItem) {
                is TripItem.NormalItem -> {
                    // An api item keeps its row; only its custom name is cleared and isFavorite is
                    // reset. A mapbox_places row is deleted, and any other source is left
                    // unchanged.
                    if (tripItem.item.source == "api") {
                        appDatabase.itemDaoKt().update(tripItem.item.copy(customName = null, isFavorite = false))
                    } else if (tripItem.item.source == "mapbox_places") {
                        appDatabase.itemDaoKt().delete(tripItem.item)
                    }
                }
                is TripItem.RouteItem -> {
                    routeRepository.removeFromMyTrip(tripItem.route)
                }
                else -> {} // Do nothing
            }
            // Runs after the database write in the same coroutine, so the reloaded list reflects
            // the removal.
            refresh()
        }
        // Sent at once for every item type, before the launched removal completes.
        analyticsManager.send("MyTrip_overview_deletePlace")
    }

    fun setDate(tripItem: TripItem, date: Long?) {
        viewModelScope.launch {
            // A null date clears the planned day.
            updateItemDate(tripItem.getPlannable(), date)
            refresh()
        }
    }

    fun renameItem(tripItem: TripItem, name: String) {
        when (tripItem) {
            is TripItem.NormalItem -> {
                // An empty name is stored as null, which clears the custom name.
                val nameUpdated = tripItem.item.copy(customName = name.ifEmpty { null })
                viewModelScope.launch {
                    appDatabase.itemDaoKt().update(nameUpdated)
                    refresh()
                }
                analyticsManager.send("MyTrip_overview_renamePlace")
            }
            is TripItem.RouteItem -> {} // Do nothing
        }
    }

    private fun mapAdapterItems(
        list: List<TripItem>,
        visitStartDate: LocalDate?,
        visitEndDate: LocalDate?
    ): List<PlannerAdapterItem> {
        return if (visitStartDate != null && visitEndDate != null) {
            // With a start and end two days apart, `daysBetween` is 2. That gives three days,
            // whose headers are numbered 1 to 3.
            val daysBetween = ChronoUnit.DAYS.between(visitStartDate, visitEndDate).toInt()
            val tripDays = List(daysBetween + 1) {
                visitStartDate.plusDays(it.toLong())
            }
            (list.map { PlannerAdapterItem.PlannerItem(it) } + tripDays.mapIndexed { i, localDate ->
                PlannerAdapterItem.DateHeader(localDate, i + 1)
            }).sortedBy { it.sortOrder }
        } else {
            list.map { PlannerAdapterItem.PlannerItem(it) }
        }
    }

    private fun clampDates(
        list: List<TripItem>,
        visitStartDate: LocalDate?,
        visitEndDate: LocalDate?
    ) {
        viewModelScope.launch {
            var cleared = false
            // Only entries that already have a planned date are examined.
            list.map { it.getPlannable() }.filter { it.plannedDate != null }.forEach mapper@{ item ->
                if (visitEndDate == null || visitStartDate == null) {
                    // If either bound of the visit is missing, every planned date is cleared.
                    updateItemDate(item, null)
                    cleared = true
                    return@mapper // continue with the next item
                }
                // Both bounds count as inside, after conversion with `toEpoch`.
                if (item.plannedDate!! in visitStartDate.toEpoch()..visitEndDate.toEpoch()) {
                    // Do nothing
                } else {
                    updateItemDate(item, null)
                    cleared = true
                }
            }
            // `refresh` runs only when something changed. Once all dates are in range, `refresh`
            // no longer triggers another `refresh` through this method.
            if (cleared) {
                refresh()
            }
        }
    }

    /**
     * Writes a copy with the new date through the matching DAO. A `Plannable` that is neither
     * `Item` nor `Route` is left untouched.
     */
    private suspend fun updateItemDate(plannable: Plannable, date: Long?) {
        when (plannable) {
            is Item -> {
                appDatabase.itemDaoKt().update(plannable.copy(plannedDate = date))
            }
            is Route -> {
                appDatabase.routeDao().update(plannable.copy(plannedDate = date))
            }
        }
    }

    sealed class State {
        data object Loading : State()
        /**
         * `emptyItems` and `noItemDates` let the UI pick an empty or undated layout. `tripStart`
         * and `tripEnd` are null when no visit window is stored.
         */
        data class Loaded(val adapterItems: List<PlannerAdapterItem>, val emptyItems: Boolean, val noItemDates: Boolean, val tripStart: LocalDate?, val tripEnd: LocalDate?) : State()
        data class Error(val message: Int) : State()
    }

    sealed interface Event {
        data object Reload : Event
    }
}
