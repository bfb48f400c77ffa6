// Stand-in for the Mapbox Maps SDK view-annotation options (a renderer, not available here).
package com.mapbox.maps

import com.mapbox.geojson.Geometry

/**
 * Only TOP and BOTTOM exist here, while the SDK's anchor enum also has CENTER, LEFT, RIGHT and the
 * four corners.
 */
enum class ViewAnnotationAnchor { TOP, BOTTOM }

data class ViewAnnotationOptions(
    val geometry: Geometry?,
    val visible: Boolean?,
    val allowOverlap: Boolean?,
    val anchor: ViewAnnotationAnchor?,
    val offsetY: Int?,
) {
    class Builder {
        private var geometry: Geometry? = null
        private var visible: Boolean? = null
        private var allowOverlap: Boolean? = null
        private var anchor: ViewAnnotationAnchor? = null
        private var offsetY: Int? = null

        fun geometry(geometry: Geometry?) = apply { this.geometry = geometry }
        fun visible(visible: Boolean?) = apply { this.visible = visible }
        fun allowOverlap(allowOverlap: Boolean?) = apply { this.allowOverlap = allowOverlap }
        fun anchor(anchor: ViewAnnotationAnchor?) = apply { this.anchor = anchor }
        fun offsetY(offsetY: Int?) = apply { this.offsetY = offsetY }
        fun build() = ViewAnnotationOptions(geometry, visible, allowOverlap, anchor, offsetY)
    }
}
