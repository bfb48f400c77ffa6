/*
 * Lets a type expose its position as a Mapbox geometry Point.
 */
package com.prironor.layers.models

import com.mapbox.geojson.Point

interface Coordinates {
    val point: Point
}
