// Stand-in for the Mapbox Maps SDK GeoJSON source (a renderer, not available here): its data and
// clustering options kept as state.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(
    sourceId: String,
    /** The GeoJSON text. */
    val data: String?,
    val cluster: Boolean?,
    val clusterMaxZoom: Long?,
    val clusterRadius: Long?,
) : Source(sourceId) {
    class Builder(private val sourceId: String) {
        private var data: String? = null
        private var cluster: Boolean? = null
        private var clusterMaxZoom: Long? = null
        private var clusterRadius: Long? = null

        fun data(data: String) = apply { this.data = data }
        fun cluster(cluster: Boolean) = apply { this.cluster = cluster }
        fun clusterMaxZoom(clusterMaxZoom: Long) = apply { this.clusterMaxZoom = clusterMaxZoom }
        fun clusterRadius(clusterRadius: Long) = apply { this.clusterRadius = clusterRadius }
        fun build() = GeoJsonSource(sourceId, data, cluster, clusterMaxZoom, clusterRadius)
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
