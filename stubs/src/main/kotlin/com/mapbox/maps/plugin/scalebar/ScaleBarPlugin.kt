// Stand-in for the Mapbox Maps SDK scale bar plugin (a renderer, not available here): settings kept as state.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView
import com.mapbox.maps.pluginOf

class ScaleBarPlugin internal constructor() {
    var enabled: Boolean = true
}

val MapView.scalebar: ScaleBarPlugin get() = pluginOf { ScaleBarPlugin() }
