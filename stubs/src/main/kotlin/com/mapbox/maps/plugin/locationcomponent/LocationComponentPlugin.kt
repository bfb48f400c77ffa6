// Stand-in for the Mapbox Maps SDK location component (a renderer, not available here): settings
// kept as state; position listeners kept and fed by notifyIndicatorPositionChanged (e.g. from a test).
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.pluginOf
import com.mapbox.maps.plugin.LocationPuck2D

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

class LocationComponentSettings {
    var enabled: Boolean = false
    var pulsingEnabled: Boolean = false
    var locationPuck: LocationPuck2D? = null
}

class LocationComponentPlugin internal constructor() {
    private val positionListeners = mutableListOf<OnIndicatorPositionChangedListener>()

    val settings = LocationComponentSettings()

    /** The last position given while enabled, or null. */
    var lastIndicatorPosition: Point? = null
        private set

    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners += listener
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners -= listener
    }

    /** The user's position moved to [point]: told to the listeners, only while the component is enabled. */
    fun notifyIndicatorPositionChanged(point: Point) {
        if (!settings.enabled) return
        lastIndicatorPosition = point
        positionListeners.toList().forEach { it.onIndicatorPositionChanged(point) }
    }
}

val MapView.location: LocationComponentPlugin get() = pluginOf { LocationComponentPlugin() }
