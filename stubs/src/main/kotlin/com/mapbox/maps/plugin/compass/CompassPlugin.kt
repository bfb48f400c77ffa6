// Stand-in for the Mapbox Maps SDK compass plugin (a renderer, not available here): settings kept as state.
package com.mapbox.maps.plugin.compass

import android.view.Gravity
import com.mapbox.maps.MapView
import com.mapbox.maps.pluginOf

class CompassPlugin internal constructor() {
    var visibility: Boolean = true
    var position: Int = Gravity.TOP or Gravity.END
    var marginRight: Float = 0f
    var marginBottom: Float = 0f
}

val MapView.compass: CompassPlugin get() = pluginOf { CompassPlugin() }
