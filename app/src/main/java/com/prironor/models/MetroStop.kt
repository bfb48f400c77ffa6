/*
 * Models a serializable metro stop at a map point. Lines serving it are keyed by line id, and
 * their colors are gathered into a sorted, duplicate-free set.
 */
package com.prironor.models

import com.mapbox.geojson.Point
import java.io.Serializable
import java.util.TreeSet

data class MetroStop(
    val id: String,
    val name: String,
    val point: Point
) : Serializable {

    var metroStopLines: MutableMap<String, MetroStopLine> = mutableMapOf()
    var colors: TreeSet<Int> = TreeSet()

    val hasMetroStopLines get() = metroStopLines.isNotEmpty()
    /**
     * A name is null only when passed explicitly, since it defaults to the line id.
     */
    val hasMetroStopLinesWithNames get() = hasMetroStopLines && metroStopLines.any { it.value.name != null }

    fun addMetroStopLine(metroStopLine: MetroStopLine) {
        metroStopLines[metroStopLine.id] = metroStopLine
        colors.add(metroStopLine.color)
    }

    data class MetroStopLine(
        val id: String,
        val name: String? = id,
        val color: Int
    )
}
