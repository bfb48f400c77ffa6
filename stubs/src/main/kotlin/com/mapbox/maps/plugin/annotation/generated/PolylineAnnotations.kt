// Stand-in for the Mapbox Maps SDK polyline annotations (a renderer, not available here): kept as
// state; nothing is drawn.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PolylineAnnotationOptions {
    var points: List<Point> = emptyList()
        private set
    var lineColorInt: Int? = null
        private set
    var lineWidth: Double? = null
        private set

    fun withPoints(points: List<Point>) = apply { this.points = points }
    fun withLineColor(color: Int) = apply { this.lineColorInt = color }
    fun withLineWidth(width: Double) = apply { this.lineWidth = width }
}

class PolylineAnnotation internal constructor(
    id: Long,
    var points: List<Point>,
    var lineColorInt: Int?,
    var lineWidth: Double?,
) : Annotation(id)

class PolylineAnnotationManager internal constructor(plugin: AnnotationPlugin, config: AnnotationConfig?) :
    AnnotationManager<PolylineAnnotation, PolylineAnnotationOptions>(plugin, config, "polyline") {
    override fun makeLayer(): Layer = LineLayer(layerId, "$layerId-source")

    /**
     * Options without points give an annotation with an empty list here, while the SDK throws
     * because points are required.
     */
    override fun make(id: Long, option: PolylineAnnotationOptions) =
        PolylineAnnotation(id, option.points, option.lineColorInt, option.lineWidth)
}

fun AnnotationPlugin.createPolylineAnnotationManager(annotationConfig: AnnotationConfig? = null): PolylineAnnotationManager =
    PolylineAnnotationManager(this, annotationConfig)
