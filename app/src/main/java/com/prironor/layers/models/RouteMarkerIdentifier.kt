/*
 * Identifies a route marker whose id can vary by color.
 */
package com.prironor.layers.models

data class RouteMarkerIdentifier(
    val routeMarkerId: String,
    val colorOverride: Int? = null
) : MarkerIdentifier {
    /**
     * "r1" with 255 yields "r1_255"; a null color yields just "r1".
     */
    override val markerId: String
        get() = listOfNotNull(routeMarkerId, colorOverride?.toString()).joinToString("_")
}
