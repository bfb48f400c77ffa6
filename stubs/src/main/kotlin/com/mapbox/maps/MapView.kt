// Stand-in for the Mapbox Maps SDK MapView (a renderer, not available here): a plain FrameLayout
// holding a MapboxMap and the plugins; view annotations are its child views. Draws no map.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.maps.viewannotation.ViewAnnotationManager

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val mapboxMap = MapboxMap(this)

    /** Plugin instances, one of each kind per map view (see the plugins' extension properties). */
    internal val plugins = HashMap<Class<*>, Any>()

    val viewAnnotationManager: ViewAnnotationManager = ViewAnnotationManager(this)

    fun getMapboxMap(): MapboxMap = mapboxMap

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewAnnotationManager.updatePositions()
    }
}

@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : Any> MapView.pluginOf(create: () -> T): T =
    plugins.getOrPut(T::class.java) { create() } as T
