/*
 * Wraps a list of Feature objects under the GeoJSON FeatureCollection type.
 */
package com.prironor.layers.models

data class FeatureCollection(
    val type: String = TYPE,
    val features: ArrayList<Feature>
) {
    companion object {
        const val TYPE = "FeatureCollection"
    }
}
