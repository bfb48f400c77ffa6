/*
 * Builds the planner view model from the database, route repository, analytics manager and
 * key-value storage given to the factory; any other requested class throws
 * IllegalArgumentException.
 */
package com.prironor.planner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.room.AppDatabase
import com.prironor.walkingroutes.repository.RouteRepository

@Suppress("UNCHECKED_CAST")
class PlannerViewModelFactory(
    private val appDatabase: AppDatabase,
    private val routeRepository: RouteRepository,
    private val analyticsManager: AnalyticsManager,
    private val keyValueStorage: KeyValueStorage,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches requests for a supertype such as ViewModel itself; the
            // unchecked cast to T depends on this check.
            modelClass.isAssignableFrom(PlannerViewModel::class.java) -> {
                PlannerViewModel(appDatabase, routeRepository, analyticsManager, keyValueStorage) as T
            }
            else -> throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}
