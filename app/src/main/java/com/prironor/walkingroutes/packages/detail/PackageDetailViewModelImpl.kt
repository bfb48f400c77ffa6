/*
 * Drives a package detail screen through one `state` LiveData. `setInitialState` finds a package
 * by bundle id among the repository's walking routes and sets Loaded or Error. `refreshPurchase`
 * re-runs that lookup for the loaded package, and `startPurchase` buys its product through the
 * billing manager. An AlreadyOwned purchase result triggers a restore, which on success calls
 * `refreshPurchase`. Both later calls do nothing unless state already holds Loaded, so
 * `setInitialState` must succeed first.
 */
package com.prironor.walkingroutes.packages.detail

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prironor.R
import com.prironor.billing.BillingManager
import com.prironor.managers.AnalyticsManager
import com.prironor.walkingroutes.repository.RouteRepository
import kotlinx.coroutines.launch

class PackageDetailViewModelImpl(
    private val repository: RouteRepository,
    private val billingManager: BillingManager,
    private val analyticsManager: AnalyticsManager,
) : PackageDetailViewModel() {

    override val state = MutableLiveData<State>()

    override fun setInitialState(packageId: String) {
        viewModelScope.launch {
            // The first package whose bundle id equals packageId is used; any later match is
            // ignored.
            val packageWithRoutes = repository.fetchWalkingRoutes().packageWithRoutes.firstOrNull {
                it.packageWithProduct.bundle.id == packageId
            }
            if (packageWithRoutes != null) {
                state.postValue(State.Loaded(packageWithRoutes))
            } else {
                state.value = State.Error(R.string.no_routes_founds)
            }
        }
    }

    override fun refreshPurchase() {
        // Reads the id from the current Loaded state and returns silently when state is unset or
        // Error.
        val packageId = (state.value as? State.Loaded)?.packageWithRoutes?.packageWithProduct?.bundle?.id ?: return
        viewModelScope.launch {
            try {
                val updatedPackage = repository.fetchWalkingRoutes().packageWithRoutes.firstOrNull {
                    it.packageWithProduct.bundle.id == packageId
                }
                if (updatedPackage == null) {
                    state.value = State.Error(R.string.error_title)
                    return@launch
                }

                state.value = State.Loaded(updatedPackage)
            } catch (error: BillingManager.BillingException) {
                state.value = State.Error(error.messageRes)
            }
        }
    }

    override fun startPurchase(activity: Activity) {
        val purchasablePackage = (state.value as? State.Loaded)?.packageWithRoutes ?: return
        // A package with no product cannot be bought, so the call ends without changing state.
        val product = purchasablePackage.packageWithProduct.product ?: return
        val result = billingManager.purchaseProduct(activity, product)
        when (result) {
            BillingManager.PurchaseProductResult.AlreadyOwned -> restorePurchases()
            BillingManager.PurchaseProductResult.Success -> analyticsManager.send("package_purchased")
            is BillingManager.PurchaseProductResult.Error -> state.postValue(State.Error(result.message))
            else -> Unit
        }
    }

    private fun restorePurchases() {
        viewModelScope.launch {
            // Any other restore result leaves state unchanged.
            if (billingManager.restorePurchases() == BillingManager.RestorePurchasesResult.Success) {
                refreshPurchase()
            }
        }
    }
}
