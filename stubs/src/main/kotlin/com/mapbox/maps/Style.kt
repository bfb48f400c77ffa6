// Stand-in for the Mapbox Maps SDK style (a renderer, not available here): keeps the style's
// sources, layers and images as state; draws nothing.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(val styleURI: String) {
    private val layerList = mutableListOf<Layer>()
    private val sourceMap = LinkedHashMap<String, Source>()
    private val imageMap = LinkedHashMap<String, Bitmap>()

    /** Layers from bottom to top. */
    val styleLayers: List<Layer> get() = layerList.toList()
    val styleSources: Map<String, Source> get() = LinkedHashMap(sourceMap)
    val styleImages: Map<String, Bitmap> get() = LinkedHashMap(imageMap)

    /** Returns false when no layer has that id. */
    fun removeStyleLayer(layerId: String): Boolean = layerList.removeAll { it.layerId == layerId }

    /** Returns false when no source has that id or a layer still uses it (the source is then kept). */
    fun removeStyleSource(sourceId: String): Boolean {
        if (!sourceMap.containsKey(sourceId) || layerList.any { it.sourceId == sourceId }) return false
        sourceMap.remove(sourceId)
        return true
    }

    fun addImage(imageId: String, bitmap: Bitmap) {
        imageMap[imageId] = bitmap
    }

    internal fun findLayer(layerId: String): Layer? = layerList.firstOrNull { it.layerId == layerId }

    /**
     * Adds [layer] below [belowLayerId], or on top when that layer is missing or null. A layer
     * whose id is already in the style is not added; returns whether it was added.
     */
    internal fun insertLayer(layer: Layer, belowLayerId: String?): Boolean {
        if (findLayer(layer.layerId) != null) return false
        val index = layerList.indexOfFirst { it.layerId == belowLayerId }
        if (index >= 0) layerList.add(index, layer) else layerList.add(layer)
        return true
    }

    /** A source whose id is already in the style is not added; returns whether it was added. */
    internal fun insertSource(source: Source): Boolean {
        if (sourceMap.containsKey(source.sourceId)) return false
        sourceMap[source.sourceId] = source
        return true
    }
}
