/*
 * Declares suspend operations for loading walking routes with their products, loading one route
 * with its product and items by id, and adding a route to or removing it from the trip.
 */
package com.prironor.walkingroutes.repository

import com.prironor.room.Route
import com.prironor.walkingroutes.model.BundleWithProduct
import com.prironor.walkingroutes.model.PackageWithRoutes
import com.prironor.walkingroutes.model.RouteWithProduct
import com.prironor.walkingroutes.model.RouteWithProductAndItems

interface RouteRepository {
    suspend fun fetchWalkingRoutes(): RoutesBundlePackagesWrapper
    suspend fun routeWithProduct(routeId: String): RouteWithProductAndItems
    suspend fun addToMyTrip(route: Route)
    suspend fun removeFromMyTrip(route: Route)

    /**
     * Groups the three results of fetchWalkingRoutes: onDisplayBundle may be null, while both
     * lists are non-null but may be empty.
     */
    data class RoutesBundlePackagesWrapper(
            val onDisplayBundle: BundleWithProduct?,
            val routesWithProducts: List<RouteWithProduct>,
            val packageWithRoutes: List<PackageWithRoutes>
    )
}
