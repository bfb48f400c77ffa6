/*
 * Pairs a route and its product with its ordered items and an item count.
 */
package com.prironor.walkingroutes.model

data class RouteWithProductAndItems(
    val routeWithProduct: RouteWithProduct,
    val items: List<ItemWithOrder>,
    val totalItems: Int
)
