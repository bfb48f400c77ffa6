/*
 * Holds a plain coordinate pair, with longitude declared before latitude.
 */
package com.prironor.api.models

data class ApiCoordinate(
    val longitude: Double,
    val latitude: Double
)
