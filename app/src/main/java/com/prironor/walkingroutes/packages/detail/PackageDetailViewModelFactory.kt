/*
 * Builds the package detail view model for ViewModelProvider, passing it the billing, route
 * repository and analytics dependencies held by the factory.
 */
package com.prironor.walkingroutes.packages.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prironor.billing.BillingManager
import com.prironor.managers.AnalyticsManager
import com.prironor.walkingroutes.repository.RouteRepository

/**
 * The factory keeps no state beyond these three dependencies, so each create call returns a new
 * implementation instance.
 */
class PackageDetailViewModelFactory(
    private val billingManager: BillingManager,
    private val routeRepository: RouteRepository,
    private val analyticsManager: AnalyticsManager
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // PackageDetailViewModel or any subclass of it gets PackageDetailViewModelImpl. The cast
        // is unchecked.
        if (PackageDetailViewModel::class.java.isAssignableFrom(modelClass)) {
            // PackageDetailViewModelImpl takes the repository before billing, the reverse of this
            // constructor's order, so keep the arguments matched by type when editing either
            // signature.
            @Suppress("UNCHECKED_CAST")
            return PackageDetailViewModelImpl(
                routeRepository,
                billingManager,
                analyticsManager
            ) as T
        }

        // Any unrelated ViewModel class is rejected.
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
