/*
 * Creates a RoutesViewModel with its billing, repository and analytics dependencies when a
 * ViewModelProvider asks for one, and rejects any other requested class.
 */
package com.prironor.walkingroutes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prironor.billing.BillingManager
import com.prironor.managers.AnalyticsManager
import com.prironor.walkingroutes.repository.RouteRepository

class RoutesViewModelFactory(
    private val billingManager: BillingManager,
    private val routeRepository: RouteRepository,
    private val analyticsManager: AnalyticsManager,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself. The unchecked cast
        // holds because RoutesViewModel is then assignable to T.
        if (modelClass.isAssignableFrom(RoutesViewModel::class.java)) {
            return RoutesViewModel(
                billingManager,
                routeRepository,
                analyticsManager,
            ) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
