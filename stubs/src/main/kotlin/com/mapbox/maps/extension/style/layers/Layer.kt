// Stand-in for the Mapbox Maps SDK style layers (a renderer, not available here): a layer is its
// id, source and properties kept as state.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

abstract class Layer(val layerId: String, val sourceId: String) {
    /** The layer's type, e.g. "symbol". */
    abstract val type: String

    private val props = LinkedHashMap<String, Any?>()

    /** The properties set on this layer, keyed by style-spec name (e.g. "icon-image", "filter"). */
    val properties: Map<String, Any?> get() = LinkedHashMap(props)

    protected fun set(name: String, value: Any?) {
        props[name] = value
    }
}

fun Style.getLayer(layerId: String): Layer? = findLayer(layerId)

/** Adds [layer] below the layer [below], or on top when [below] is not in the style. */
fun Style.addLayerBelow(layer: Layer, below: String?) {
    insertLayer(layer, below)
}
