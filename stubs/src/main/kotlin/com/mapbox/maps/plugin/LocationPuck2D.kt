// Stand-in for the Mapbox Maps SDK 2D location puck (a renderer, not available here): the images only.
package com.mapbox.maps.plugin

import android.graphics.drawable.Drawable

data class LocationPuck2D(val topImage: Drawable? = null, val shadowImage: Drawable? = null)
