/*
 * Defines the routes overlay's states: Inactive with no data, or Active with route data and an
 * optional walking-route type. Each transition returns the resulting state. toggleRoute may throw
 * NoPurchasedRoutesException.
 */
package com.prironor.layers

import com.prironor.layers.models.RoutesData
import com.prironor.models.WalkingRouteType

interface RoutesLayerStateMachine {
    val currentState: State

    fun initialState(): State

    suspend fun showAll(walkingRouteType: WalkingRouteType? = null): State

    @Throws(NoPurchasedRoutesException::class)
    suspend fun toggleRoute(walkingRouteType: WalkingRouteType?): State

    object NoPurchasedRoutesException : Exception()

    sealed class State {
        val routeLayerActive: Boolean
            get() = this is Active

        /**
         * Null when Inactive; otherwise the data held by Active.
         */
        val routesData: RoutesData?
            get() = when(this) {
                Inactive -> null
                is Active -> data
            }

        /**
         * True in every state.
         */
        val mapButtonVisible: Boolean
            get() = true

        data class Active(val data: RoutesData, val routeType: WalkingRouteType? = null) : State()
        object Inactive : State()
    }
}
