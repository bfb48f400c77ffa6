/*
 * Drives the walking-routes screen by loading routes, packages and an optional featured bundle
 * from the repository into a single observable state, and by starting purchases through the
 * billing manager. Loading begins as soon as the view model is created. Restoring purchases, and a
 * purchase reported as already owned, both lead back into that same reload. One-off navigation
 * requests travel on a separate event stream, so they are delivered once rather than held like
 * state.
 */
package com.prironor.walkingroutes

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prironor.billing.BillingManager
import com.prironor.billing.BillingManager.BillingException
import com.prironor.billing.BillingManager.PurchaseProductResult
import com.prironor.billing.BillingManager.RestorePurchasesResult
import com.prironor.managers.AnalyticsManager
import com.prironor.utils.Utils
import com.prironor.walkingroutes.model.BundleWithProduct
import com.prironor.walkingroutes.model.PackageWithRoutes
import com.prironor.walkingroutes.model.RouteWithProduct
import com.prironor.walkingroutes.repository.RouteRepository
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.launch

class RoutesViewModel(
    private val billingManager: BillingManager,
    private val routeRepository: RouteRepository,
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {

    /**
     * Loaded carries everything the screen shows at once, so observers never see routes and
     * packages from different fetches.
     */
    sealed interface State {
        object Loading : State
        data class Loaded(
            val onDisplayBundle: BundleWithProduct?,
            val packages: List<PackageWithRoutes>,
            val routes: List<RouteWithProduct>,
        ) : State

        data class Error(val message: Int) : State
    }

    sealed interface Event {
        object SwitchToRoutes : Event
        object SwitchToBundles : Event
    }

    /**
     * Starts as Loading so observers see a loading state until the first fetch started in init
     * finishes.
     */
    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = _state
    /**
     * LiveEvent hands each value to observers once, so a screen rotation does not repeat a switch
     * request.
     */
    private val _event = LiveEvent<Event>()
    val event: LiveData<Event> = _event

    init {
        refreshPurchases()
    }

    fun restorePurchases() {
        // Set before the coroutine starts so the screen shows loading at once. On Success the
        // Loaded state comes from refreshPurchases, and on Error the message replaces it.
        _state.value = State.Loading

        viewModelScope.launch {
            when (val result = billingManager.restorePurchases()) {
                RestorePurchasesResult.Success -> {
                    // Update ui with new purchases.
                    refreshPurchases()
                }
                is RestorePurchasesResult.Error -> {
                    _state.value = State.Error(result.message)
                }
                else -> Unit
            }
        }
    }

    fun refreshPurchases() {
        viewModelScope.launch {
            try {
                // Only BillingException is caught below, so any other failure thrown by the
                // repository propagates out of the coroutine.
                val wrapper = routeRepository.fetchWalkingRoutes()
                val onDisplayBundle = wrapper.onDisplayBundle
                val packageWithRoutes = wrapper.packageWithRoutes
                val routesWithProducts = wrapper.routesWithProducts
                _state.value = State.Loaded(
                    onDisplayBundle,
                    packageWithRoutes,
                    routesWithProducts,
                )
                // Any routes purchased?
                if (routesWithProducts.any { it.product?.purchased == true } ||
                    packageWithRoutes.any { it.packageWithProduct.product?.purchased == true }
                ) {
                    // The property is only ever set to true here; a later refresh with no
                    // purchases does not clear it.
                    analyticsManager.setUserProperty("user_purchased_route", "true")
                }
            } catch (e: BillingException) {
                Utils.Log(e.message)
                _state.value = State.Error(e.messageRes)
            }
        }
    }

    fun startPurchase(
        activity: Activity,
        routeWithProduct: RouteWithProduct,
    ) {
        // A route without a product does nothing. AlreadyOwned triggers a restore so the shown
        // state catches up with ownership the billing side already knows about.
        routeWithProduct.product?.let {
            when (billingManager.purchaseProduct(activity, it)) {
                PurchaseProductResult.AlreadyOwned -> restorePurchases()
                else -> Unit
            }
        }
    }

    fun startPurchase(
        activity: Activity,
        bundleWithProduct: BundleWithProduct,
    ) {
        bundleWithProduct.product?.let {
            when (billingManager.purchaseProduct(activity, it)) {
                PurchaseProductResult.AlreadyOwned -> restorePurchases()
                // Only bundle purchases are reported to analytics, and they are keyed by the
                // bundle's id rather than the product's.
                PurchaseProductResult.Success -> {
                    analyticsManager.send(
                        "routes_bundle_purchased",
                        bundleOf("productId" to bundleWithProduct.bundle.id),
                    )
                }
                else -> Unit
            }
        }
    }

    fun switchToBundles() {
        // postValue may be called from any thread.
        _event.postValue(Event.SwitchToBundles)
    }

    fun switchToRoutes() {
        _event.postValue(Event.SwitchToRoutes)
    }
}
