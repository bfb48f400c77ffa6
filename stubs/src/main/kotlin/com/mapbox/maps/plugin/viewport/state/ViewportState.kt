// Stand-in for the Mapbox Maps SDK viewport states (a renderer, not available here): plain values.
package com.mapbox.maps.plugin.viewport.state

import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions

interface ViewportState

class FollowPuckViewportState internal constructor(val options: FollowPuckViewportStateOptions) : ViewportState
