/*
 * Shows metro data on a Mapbox map as three annotation groups: point markers for stops, polylines
 * for the lines, and point markers for custom annotations. The isVisible property drives all
 * three, and onZoomChanged also adds or removes stops around a fixed zoom threshold. The
 * linesVisible and stopsVisible flags make the show and hide calls no-ops when repeated. Custom
 * annotations have no such flag and depend on the previous visibility value instead. Stop and
 * custom annotations carry their id as a JSON primitive and are kept in maps by id, so selection
 * and info-window lookups can find them.
 */
package com.prironor.layers

import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import com.prironor.R
import com.prironor.layers.models.InfoWindowOptions
import com.prironor.models.Metro
import com.prironor.models.MetroStop
import com.prironor.views.MapMarkerDrawable
import com.prironor.views.MetroMarkerDrawable
import com.prironor.views.MetroStopInfoWindow
import com.prironor.views.PoiInfoWindow
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Point
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import java.util.WeakHashMap
import kotlin.properties.Delegates

class MetroLayer(
    context: Context,
    pointAnnotationManager: PointAnnotationManager,
    private val listener: LayerManager.Listener
) : NYLayer<Metro>(
    layerId = "metro",
    context = context,
    pointAnnotationManager = pointAnnotationManager,
) {
    // annotations for metro stop markers
    private val stopAnnotations = WeakHashMap<String, PointAnnotation>()
    // annotations for custom vector annotations defined for the metro map
    private val customAnnotations = WeakHashMap<String, PointAnnotation>()
    // polyline annotations for metro railways
    private var lineAnnotations: List<PolylineAnnotation> = ArrayList()

    /**
     * Created on first use, which is the first showLines call. The map view must exist by then or
     * this throws IllegalStateException.
     */
    private val polylineAnnotationManager: PolylineAnnotationManager by lazy {
        mapView?.annotations?.createPolylineAnnotationManager(
            annotationConfig = AnnotationConfig("metro_stops")
        )
            ?: throw IllegalStateException("MapView needs to be available.")
    }

    /**
     * Set before the data check in showStops and showLines. A call made while data is null
     * therefore still counts as shown, and later show calls return early until a hide resets the
     * flag.
     */
    private var linesVisible = false
    private var stopsVisible = false

    /**
     * The callback runs on every assignment, even of the same value. showStops and showLines
     * return early when already shown; custom annotations are added only when the layer turns
     * visible. Stops are added only above the zoom threshold, while lines and custom annotations
     * are added regardless of zoom.
     */
    var isVisible: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue) {
            // Stops need a zoom strictly above the threshold; lines and custom annotations are
            // shown at any zoom.
            if (cachedZoomLevel > STOPS_VISIBILITY_ZOOM) {
                showStops()
            }
            showLines()
            // Only a false-to-true change adds custom annotations; a repeated true assignment
            // would otherwise create duplicates.
            if (!oldValue) showCustomAnnotations()
        } else {
            hideStops()
            hideLines()
            hideCustomAnnotations()
        }
    }

    /**
     * When data arrives while the layer is visible, the layer is hidden and shown again so its
     * markers are drawn from the new data.
     */
    override fun onMapAndDataReady() {
        // Setting false then true runs every hide and then every show, rebuilding all annotations
        // from the current data.
        if (isVisible) {
            isVisible = false
            isVisible = true
        }
    }

    /**
     * Does nothing for a stop id that has no entry in stopAnnotations.
     */
    fun selectStop(metroStop: MetroStop) {
        val annotation = stopAnnotations[metroStop.id] ?: return

        pointAnnotationManager.selectAnnotation(annotation)
    }

    /**
     * Looks markerId up first as a stop and then as a custom annotation. The stop path also calls
     * listener.onMetroStopClick, so building the window has a side effect.
     */
    override fun getInfoWindowIfVisible(markerId: String?, point: Point): InfoWindowOptions? {
        if (!isVisible) {
            return null
        }

        val data = data ?: return null

        val metroStop = data.getStop(markerId)

        if (metroStop == null) {
            val annotation = data.getAnnotation(markerId) ?: return null

            val poiInfoWindow = PoiInfoWindow(context, listener)
            poiInfoWindow.setItem(annotation, null, false)
            poiInfoWindow.setColor(annotation.color)
            return InfoWindowOptions(poiInfoWindow, -10f, ViewAnnotationAnchor.TOP)
        }

        val stopInfoWindow = MetroStopInfoWindow(context)
        stopInfoWindow.setStop(metroStop)

        listener.onMetroStopClick(metroStop)

        return InfoWindowOptions(stopInfoWindow, -18f, ViewAnnotationAnchor.BOTTOM)
    }

    /**
     * At exactly 12.4 stops are hidden; the flag checks avoid recreating or re-deleting on every
     * zoom tick.
     */
    override fun onZoomChanged(zoomLevel: Double) {
        if (!isVisible) {
            return
        }
        if (zoomLevel > STOPS_VISIBILITY_ZOOM) {
            if (!stopsVisible) {
                showStops()
            }
        } else {
            if (stopsVisible) {
                hideStops()
            }
        }
    }

    internal fun showStops() {
        if (stopsVisible) {
            return
        }
        stopsVisible = true

        val data = data ?: return

        val metroStopAnnotationDrawables = data.stops.map { metroStop ->
            PointAnnotationOptions()
                .withPoint(metroStop.point)
                .withIconImage(MetroMarkerDrawable(data.getStop(metroStop.id), context).toBitmap())
                .withData(JsonPrimitive(metroStop.id))
        }

        // Batch creation returns annotations in the order of the options list; the zip below
        // depends on that order.
        val metroStopAnnotations = pointAnnotationManager.create(metroStopAnnotationDrawables)

        // the annotations returned should be zipped and matched up correctly so that the annotation
        // for a specific metroStop can be found using the metroStop id
        data.stops.zip(metroStopAnnotations) { metroStop, pointAnnotation ->
            stopAnnotations[metroStop.id] = pointAnnotation
        }
    }

    internal fun hideStops() {
        if (!stopsVisible) {
            return
        }
        stopsVisible = false

        // The map entries are not removed here. The next showStops overwrites them by stop id.
        pointAnnotationManager.delete(stopAnnotations.values.toList())
    }

    internal fun showLines() {
        if (linesVisible) {
            return
        }
        linesVisible = true

        // With no data or no lines nothing is created, but linesVisible stays true.
        data?.lines?.let { lines ->
            // convert all lines to polylines
            val polylines = lines.map { metroLine ->
                PolylineAnnotationOptions()
                    .withPoints(metroLine.points)
                    .withLineColor(metroLine.color)
                    .withLineWidth(metroLine.lineWidth)
            }

            // Replaces the previous list, which hideLines has already deleted if the flag pairing
            // held.
            lineAnnotations = polylineAnnotationManager.create(polylines)
        }
    }

    internal fun hideLines() {
        if (!linesVisible) {
            return
        }
        linesVisible = false

        lineAnnotations.forEach {
            polylineAnnotationManager.delete(it)
        }
    }

    /**
     * Has no guard flag. Each call creates new annotations and overwrites the map entry for each
     * id, so callers must pair it with hideCustomAnnotations.
     */
    internal fun showCustomAnnotations() {
        val data = data ?: return

        // Every custom annotation uses the airport category icon, tinted with the annotation's own
        // color.
        data.annotations?.forEach { annotation ->
            val categoryDrawable = MapMarkerDrawable(
                R.drawable.icon_category_airport,
                annotation.color,
                context,
            ).toBitmap()

            customAnnotations[annotation.id] = pointAnnotationManager.create(
                PointAnnotationOptions()
                    .withPoint(annotation.coordinates)
                    .withIconImage(categoryDrawable)
                    .withData(JsonPrimitive(annotation.id))
            )
        }
    }

    internal fun hideCustomAnnotations() {
        // Deletes the annotations but keeps the map entries; the next showCustomAnnotations
        // replaces them by id.
        customAnnotations.values.forEach {
            pointAnnotationManager.delete(it)
        }
    }

    companion object {
        /**
         * The zoom level stops must exceed to be shown, checked in both the isVisible callback and
         * onZoomChanged.
         */
        private const val STOPS_VISIBILITY_ZOOM = 12.4
    }
}
