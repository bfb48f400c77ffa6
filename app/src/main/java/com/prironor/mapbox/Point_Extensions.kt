package com.prironor.mapbox

import com.mapbox.geojson.Point
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Mean Earth radius (IUGG) in metres.
 */
private const val EARTH_RADIUS_METERS = 6371008.8

/**
 * Great-circle (haversine) distance in metres, ignoring altitude. Symmetric, and 0.0 for the same
 * point; one degree of latitude is about 111 km.
 */
fun Point.distanceTo(other: Point): Double {
    val lat1 = Math.toRadians(latitude())
    val lat2 = Math.toRadians(other.latitude())
    val dLat = lat2 - lat1
    val dLon = Math.toRadians(other.longitude() - longitude())

    val a = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
    // min guards against rounding pushing a just above 1 for antipodal points.
    return 2 * EARTH_RADIUS_METERS * asin(min(1.0, sqrt(a)))
}
