/*
 * Models a GeoJSON point feature for Gson, nesting properties and geometry under the standard
 * Feature and Point type strings by default.
 */
package com.prironor.layers.models

import com.google.gson.annotations.SerializedName

data class Feature(
    val type: String = TYPE_FEATURE,
    val properties: Properties,
    val geometry: Geometry
) {

    companion object {
        const val TYPE_FEATURE = "Feature"
        const val TYPE_POINT = "Point"

        const val POI_ID = "poi_id"
        const val CATEGORY_ID = "category_id"
        const val MERGED = "merged"
        const val POINT_COUNT = "point_count"
    }

    /**
     * Gson maps the id, category id, merged flag and point count to the snake_case JSON keys held
     * in the constants above.
     */
    data class Properties(
        @SerializedName(POI_ID) val id: String,
        @SerializedName(CATEGORY_ID) val categoryId: String,
        val name: String,
        @SerializedName(MERGED) val merged: Boolean,
        @SerializedName(POINT_COUNT) val pointCount: Int
    )

    data class Geometry(
        val type: String = TYPE_POINT,
        val coordinates: Array<Double>
    )

}
