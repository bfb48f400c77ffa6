// Stand-in for the Mapbox Maps SDK icon anchor property value (a renderer, not available here).
package com.mapbox.maps.extension.style.layers.properties.generated

enum class IconAnchor { CENTER }
