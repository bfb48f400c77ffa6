// Stand-in for the Mapbox Maps SDK map controller (a renderer, not available here): keeps the
// style and camera as state and computes projections plainly (Web Mercator); draws nothing.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.pow
import kotlin.math.sin

fun interface OnCameraChangeListener {
    fun onCameraChanged(cameraState: CameraState)
}

class MapboxMap internal constructor(private val mapView: MapView) {
    private var currentStyle: Style? = null
    private var camera = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
    private val cameraChangeListeners = mutableListOf<OnCameraChangeListener>()
    internal val styleLoadedHooks = mutableListOf<(Style) -> Unit>()

    /** Features that rendered-feature queries find, keyed by layer id. Empty unless a caller fills it. */
    val renderedFeatures: MutableMap<String, MutableList<QueriedFeature>> = LinkedHashMap()

    /** Bounds and zoom limits set by [setBounds]; the camera is kept inside them. */
    var cameraBounds: CameraBoundsOptions = CameraBoundsOptions(null, null, null)
        private set

    /** The loaded style, null until [loadStyleUri] has completed. */
    @get:JvmName("style")
    val style: Style? get() = currentStyle

    fun getStyle(): Style? = currentStyle

    val cameraState: CameraState get() = camera

    /**
     * Loads an empty style for [styleUri]. It completes once the map view is attached to a window
     * (posted to the main looper, like a map that starts rendering when shown); then the style is
     * set and [onStyleLoaded] runs.
     */
    fun loadStyleUri(styleUri: String, onStyleLoaded: ((Style) -> Unit)? = null) {
        mapView.post {
            val style = Style(styleUri)
            currentStyle = style
            styleLoadedHooks.toList().forEach { it(style) }
            onStyleLoaded?.invoke(style)
        }
    }

    fun setCamera(cameraOptions: CameraOptions) {
        val bounds = cameraBounds
        var zoom = cameraOptions.zoom ?: camera.zoom
        bounds.minZoom?.let { zoom = maxOf(zoom, it) }
        bounds.maxZoom?.let { zoom = minOf(zoom, it) }
        var center = cameraOptions.center ?: camera.center
        bounds.bounds?.let { b ->
            if (!b.contains(center, false)) {
                center = Point.fromLngLat(
                    center.longitude().coerceIn(b.west, b.east),
                    center.latitude().coerceIn(b.south, b.north),
                )
            }
        }
        camera = CameraState(
            center,
            cameraOptions.padding ?: camera.padding,
            zoom,
            cameraOptions.bearing ?: camera.bearing,
            cameraOptions.pitch ?: camera.pitch,
        )
        cameraChangeListeners.toList().forEach { it.onCameraChanged(camera) }
        mapView.viewAnnotationManager.updatePositions()
    }

    /** Sets the limits and moves the camera inside them. */
    fun setBounds(options: CameraBoundsOptions) {
        cameraBounds = CameraBoundsOptions(
            options.bounds ?: cameraBounds.bounds,
            options.minZoom ?: cameraBounds.minZoom,
            options.maxZoom ?: cameraBounds.maxZoom,
        )
        setCamera(CameraOptions())
    }

    fun addOnCameraChangeListener(listener: OnCameraChangeListener) {
        cameraChangeListeners += listener
    }

    /**
     * The camera centred on [bounds] and zoomed so that they fit in the view less [padding].
     * Keeps the current zoom when the view has no size yet or the bounds are a single point.
     */
    fun cameraForCoordinateBounds(bounds: CoordinateBounds, padding: EdgeInsets): CameraOptions {
        val width = mapView.width - padding.left - padding.right
        val height = mapView.height - padding.top - padding.bottom
        val (west, north) = project(Point.fromLngLat(bounds.west, bounds.north), 0.0)
        val (east, south) = project(Point.fromLngLat(bounds.east, bounds.south), 0.0)
        val spanX = east - west
        val spanY = south - north
        val zoom = if (width > 0 && height > 0 && (spanX > 0 || spanY > 0)) {
            log2(minOf(if (spanX > 0) width / spanX else Double.MAX_VALUE, if (spanY > 0) height / spanY else Double.MAX_VALUE))
        } else {
            camera.zoom
        }
        return CameraOptions(center = bounds.center, padding = padding, zoom = zoom)
    }

    /** Screen pixel of [point] for the current camera (bearing and pitch ignored). */
    fun pixelForCoordinate(point: Point): ScreenCoordinate {
        val (x, y) = project(point, camera.zoom)
        val (cx, cy) = project(camera.center, camera.zoom)
        return ScreenCoordinate(x - cx + mapView.width / 2.0, y - cy + mapView.height / 2.0)
    }

    /**
     * Calls back at once with the entries of [renderedFeatures] for the layers in [options]
     * (every layer when it names none); an empty list when nothing was put there.
     */
    @Suppress("UNUSED_PARAMETER")
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: (Expected<String, List<QueriedFeature>>) -> Unit,
    ) {
        val layers = options.layerIds
        val found = renderedFeatures.filterKeys { layers == null || it in layers }.values.flatten()
        callback(Expected.success(found))
    }

    private fun worldSize(zoom: Double) = TILE_SIZE * mapView.resources.displayMetrics.density * 2.0.pow(zoom)

    private fun project(point: Point, zoom: Double): Pair<Double, Double> {
        val size = worldSize(zoom)
        val sinLat = sin(Math.toRadians(point.latitude())).coerceIn(-0.9999, 0.9999)
        val x = (point.longitude() + 180) / 360 * size
        val y = (0.5 - ln((1 + sinLat) / (1 - sinLat)) / (4 * PI)) * size
        return x to y
    }

    private companion object {
        const val TILE_SIZE = 512.0
    }
}
