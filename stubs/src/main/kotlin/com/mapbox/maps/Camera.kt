// Stand-in for the Mapbox Maps SDK camera types (a renderer, not available here): plain values.
package com.mapbox.maps

import com.mapbox.geojson.Point

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class ScreenCoordinate(val x: Double, val y: Double)

data class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
)

/** Only the fields that are set (non-null) change the camera. */
data class CameraOptions(
    val center: Point? = null,
    val padding: EdgeInsets? = null,
    val zoom: Double? = null,
    val bearing: Double? = null,
    val pitch: Double? = null,
) {
    /**
     * Has no anchor setter, unlike the real CameraOptions.Builder.
     */
    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null

        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }
}

/**
 * A longitude/latitude box given by two opposite corners. The corners may be passed in either
 * order; the box always spans from the smaller to the larger longitude and latitude.
 */
class CoordinateBounds(val southwest: Point, val northeast: Point, val infiniteBounds: Boolean) {
    val west: Double get() = minOf(southwest.longitude(), northeast.longitude())
    val east: Double get() = maxOf(southwest.longitude(), northeast.longitude())
    val south: Double get() = minOf(southwest.latitude(), northeast.latitude())
    val north: Double get() = maxOf(southwest.latitude(), northeast.latitude())
    val center: Point get() = Point.fromLngLat((west + east) / 2, (south + north) / 2)

    /** The smallest box holding this one and [point]. */
    fun extend(point: Point): CoordinateBounds = CoordinateBounds(
        Point.fromLngLat(minOf(west, point.longitude()), minOf(south, point.latitude())),
        Point.fromLngLat(maxOf(east, point.longitude()), maxOf(north, point.latitude())),
        infiniteBounds,
    )

    fun contains(point: Point, wrappedCoordinates: Boolean): Boolean {
        if (infiniteBounds) return true
        var lng = point.longitude()
        if (wrappedCoordinates) lng = ((lng + 180) % 360 + 360) % 360 - 180
        return lng in west..east && point.latitude() in south..north
    }

    override fun equals(other: Any?) = other is CoordinateBounds && other.west == west && other.east == east &&
        other.south == south && other.north == north && other.infiniteBounds == infiniteBounds

    override fun hashCode() = listOf(west, east, south, north, infiniteBounds).hashCode()

    override fun toString() = "CoordinateBounds(west=$west, south=$south, east=$east, north=$north)"

    companion object {
        /** A zero-size box at [point]. */
        @JvmStatic
        fun singleton(point: Point) = CoordinateBounds(point, point, false)
    }
}

data class CameraBoundsOptions(val bounds: CoordinateBounds?, val minZoom: Double?, val maxZoom: Double?) {
    /**
     * Sets no pitch limits; the real Builder also has minPitch and maxPitch.
     */
    class Builder {
        private var bounds: CoordinateBounds? = null
        private var minZoom: Double? = null
        private var maxZoom: Double? = null

        fun bounds(bounds: CoordinateBounds?) = apply { this.bounds = bounds }
        fun minZoom(minZoom: Double?) = apply { this.minZoom = minZoom }
        fun maxZoom(maxZoom: Double?) = apply { this.maxZoom = maxZoom }
        fun build() = CameraBoundsOptions(bounds, minZoom, maxZoom)
    }
}
