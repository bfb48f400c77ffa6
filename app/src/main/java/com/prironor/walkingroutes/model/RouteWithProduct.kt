/*
 * Pairs a room Route with its billing product, null when none is supplied.
 */
package com.prironor.walkingroutes.model

import com.prironor.billing.BillingManager
import com.prironor.room.Route

data class RouteWithProduct(
	val route: Route,
	val product: BillingManager.Product? = null,
)
