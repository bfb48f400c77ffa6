// Stand-in for the Mapbox Maps SDK style sources (a renderer, not available here): kept as state.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String)

/** Adds [source] to the style; a source whose id is already there is not replaced. */
fun Style.addSource(source: Source) {
    insertSource(source)
}
