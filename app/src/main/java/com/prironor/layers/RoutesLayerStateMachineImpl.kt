/*
 * Holds the routes state in memory, starting Inactive, and changes it only through toggleRoute and
 * showAll. Both load routes from OfflineManager. Only toggleRoute checks the purchase flag and
 * sends analytics events. Each call replaces currentState and returns it.
 */
package com.prironor.layers

import com.prironor.layers.models.RoutesData
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.OfflineManager
import com.prironor.models.WalkingRouteType

class RoutesLayerStateMachineImpl(
    private val offlineManager: OfflineManager,
    private val analyticsManager: AnalyticsManager
) : RoutesLayerStateMachine {
    override var currentState: RoutesLayerStateMachine.State = initialState()

    override fun initialState(): RoutesLayerStateMachine.State = RoutesLayerStateMachine.State.Inactive

    /**
     * Example: when Active with type A, toggling A gives Inactive, and toggling B gives Active
     * with B. A null type counts as a type here, so toggling null while Active(null) also
     * deactivates.
     */
    override suspend fun toggleRoute(walkingRouteType: WalkingRouteType?): RoutesLayerStateMachine.State {
        // When inactive, activate
        if (currentState is RoutesLayerStateMachine.State.Inactive) {
            activateMapRoutes(walkingRouteType)
        // If active on the same type, deactivate; otherwise activate on the new type.
        } else if (currentState is RoutesLayerStateMachine.State.Active) {
            if ((currentState as RoutesLayerStateMachine.State.Active).routeType == walkingRouteType) {
                analyticsManager.send("map_routes_off")
                currentState = initialState()
            } else {
                activateMapRoutes(walkingRouteType)
            }
        }

        return currentState
    }

    private suspend fun activateMapRoutes(walkingRouteType: WalkingRouteType?) {
        // The exception is thrown before analytics or any state change, so currentState keeps its
        // previous value.
        if (!offlineManager.hasPurchasedRoutes) {
            throw RoutesLayerStateMachine.NoPurchasedRoutesException
        }

        analyticsManager.send("map_routes_on")
        val data = getRoutesForType(walkingRouteType)
        currentState = RoutesLayerStateMachine
            .State.Active(data, walkingRouteType)
    }

    /**
     * Sets Active without the purchase check or analytics; a null type keeps all routes.
     */
    override suspend fun showAll(walkingRouteType: WalkingRouteType?): RoutesLayerStateMachine.State {
        var data = RoutesData(offlineManager.getRoutes())
        // Whether filtering on a type or not.
        walkingRouteType?.let {
            data = RoutesData(data.routes.filter { it.route.walkingRouteType == walkingRouteType })
        }

        currentState = RoutesLayerStateMachine.State.Active(data, walkingRouteType)
        return currentState
    }

    /**
     * A null type matches only routes whose walkingRouteType is null, unlike showAll, where null
     * means no filter.
     */
    private suspend fun getRoutesForType(walkingRouteType: WalkingRouteType?): RoutesData {
        val routes = offlineManager.getRoutes()

        return RoutesData(routes.filter { it.route.walkingRouteType == walkingRouteType })
    }
}
