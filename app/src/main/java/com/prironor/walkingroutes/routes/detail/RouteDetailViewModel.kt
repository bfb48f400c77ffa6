/*
 * Keeps the screen state for one route and runs its loading, purchase and trip-list actions. State
 * starts as Init. The init block loads the route's extras, which replaces the state with Loaded,
 * or with Error when a BillingException is thrown. Purchase checks need a Loaded state. An
 * AlreadyOwned result restores purchases and reloads the extras. Trip actions read the route from
 * Init or Loaded.
 */
package com.prironor.walkingroutes.routes.detail

import android.app.Activity
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prironor.billing.BillingManager
import com.prironor.managers.AnalyticsManager
import com.prironor.room.Route
import com.prironor.walkingroutes.model.RouteItemPreviews
import com.prironor.walkingroutes.model.RouteWithProduct
import com.prironor.walkingroutes.repository.RouteRepository
import kotlinx.coroutines.launch

class RouteDetailViewModel(
    val route: Route,
    private val repository: RouteRepository,
    private val billingManager: BillingManager,
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {

    /**
     * Error carries no route, so once it is set, addToMyTrip and removeFromMyTrip find no route
     * and do nothing.
     */
    sealed class State {
        data class Init(val route: Route) : State()
        data class Loaded(val routeWithProduct: RouteWithProduct, val itemPreviews: RouteItemPreviews?, val pointsOfInterest: Int?) :
            State()

        data class Error(@StringRes val message: Int) : State()
    }

    /**
     * Seeding Init with the constructor route lets trip actions work before the first load
     * finishes.
     */
    private val _state = MutableLiveData<State>(State.Init(route))
    val state: LiveData<State> = _state

    init {
        refreshPurchase()
    }

    /**
     * Each call launches a new load, so repeated calls can overlap and the last one to finish sets
     * the state.
     */
    fun refreshPurchase() {
        loadRouteExtras(route)
    }

    fun startPurchase(activity: Activity) {
        // Returns silently while the state is Init or Error, or when the route has no product.
        val product = (state.value as? State.Loaded)?.routeWithProduct?.product ?: return

        // The purchase result is handled synchronously, and Success only logs an event without
        // reloading the state here.
        when (val result = billingManager.purchaseProduct(activity, product)) {
            is BillingManager.PurchaseProductResult.AlreadyOwned -> {
                restorePurchases()
            }
            is BillingManager.PurchaseProductResult.Success -> {
                analyticsManager.send("routes_detail_purchased")
            }
            is BillingManager.PurchaseProductResult.Error -> {
                _state.value = State.Error(result.message)
            }
            is BillingManager.PurchaseProductResult.Ignored -> Unit
        }
    }

    fun isPurchased(): Boolean {
        // Returns false for Init, for Error and for a null product, and true only when purchased
        // is true.
        return (state.value as? State.Loaded)?.routeWithProduct?.product?.purchased == true
    }

    fun addToMyTrip(completion: () -> Unit) {
        val route = when (val state = _state.value) {
            is State.Init -> state.route
            is State.Loaded -> state.routeWithProduct.route
            else -> null
        }
        route?.let {
            // The completion runs later on the coroutine, after the repository call and all three
            // analytics events.
            viewModelScope.launch {
                repository.addToMyTrip(it)
                analyticsManager.send("route_favorite")
                analyticsManager.send("routes_detail_favourite")
                analyticsManager.send("favourite")
                completion()
            }
        }
    }

    fun removeFromMyTrip(completion: () -> Unit) {
        val route = when (val state = _state.value) {
            is State.Init -> state.route
            is State.Loaded -> state.routeWithProduct.route
            else -> null
        }
        route?.let {
            viewModelScope.launch {
                repository.removeFromMyTrip(it)
                analyticsManager.send("route_unfavorite")
                analyticsManager.send("routes_detail_unfavourite")
                analyticsManager.send("unfavourite")
                completion()
            }
        }
    }

    private fun restorePurchases() {
        viewModelScope.launch {
            val result = billingManager.restorePurchases()
            // Any other restore result leaves the current state unchanged.
            if (result == BillingManager.RestorePurchasesResult.Success) {
                refreshPurchase()
            }
        }
    }

    private fun loadRouteExtras(route: Route) {
        viewModelScope.launch {
            try {
                val response = repository.routeWithProduct(route.routeId)
                // The preview flag is false when the product is null, the same as when it is not
                // purchased.
                _state.value = State.Loaded(
                    response.routeWithProduct,
                    RouteItemPreviews(
                        response.items,
                        response.routeWithProduct.product?.purchased == true
                    ),
                    response.totalItems
                )
                // The user property is only ever set to true here and is never cleared.
                if (response.routeWithProduct.product?.purchased == true) {
                    analyticsManager.setUserProperty("user_purchased_route", "true")
                }
            } catch (e: BillingManager.BillingException) {
                // Only BillingException is turned into an Error state with its string resource.
                _state.value = State.Error(e.messageRes)
            }
        }
    }
}
