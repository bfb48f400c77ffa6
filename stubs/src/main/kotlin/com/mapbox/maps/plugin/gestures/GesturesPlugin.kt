// Stand-in for the Mapbox Maps SDK gestures plugin (a renderer, not available here): keeps the
// map click and move listeners; perform* methods deliver a click or a drag (e.g. from a test).
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.pluginOf

/** Returns true when it has handled the click, so that later listeners don't get it. */
fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin internal constructor(private val mapView: MapView) {
    private val mapClickListeners = mutableListOf<OnMapClickListener>()
    private val moveListeners = mutableListOf<OnMoveListener>()

    fun addOnMapClickListener(listener: OnMapClickListener) {
        mapClickListeners += listener
    }

    fun addOnMoveListener(listener: OnMoveListener) {
        moveListeners += listener
    }

    /** Delivers a click at [point] to the listeners in the order added, until one returns true. */
    fun performMapClick(point: Point): Boolean = mapClickListeners.toList().any { it.onMapClick(point) }

    /** Delivers one drag: begin, move and end, to every move listener. */
    fun performMove(detector: MoveGestureDetector = AndroidGesturesManager(mapView.context).moveGestureDetector) {
        val listeners = moveListeners.toList()
        listeners.forEach { it.onMoveBegin(detector) }
        listeners.forEach { it.onMove(detector) }
        listeners.forEach { it.onMoveEnd(detector) }
    }
}

val MapView.gestures: GesturesPlugin get() = pluginOf { GesturesPlugin(this) }
