/*
 * Bundles a view, offset and anchor for placing a Mapbox view annotation.
 */
package com.prironor.layers.models

import android.view.View
import com.mapbox.maps.ViewAnnotationAnchor

data class InfoWindowOptions(
    val view: View,
    val offset: Float,
    val anchor: ViewAnnotationAnchor
)
