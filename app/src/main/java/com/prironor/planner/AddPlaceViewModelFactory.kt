/*
 * Supplies AddPlaceViewModel with the application, database, offline manager, analytics manager,
 * place autocomplete client and key-value storage it was given. A request for any other class gets
 * IllegalArgumentException.
 */
package com.prironor.planner

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.managers.OfflineManager
import com.prironor.room.AppDatabase
import com.mapbox.search.autocomplete.PlaceAutocomplete

class AddPlaceViewModelFactory(
    private val application: Application,
    private val appDatabase: AppDatabase,
    private val offlineManager: OfflineManager,
    private val analyticsManager: AnalyticsManager,
    private val placeAutocomplete: PlaceAutocomplete,
    private val keyValueStorage: KeyValueStorage
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom also accepts a request for a supertype of AddPlaceViewModel, and that
        // is why the unchecked cast to T holds.
        if (modelClass.isAssignableFrom(AddPlaceViewModel::class.java)) {
            return AddPlaceViewModel(
                application,
                appDatabase,
                offlineManager,
                analyticsManager,
                placeAutocomplete,
                keyValueStorage
            ) as T
        }

        throw IllegalArgumentException("ViewModel Not Found")
    }
}
