// Stand-in for the Mapbox Maps SDK point annotations (a renderer, not available here): kept as
// state with their click and selection listeners; nothing is drawn.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.google.gson.JsonElement
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImageBitmap: Bitmap? = null
        private set
    var iconAnchor: IconAnchor? = null
        private set
    private var data: JsonElement? = null

    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(bitmap: Bitmap) = apply { this.iconImageBitmap = bitmap }
    fun withIconAnchor(iconAnchor: IconAnchor) = apply { this.iconAnchor = iconAnchor }
    fun withData(data: JsonElement) = apply { this.data = data }
    fun getData(): JsonElement? = data
}

class PointAnnotation internal constructor(
    id: Long,
    var point: Point,
    var iconImageBitmap: Bitmap?,
    var iconAnchor: IconAnchor?,
    private var data: JsonElement?,
) : Annotation(id) {
    private var selected = false

    fun getData(): JsonElement? = data
    fun setData(data: JsonElement?) {
        this.data = data
    }

    fun isSelected(): Boolean = selected
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}

/** Returns true when it has handled the click, so that later listeners don't get it. */
fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

interface OnPointAnnotationInteractionListener {
    fun onSelectAnnotation(annotation: PointAnnotation)
    fun onDeselectAnnotation(annotation: PointAnnotation)
}

class PointAnnotationManager internal constructor(plugin: AnnotationPlugin, config: AnnotationConfig?) :
    AnnotationManager<PointAnnotation, PointAnnotationOptions>(plugin, config, "point") {
    private val clickListeners = mutableListOf<OnPointAnnotationClickListener>()
    private val interactionListeners = mutableListOf<OnPointAnnotationInteractionListener>()

    override fun makeLayer(): Layer = SymbolLayer(layerId, "$layerId-source")

    override fun make(id: Long, option: PointAnnotationOptions) = PointAnnotation(
        id,
        requireNotNull(option.point) { "A point annotation needs a point (withPoint)." },
        option.iconImageBitmap,
        option.iconAnchor,
        option.getData(),
    )

    fun addClickListener(listener: OnPointAnnotationClickListener) {
        clickListeners += listener
    }

    fun addInteractionListener(listener: OnPointAnnotationInteractionListener) {
        interactionListeners += listener
    }

    /**
     * Delivers a click on [annotation] (a tap on the map, for a test) to the click listeners in
     * the order they were added, until one returns true. Returns whether one did.
     */
    fun performClick(annotation: PointAnnotation): Boolean =
        clickListeners.toList().any { it.onAnnotationClick(annotation) }

    /** Selects [annotation]: a previously selected one is deselected first; listeners are told. */
    fun selectAnnotation(annotation: PointAnnotation) {
        if (annotation.isSelected()) return
        annotations.filter { it.isSelected() }.forEach { deselectAnnotation(it) }
        annotation.setSelected(true)
        interactionListeners.toList().forEach { it.onSelectAnnotation(annotation) }
    }

    fun deselectAnnotation(annotation: PointAnnotation) {
        if (!annotation.isSelected()) return
        annotation.setSelected(false)
        interactionListeners.toList().forEach { it.onDeselectAnnotation(annotation) }
    }
}

fun AnnotationPlugin.createPointAnnotationManager(annotationConfig: AnnotationConfig? = null): PointAnnotationManager =
    PointAnnotationManager(this, annotationConfig)
