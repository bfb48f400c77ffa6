/*
 * Describes a colored, titled map point that can appear in an info window.
 */
package com.prironor.models

import android.content.res.Resources
import com.prironor.layers.InfoWindowItem
import com.mapbox.geojson.Point
import java.util.Locale

data class MetroAnnotation(
    val id: String,
    val coordinates: Point,
    val color: Int,
    val title: String
): InfoWindowItem {

    /**
     * Locale.ROOT keeps the uppercased title the same whatever the device locale.
     */
    override fun getTitle(resources: Resources): String {
        return title.toUpperCase(Locale.ROOT)
    }
}
