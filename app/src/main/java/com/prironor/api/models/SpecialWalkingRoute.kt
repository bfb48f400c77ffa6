/*
 * Pairs a route id and active flag with integer route ids.
 */
package com.prironor.api.models

data class SpecialWalkingRoute(
    val id: String,
    val isActive: Boolean,
    val routeIds: List<Int>
)
