// Stand-in for Mapbox Navigation's dipToPixel helper (the Navigation SDK is not available here).
package com.mapbox.navigation.ui.utils.internal.extensions

import android.content.Context

/** [dip] density-independent pixels in pixels, from this context's display density. */
fun Context.dipToPixel(dip: Float): Float = dip * resources.displayMetrics.density
