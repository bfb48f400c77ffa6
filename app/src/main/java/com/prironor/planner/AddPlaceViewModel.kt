/*
 * Drives an add-place screen that lists offline tips, runs a combined offline and Mapbox search,
 * and adds or removes places from the user's trip. Screen updates go out as State values on one
 * LiveData. A search trims the query, shows a loading state, and fetches Mapbox suggestions, which
 * count against a stored daily cap. It then looks up offline matches and posts both result
 * sections. Toggling a result sends it to a Mapbox path or an offline path based on its source,
 * writes to Room in a coroutine and posts MY_TRIP_CHANGED once the write is done.
 */
package com.prironor.planner

import android.app.Application
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prironor.BuildConfig
import com.prironor.R
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.managers.OfflineManager
import com.prironor.room.AppDatabase
import com.prironor.room.Item
import com.prironor.room.ItemLocationCrossRef
import com.prironor.room.Location
import com.prironor.room.dto.MapItemDto
import com.prironor.utils.MapboxSearchOptions
import com.prironor.utils.Utils
import com.mapbox.geojson.BoundingBox
import com.mapbox.search.autocomplete.PlaceAutocomplete
import com.mapbox.search.autocomplete.PlaceAutocompleteOptions
import com.mapbox.search.autocomplete.PlaceAutocompleteSuggestion
import com.mapbox.search.autocomplete.PlaceAutocompleteType
import com.mapbox.search.common.IsoCountryCode
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AddPlaceViewModel(
    application: Application,
    private val appDatabase: AppDatabase,
    private val offlineManager: OfflineManager,
    private val analyticsManager: AnalyticsManager,
    private val placeAutocomplete: PlaceAutocomplete,
    private val keyValueStorage: KeyValueStorage
) : AndroidViewModel(application) {
    /**
     * Screen states, delivered through postValue so they can be set from any thread. The search
     * limit state is set directly on the main thread so it is not merged with a later post.
     */
    sealed class State {
        object PlacesLoading : State()
        object SearchLoading : State()
        object SearchLimitReached : State()
        data class SearchLoaded(val results: List<AddPlaceAdapter.Section>) : State()
        data class PlacesLoaded(val sections: List<AddPlaceAdapter.Section>) : State()
        data class Error(val message: Int) : State()
    }

    /**
     * Starts in PlacesLoading so an observer shows a spinner before loadEricsTips posts a result.
     */
    private val _state = MutableLiveData<State>(State.PlacesLoading)
    val state: LiveData<State> = _state

    /**
     * Wraps the offline items stored under the "erics-tip" key in one section. Any Throwable from
     * the lookup is logged and turned into an Error state with the startup error title.
     */
    fun loadEricsTips() {
        viewModelScope.launch {
            try {
                val section = AddPlaceAdapter.Section(
                    R.string.erics_tips,
                    offlineManager.getMapItems("erics-tip").map { AddPlaceItem(it) }
                )
                _state.postValue(State.PlacesLoaded(listOf(section)))
            } catch (e: Throwable) {
                Utils.Log(e.message)
                _state.postValue(State.Error(R.string.startup_error_title))
            }
        }
    }

    /**
     * Returns false and does nothing for a blank or whitespace-only query. Otherwise it returns
     * true at once, and results arrive later through state.
     */
    fun search(query: String): Boolean {
        val searchString = query.trim()
        if (TextUtils.isEmpty(searchString)) return false
        analyticsManager.send(
            "MyTrip_addPlace_search",
            bundleOf("searchString" to searchString)
        )
        _state.postValue(State.SearchLoading)
        viewModelScope.launch {
            // Mapbox results are marked as checked when already stored in the database
            val results = getMapboxItems(searchString).map {
                AddPlaceItem(it).apply {
                    // A Mapbox result shows as checked when a row with the same itemId already
                    // exists in the database.
                    isChecked = appDatabase.itemDaoKt().load(mapItem.item.itemId) != null
                }
            }
            val mapboxSection = AddPlaceAdapter.Section(R.string.results_other, results)
            val ericResults =
                offlineManager.getItems(searchString)
                    .map { AddPlaceItem(it) }
            val ericsSection = AddPlaceAdapter.Section(R.string.results_eric, ericResults)
            // Offline results come before Mapbox results, and an empty section is dropped. If the
            // cap was hit, this SearchLoaded still follows SearchLimitReached and holds only
            // offline matches.
            val sections = listOf(ericsSection, mapboxSection).filter {
                it.items.isNotEmpty()
            }
            _state.postValue(State.SearchLoaded(sections))
        }
        return true
    }

    /**
     * Picks add or remove from the flag's value before the flip. The database work runs in
     * coroutines, so the flag changes before the write finishes.
     */
    fun toggleItem(addPlaceItem: AddPlaceItem) {
        if (addPlaceItem.isChecked) removeItem(addPlaceItem.mapItem.item)
        else addItem(addPlaceItem.mapItem.item)
        addPlaceItem.isChecked = !addPlaceItem.isChecked
    }

    private fun addItem(item: Item) {
        val logValue: String
        // Only the exact source "mapbox_places" takes the Mapbox path. Any other source is handled
        // as an offline item already stored in the database.
        if (item.source == "mapbox_places") {
            addMapboxPlace(item)
            logValue = "mapbox"
        } else {
            addEricsPlace(item)
            logValue = "Eric"
        }
        // Each add sends two analytics events, one tagged with the source label and one
        // screen-level event. Removal does the same below.
        analyticsManager.send("favorite", bundleOf("source" to logValue))
        analyticsManager.send("MyTrip_addPlace_favorite")
    }

    private fun removeItem(item: Item) {
        val logValue: String
        if (item.source == "mapbox_places") {
            removeMapboxPlace(item)
            logValue = "mapbox"
        } else {
            removeEricsPlace(item)
            logValue = "Eric"
        }
        analyticsManager.send("unfavorite", bundleOf("source" to logValue))
        analyticsManager.send("MyTrip_addPlace_unfavorite")
    }

    private fun addMapboxPlace(item: Item) {
        // Does nothing when the item has no stored suggestion. Without one, it cannot be resolved
        // to a location.
        val searchSuggestion = item.mapboxSearchSuggestion ?: return
        viewModelScope.launch {
            // If the suggestion cannot be resolved, nothing is written and no notification is
            // posted.
            getMapboxLocation(searchSuggestion)?.let {
                viewModelScope.launch {
                    // The item and the location are inserted before the cross-ref row that points
                    // at both of their ids.
                    appDatabase.itemDaoKt().insert(item)
                    appDatabase.locationDaoKt().insert(it)
                    appDatabase.locationDaoKt().insertJoin(ItemLocationCrossRef(item.itemId, it.locationId))
                    NotificationCenter.postNotification(
                        getApplication(),
                        NotificationType.MY_TRIP_CHANGED
                    )
                }
            }
        }
    }

    private fun removeMapboxPlace(item: Item) {
        viewModelScope.launch {
            // Deletes only the item row. The location and cross-ref rows written on add are not
            // touched here.
            appDatabase.itemDaoKt().delete(item)
            NotificationCenter.postNotification(getApplication(), NotificationType.MY_TRIP_CHANGED)
        }
    }

    private fun addEricsPlace(item: Item) {
        viewModelScope.launch {
            // Offline items are not inserted or deleted. The existing row is updated with a copy
            // whose isFavorite flag is changed.
            val copy = item.copy(isFavorite = true)
            appDatabase.itemDaoKt().update(copy)
            NotificationCenter.postNotification(getApplication(), NotificationType.MY_TRIP_CHANGED)
        }
    }

    private fun removeEricsPlace(item: Item) {
        viewModelScope.launch {
            val copy = item.copy(isFavorite = false)
            appDatabase.itemDaoKt().update(copy)
            NotificationCenter.postNotification(getApplication(), NotificationType.MY_TRIP_CHANGED)
        }
    }

    private suspend fun getMapboxItems(query: String): List<MapItemDto> {
        // Daily cap on Mapbox searches
        if (keyValueStorage.todayMapboxSearches() > BuildConfig.MAPBOX_SEARCH_LIMIT) {
            // Set with value rather than postValue. This works because the call runs in
            // viewModelScope on the main thread.
            _state.value = State.SearchLimitReached
            return listOf()
        }
        return suspendCoroutine { continuation ->
            viewModelScope.launch {
                val bounds = BoundingBox.fromPoints(keyValueStorage.southWestPoint, keyValueStorage.northEastPoint)
                // Limits suggestions to the United States and to POI and address types, biased to
                // the stored bounding box.
                val options = PlaceAutocompleteOptions(
                    countries = listOf(IsoCountryCode.UNITED_STATES),
                    types = listOf(
                        PlaceAutocompleteType.Poi,
                        PlaceAutocompleteType.AdministrativeUnit.Address
                    )
                )
                placeAutocomplete.suggestions(query, bounds, options = options)
                    .onValue { itemList ->
                        val mapItemDtoList =
                            itemList.map {
                                MapItemDto(
                                    item = MapboxSearchOptions.toItem(it, "mapbox_places"),
                                    locations = null,
                                    categories = null
                                )
                            }
                        // Exactly one of onValue or onError resumes the continuation. The counter
                        // goes up only after a successful search, so failed requests do not count
                        // against the cap.
                        continuation.resume(mapItemDtoList)
                        keyValueStorage.incrementMapboxSearches()
                    }
                    .onError { continuation.resume(listOf()) }
            }
        }
    }

    /**
     * Resolves a suggestion into a Location through the autocomplete select call, and returns null
     * on error.
     */
    private suspend fun getMapboxLocation(searchSuggestion: PlaceAutocompleteSuggestion): Location? {
        return suspendCoroutine { continuation ->
            viewModelScope.launch {
                placeAutocomplete.select(searchSuggestion)
                    .onValue { continuation.resume(MapboxSearchOptions.toLocation(it)) }
                    .onError { continuation.resume(null) }
            }
        }
    }
}
