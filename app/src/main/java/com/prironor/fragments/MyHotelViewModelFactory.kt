/*
 * Builds MyHotelViewModel with the database, analytics, Mapbox place autocomplete and key-value
 * storage it needs, for use with a ViewModelProvider.
 */
package com.prironor.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.room.AppDatabase
import com.mapbox.search.autocomplete.PlaceAutocomplete

class MyHotelViewModelFactory(
        private val appDatabase: AppDatabase,
        private val analyticsManager: AnalyticsManager,
        private val placeAutocomplete: PlaceAutocomplete,
        private val keyValueStorage: KeyValueStorage
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also lets a request for a supertype such as ViewModel produce this
        // model, and the cast to T is unchecked.
        return if (modelClass.isAssignableFrom(MyHotelViewModel::class.java)) {
            MyHotelViewModel(
                appDatabase = appDatabase,
                analyticsManager = analyticsManager,
                placeAutocomplete = placeAutocomplete,
                keyValueStorage = keyValueStorage
            ) as T
        } else {
            // Any unrelated class is rejected with an exception instead of a wrong instance.
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }

}
