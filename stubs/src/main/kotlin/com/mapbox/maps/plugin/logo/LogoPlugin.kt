// Stand-in for the Mapbox Maps SDK logo plugin (a renderer, not available here): settings kept as state.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView
import com.mapbox.maps.pluginOf

class LogoPlugin internal constructor() {
    var enabled: Boolean = true
}

val MapView.logo: LogoPlugin get() = pluginOf { LogoPlugin() }
