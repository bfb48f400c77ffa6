/*
 * Backs a hotel screen by publishing one State through LiveData, which the UI observes. Saved
 * hotels are read from the Room database, and new ones are found through Mapbox place
 * autocomplete. Picking a suggestion with setAsHotel resolves it with select, converts it to an
 * Item and a Location, and stores both plus a join row before the list is reloaded. Every outcome
 * goes to the same state, so the UI sees only the latest of loading, results or an Error. A
 * per-day search count kept in KeyValueStorage gates calls to Mapbox.
 */
package com.prironor.fragments

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prironor.BuildConfig
import com.prironor.R
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.room.AppDatabase
import com.prironor.room.Item
import com.prironor.room.ItemLocationCrossRef
import com.prironor.room.Location
import com.prironor.utils.MapboxSearchOptions
import com.prironor.utils.Utils
import com.mapbox.geojson.BoundingBox
import com.mapbox.search.autocomplete.PlaceAutocomplete
import com.mapbox.search.autocomplete.PlaceAutocompleteOptions
import com.mapbox.search.autocomplete.PlaceAutocompleteSuggestion
import com.mapbox.search.autocomplete.PlaceAutocompleteType
import com.mapbox.search.common.IsoCountryCode
import kotlinx.coroutines.launch

class MyHotelViewModel(
    private val appDatabase: AppDatabase,
    private val analyticsManager: AnalyticsManager,
    private val placeAutocomplete: PlaceAutocomplete,
    private val keyValueStorage: KeyValueStorage
) : ViewModel() {

    /**
     * Starts as HotelsLoading, so observers see a loading state before loadMyHotels has posted
     * anything.
     */
    private val _state = MutableLiveData<State>(State.HotelsLoading)
    val state: LiveData<State> = _state

    sealed class State {
        data object HotelsLoading : State()
        data object SearchLoading : State()
        data object SearchLimitReached : State()
        /**
         * message holds a string resource id, not display text.
         */
        data class Error(val message: Int) : State()
        data class HotelsLoaded(val hotels: List<Item>) : State()
        data class SearchLoaded(val results: List<PlaceAutocompleteSuggestion>) : State()
        data object AddingHotel : State()
    }

    fun loadMyHotels() {
        viewModelScope.launch {
            try {
                val hotels = appDatabase.itemDaoKt().loadMyHotels()
                _state.postValue(State.HotelsLoaded(hotels))
            } catch (e: Throwable) {
                // Any failure, including a database error, is logged and reduced to the same
                // generic error string.
                Utils.Log(e.message)
                _state.postValue(State.Error(R.string.startup_error_title))
            }
        }
    }

    /**
     * Returns false only for empty or whitespace-only queries, so the caller knows nothing
     * happened; true means a state was posted, including the limit case.
     */
    fun search(query: String): Boolean {
        if (TextUtils.isEmpty(query.trim())) {
            return false
        }
        // Daily cap on Mapbox searches
        if (keyValueStorage.todayMapboxSearches() > BuildConfig.MAPBOX_SEARCH_LIMIT) {
            // The check uses greater-than, so with a limit of 10 a search still runs when the
            // count is exactly 10, and blocking starts once it reaches 11.
            _state.postValue(State.SearchLimitReached)
            return true
        }
        _state.postValue(State.SearchLoading)
        viewModelScope.launch {
            placeAutocomplete
                .suggestions(
                    query = query,
                    region = BoundingBox.fromPoints(
                        keyValueStorage.getSouthWestPoint(),
                        keyValueStorage.getNorthEastPoint()
                    ),
                    options = PlaceAutocompleteOptions(
                        countries = listOf(IsoCountryCode.UNITED_STATES),
                        types = listOf(
                            PlaceAutocompleteType.Poi,
                            PlaceAutocompleteType.AdministrativeUnit.Address
                        )
                    )
                )
                .onValue {
                    _state.postValue(State.SearchLoaded(it))
                    // Only successful responses raise the daily count, so failed searches do not
                    // use up the limit.
                    keyValueStorage.incrementMapboxSearches()
                }
                .onError {
                    Utils.Log(it.message)
                    _state.postValue(State.Error(R.string.startup_error_title))
                }
        }
        return true
    }

    fun removeMyHotel(item: Item) {
        analyticsManager.send("hotel_remove")
        analyticsManager.send("hotel_overview_remove")
        viewModelScope.launch {
            appDatabase.itemDaoKt().delete(item)
            // Runs after the delete call returns, so the reloaded list no longer contains the
            // removed hotel.
            loadMyHotels()
        }
    }

    fun setAsHotel(result: PlaceAutocompleteSuggestion) {
        // Ignores another selection while AddingHotel is already the delivered state.
        if (state.value is State.AddingHotel) return
        _state.postValue(State.AddingHotel)
        viewModelScope.launch {
            placeAutocomplete
                .select(result)
                .onValue {
                    // select turns the suggestion into a full result first, because the conversion
                    // to Item and Location needs its details.
                    addHotel(
                        item = MapboxSearchOptions.toItem(
                            it,
                            "mapbox_hotels"
                        ),
                        location = MapboxSearchOptions.toLocation(it)
                    )
                }
                .onError {
                    Utils.Log(it.message)
                    _state.postValue(State.Error(R.string.startup_error_title))
                }
        }
    }

    private fun addHotel(item: Item, location: Location) {
        val params = HashMap<String, String>()
        params["hotel_name"] = item.name
        params["latitude"] = location.latitude.toString()
        params["longitude"] = location.longitude.toString()
        analyticsManager.send("hotel_add", params)
        analyticsManager.send("hotel_search_add", params)
        viewModelScope.launch {
            // The item and location rows are inserted before the cross-reference, so the join row
            // refers to ids that already exist.
            appDatabase.itemDaoKt().insert(item)
            appDatabase.locationDaoKt().insert(location)
            appDatabase.locationDaoKt()
                .insertJoin(ItemLocationCrossRef(item.itemId, location.locationId))
            loadMyHotels()
        }
    }

    /**
     * The callback gets only the first stored location and is never called if the lookup returns
     * null or an empty list.
     */
    fun loadAddress(item: Item, callback: (value: Location?) -> Unit) {
        viewModelScope.launch {
            appDatabase.locationDaoKt()
                .loadLocations(item.itemId)?.locations
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    callback(it[0])
                }
        }
    }
}
