/*
 * Builds ItemDetailViewModel instances with their item, database, analytics, optional navigator
 * and key-value storage, for use with a ViewModelProvider.
 */
package com.prironor.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.room.AppDatabase
import com.prironor.room.Item

class ItemDetailViewModelFactory(
    private val item: Item,
    private val appDatabase: AppDatabase,
    private val analyticsManager: AnalyticsManager,
    private val itemDetailNavigator: ItemDetailNavigator?,
    private val keyValueStorage: KeyValueStorage
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts ItemDetailViewModel or any supertype of it, such as ViewModel
        // itself, so a request for the base class also yields this model through the unchecked
        // cast.
        return if (modelClass.isAssignableFrom(ItemDetailViewModel::class.java)) {
            ItemDetailViewModel(
                item = item,
                appDatabase = appDatabase,
                analyticsManager = analyticsManager,
                itemDetailNavigator = itemDetailNavigator,
                keyValueStorage = keyValueStorage
            ) as T
        } else {
            // Any other requested class fails here rather than returning an instance of the wrong
            // type.
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }

}
