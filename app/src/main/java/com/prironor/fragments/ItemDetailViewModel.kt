/*
 * Holds the detail-screen state for one item and refreshes it from the Room database. Construction
 * emits Init with the given item, then loadItemExtras reads the item, its locations and tickets
 * and posts Loaded, or Error if a read throws. Favorite changes and route stepping write or move
 * first, then reload, so every change reaches observers as a new Loaded. The navigator is either
 * passed in or built on the first load of a route item, and later loads and previous/next share
 * it.
 */
package com.prironor.fragments

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prironor.R
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.room.AppDatabase
import com.prironor.room.Item
import com.prironor.room.ItemWithLocations
import com.prironor.room.ItemWithTickets
import com.prironor.toEpoch
import com.prironor.utils.Utils
import kotlinx.coroutines.launch

class ItemDetailViewModel(
    item: Item,
    private val appDatabase: AppDatabase,
    private val analyticsManager: AnalyticsManager,
    private var itemDetailNavigator: ItemDetailNavigator?,
    private val keyValueStorage: KeyValueStorage,
) : ViewModel() {
  /**
   * Loaded may hold a null item when the database has no row for the id; Error carries a string
   * resource id.
   */
  sealed class State {
    data class Init(val item: Item) : State()
    data class Loaded(
        val item: Item?,
        val locations: ItemWithLocations?,
        val tickets: ItemWithTickets?,
        val navigatorState: ItemDetailNavigator.State?,
        val reposition: Boolean,
    ) : State()
    data class Error(val message: Int) : State()
    object Closed: State()
  }

  private val _state: MutableLiveData<State> = MutableLiveData(State.Init(item))
  val state: LiveData<State> = _state

  init {
    loadItemExtras(item.itemId)
  }

  fun addToMyTrip(completion: () -> Unit) {
    // The item comes from the current state, so in Error or Closed the call does nothing and
    // completion is not invoked.
    val item = when (val state = _state.value) {
      is State.Init -> state.item
      is State.Loaded -> state.item
      else -> null
    }
    item?.let {
      viewModelScope.launch {
        // Only items whose source is "api" are updated here; for any other source the coroutine
        // ends without a write or a completion call.
        when (item.source) {
          "api" -> {
            val updated = item.copy(
              isFavorite = true,
              plannedDate = keyValueStorage.visitStartDate?.toEpoch(),
            )
            appDatabase.itemDaoKt().update(updated)
            analyticsManager.sendFavoriteAdded(item)
            analyticsManager.send("POI_detail_favorite")
            analyticsManager.send("poi_detail_favorite", bundleOf("productId" to item.itemId))
            loadItemExtras(itemId = item.itemId)
            completion()

          }
        }
      }
    }
  }

  fun removeFromMyTrip(completion: () -> Unit) {
    val item = when (val state = _state.value) {
      is State.Init -> state.item
      is State.Loaded -> state.item
      else -> null
    }
    item?.let {
      viewModelScope.launch {
        when (item.source) {
          "mapbox_places" -> {
            appDatabase.itemDaoKt().delete(item)
            _state.value = State.Closed
          }
          else -> {
            val updated = item.copy(isFavorite = false)
            appDatabase.itemDaoKt().update(updated)
            analyticsManager.sendFavoriteRemoved(item)
            analyticsManager.send("POI_detail_unfavorite")
            analyticsManager.send("poi_detail_unfavorite", bundleOf("productId" to item.itemId))
            loadItemExtras(itemId = item.itemId)
            completion()
          }
        }
      }
    }
  }

  /**
   * Without a navigator these calls do nothing; with one, the state reloads for the new current id
   * and asks for a reposition.
   */
  fun previousItem() {
    itemDetailNavigator?.let {
      it.previousItem()
      loadItemExtras(it.currentItemId, true)
    }
  }

  fun nextItem() {
    itemDetailNavigator?.let {
      it.nextItem()
      loadItemExtras(it.currentItemId, true)
    }
  }

  private fun loadItemExtras(itemId: String, reposition: Boolean = false) {
    viewModelScope.launch {
      try {
        val item = appDatabase.itemDaoKt().load(itemId)
        val locations = appDatabase.locationDaoKt().loadLocations(itemId)
        // Build a navigator over the route's items, ordered by the route's item order
        if (item != null && item.isRouteItem && itemDetailNavigator == null) {
          item.routeIds?.let { routeId ->
            appDatabase.routeDao().loadItems(routeId)?.let {
              val orderedItemIds =
                  it.items.sortedWith(compareBy { routeItem -> it.route.itemOrderMap[routeItem.itemId] })
                      .map { routeItem -> routeItem.itemId }
              itemDetailNavigator = ItemDetailNavigator(orderedItemIds, itemId)
            }
          }
        }
        val tickets = appDatabase.ticketDaoKt().loadTickets(itemId)
        _state.postValue(State.Loaded(
            item = item,
            locations = locations,
            tickets = tickets,
            navigatorState = itemDetailNavigator?.currentState(),
            reposition = reposition && item?.isRouteItem == true
        ))
      } catch (error: Throwable) {
        Utils.Log(error.message)
        _state.postValue(State.Error(R.string.startup_error_title))
      }
    }
  }
}
