/*
 * Creates RouteDetailViewModel for a ViewModelProvider. It passes along the route, repository,
 * billing and analytics objects it was built with.
 */
package com.prironor.walkingroutes.routes.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prironor.billing.BillingManager
import com.prironor.managers.AnalyticsManager
import com.prironor.room.Route
import com.prironor.walkingroutes.repository.RouteRepository

class RouteDetailViewModelFactory(
    private val route: Route,
    private val repository: RouteRepository,
    private val billingManager: BillingManager,
    private val analyticsManager: AnalyticsManager,
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, and any unrelated
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(RouteDetailViewModel::class.java))
            return RouteDetailViewModel(
                route,
                repository,
                billingManager,
                analyticsManager
            ) as T
        else throw IllegalArgumentException("ViewModel Not Found")
    }
}
