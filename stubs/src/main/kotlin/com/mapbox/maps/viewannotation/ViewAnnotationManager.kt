// Stand-in for the Mapbox Maps SDK view annotations (a renderer, not available here): each view
// annotation is a child view of the MapView, placed at its geometry's screen pixel.
package com.mapbox.maps.viewannotation

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationOptions

fun viewAnnotationOptions(block: ViewAnnotationOptions.Builder.() -> Unit): ViewAnnotationOptions =
    ViewAnnotationOptions.Builder().apply(block).build()

class ViewAnnotationManager internal constructor(private val mapView: MapView) {
    private val annotations = LinkedHashMap<View, ViewAnnotationOptions>()

    /** The views shown, with their options. */
    val viewAnnotations: Map<View, ViewAnnotationOptions> get() = LinkedHashMap(annotations)

    fun addViewAnnotation(view: View, options: ViewAnnotationOptions) {
        (view.parent as? ViewGroup)?.removeView(view)
        annotations[view] = options
        view.visibility = if (options.visible == false) View.GONE else View.VISIBLE
        mapView.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        updatePositions()
    }

    /** Returns false when [view] is not a view annotation of this map. */
    fun removeViewAnnotation(view: View): Boolean {
        if (annotations.remove(view) == null) return false
        mapView.removeView(view)
        return true
    }

    /** Places each view so that its anchor sits on its geometry's pixel, moved by offsetY. */
    internal fun updatePositions() {
        for ((view, options) in annotations) {
            val point = options.geometry as? Point ?: continue
            val pixel = mapView.getMapboxMap().pixelForCoordinate(point)
            view.translationX = (pixel.x - view.width / 2.0).toFloat()
            val top = if (options.anchor == ViewAnnotationAnchor.BOTTOM) pixel.y - view.height else pixel.y
            view.translationY = (top + (options.offsetY ?: 0)).toFloat()
        }
    }
}
