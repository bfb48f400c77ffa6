// Stand-in for the Mapbox Maps SDK rendered-feature query types (a renderer, not available here).
package com.mapbox.maps

import com.mapbox.geojson.Feature
import com.mapbox.maps.extension.style.expressions.generated.Expression

/** A feature "rendered" on the map; put one in [MapboxMap.renderedFeatures] to have queries find it. */
class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String? = null)

/** Where to query: a screen point or a screen box. */
class RenderedQueryGeometry private constructor(val screenCoordinate: ScreenCoordinate?, val screenBox: List<ScreenCoordinate>?) {
    companion object {
        @JvmStatic
        fun valueOf(screenCoordinate: ScreenCoordinate) = RenderedQueryGeometry(screenCoordinate, null)
    }
}

/** [layerIds] null means every layer. */
class RenderedQueryOptions(val layerIds: List<String>?, val filter: Expression?)
