// Stand-in for the Mapbox Maps SDK viewport plugin (a renderer, not available here): keeps the
// current viewport state; moves no camera.
package com.mapbox.maps.plugin.viewport

import com.mapbox.maps.MapView
import com.mapbox.maps.pluginOf
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.state.FollowPuckViewportState
import com.mapbox.maps.plugin.viewport.state.ViewportState

class ViewportPlugin internal constructor() {
    /** The state transitioned to, or null when idle. */
    var state: ViewportState? = null
        private set

    fun makeFollowPuckViewportState(
        options: FollowPuckViewportStateOptions = FollowPuckViewportStateOptions.Builder().build(),
    ): FollowPuckViewportState = FollowPuckViewportState(options)

    fun transitionTo(targetState: ViewportState) {
        state = targetState
    }

    fun idle() {
        state = null
    }
}

val MapView.viewport: ViewportPlugin get() = pluginOf { ViewportPlugin() }
