// Stand-in for the Mapbox Maps SDK annotation plugin (a renderer, not available here): managers
// keep annotations as state; the plugin lists its managers; each manager's layer is put in the
// style; nothing is drawn.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.pluginOf

/** [belowLayerId]: the style layer the manager's layer goes below; [layerId]: its layer id. */
data class AnnotationConfig(val belowLayerId: String? = null, val layerId: String? = null)

class AnnotationPlugin internal constructor(internal val mapView: MapView) {
    internal var managerCount = 0

    /** The managers created on this map, in creation order. */
    val managers = mutableListOf<AnnotationManager<*, *>>()
}

val MapView.annotations: AnnotationPlugin get() = pluginOf { AnnotationPlugin(this) }

/** Something shown on the map by an annotation manager; [id] is unique within its manager. */
abstract class Annotation internal constructor(val id: Long)

/**
 * Common part of the annotation managers: creates, updates and deletes annotations, and puts its
 * layer ([layerId], below the configured layer) into the map's style whenever a style is loaded.
 */
abstract class AnnotationManager<A : Annotation, O> internal constructor(
    plugin: AnnotationPlugin,
    config: AnnotationConfig?,
    kind: String,
) {
    private val items = LinkedHashMap<Long, A>()
    private var nextId = 0L
    private val belowLayerId = config?.belowLayerId

    val layerId: String = config?.layerId ?: "$kind-annotation-layer-${plugin.managerCount++}"

    /** The annotations shown, in creation order. */
    val annotations: List<A> get() = items.values.toList()

    init {
        plugin.managers += this
        val map = plugin.mapView.getMapboxMap()
        map.styleLoadedHooks += { addLayerTo(it) }
        map.getStyle()?.let { addLayerTo(it) }
    }

    protected abstract fun makeLayer(): Layer

    protected abstract fun make(id: Long, option: O): A

    private fun addLayerTo(style: Style) {
        style.insertLayer(makeLayer(), belowLayerId)
    }

    fun create(option: O): A = make(nextId++, option).also { items[it.id] = it }

    fun create(options: List<O>): List<A> = options.map { create(it) }

    /** Keeps a changed annotation; one not (or no longer) in this manager is ignored. */
    fun update(annotation: A) {
        if (items.containsKey(annotation.id)) items[annotation.id] = annotation
    }

    fun delete(annotation: A) {
        items.remove(annotation.id)
    }

    fun delete(annotations: List<A>) = annotations.forEach { delete(it) }
}
