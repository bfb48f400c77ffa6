/*
 * Groups a line's map points with drawing settings that are mutable and default to zero or an
 * empty string.
 */
package com.prironor.models

import com.mapbox.geojson.Point

data class MetroLine(
    val groupId: String,
    val points: List<Point>,
    var color: Int = 0,
    var colorHex: String = "",
    var lineWidth: Double = 0.0
)
