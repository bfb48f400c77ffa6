/*
 * Groups a bundle and its product with a list of routes and their optional products.
 */
package com.prironor.walkingroutes.model

import java.io.Serializable

data class PackageWithRoutes(
	val packageWithProduct: BundleWithProduct,
	val routesWithProducts: List<RouteWithProduct>,
) : Serializable
