package com.prironor.mapbox

import android.content.Context
import androidx.core.content.ContextCompat
import com.prironor.R
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource

/**
 * Shows a walking route on the given style as a straight line between two points, drawn above
 * the other layers. At most one route is shown; showing another replaces it.
 *
 * mapApiKey is accepted for a routed (directions) line, but the straight line needs no request,
 * so it is not used.
 */
@Suppress("UNUSED_PARAMETER")
class NavigationManager(context: Context, private val style: Style, mapApiKey: String) {

    private val routeColor = ContextCompat.getColor(context, R.color.blue)

    fun showWalkingNavigation(start: Point, end: Point) {
        stopNavigation()
        style.addSource(
            geoJsonSource(SOURCE_ID) {
                data(LineString.fromLngLats(listOf(start, end)).toJson())
            })
        // No layer to go below, so the line is added on top.
        style.addLayerBelow(
            lineLayer(LAYER_ID, SOURCE_ID) {
                lineColor(routeColor)
                lineWidth(LINE_WIDTH)
            },
            null
        )
    }

    /**
     * Removes the line, layer before source, since a source still used by a layer cannot be
     * removed. Does nothing when no route is shown.
     */
    fun stopNavigation() {
        if (style.getLayer(LAYER_ID) != null) {
            style.removeStyleLayer(LAYER_ID)
        }
        style.removeStyleSource(SOURCE_ID)
    }

    private companion object {
        const val SOURCE_ID = "walking-navigation-source"
        const val LAYER_ID = "walking-navigation-layer"
        const val LINE_WIDTH = 4.0
    }
}
