// Stand-in for the Mapbox Maps SDK viewport options (a renderer, not available here): plain values.
package com.mapbox.maps.plugin.viewport.data

sealed class FollowPuckViewportStateBearing {
    data class Constant(val bearing: Double) : FollowPuckViewportStateBearing()
}

/** Null fields leave that part of the camera as it is. */
data class FollowPuckViewportStateOptions(
    val bearing: FollowPuckViewportStateBearing?,
    val pitch: Double?,
    val zoom: Double?,
) {
    class Builder {
        private var bearing: FollowPuckViewportStateBearing? = null
        private var pitch: Double? = null
        private var zoom: Double? = null

        fun bearing(bearing: FollowPuckViewportStateBearing?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun build() = FollowPuckViewportStateOptions(bearing, pitch, zoom)
    }
}
