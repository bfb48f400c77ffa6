/*
 * Shows the items of one ItemsData as point annotations on the map and opens a shared info window
 * when one of its markers is tapped. onMapAndDataReady rebuilds the markers from data and stores
 * each one in annotations under its item id, which is also attached to the annotation as data.
 * getInfoWindowIfVisible checks that map to decide whether a tapped marker belongs to this layer.
 */
package com.prironor.layers

import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import com.prironor.layers.models.InfoWindowOptions
import com.prironor.layers.models.ItemsData
import com.prironor.room.MapCategoryUtils
import com.prironor.views.MapMarkerDrawable
import com.prironor.views.PoiInfoWindow
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions

class HotelLayer(
        context: Context,
        pointAnnotationManager: PointAnnotationManager,
        private val listener: LayerManager.Listener
) : NYLayer<ItemsData>("hotel", context, pointAnnotationManager) {

    private val annotations = HashMap<String, PointAnnotation>()

    override fun onMapAndDataReady() {
        // Removes the markers from the previous call first, so calling again does not stack
        // duplicates on the map.
        for (annotation in annotations.values) {
            pointAnnotationManager.delete(annotation)
        }

        // Items without locations are filtered out, which is why the first location can be
        // asserted non-null.
        data?.items?.filter { it.hasLocations }?.forEach { itemData ->
            val location = itemData.getFirstLocation()!!

            // Every marker in this layer uses the same category drawable.
            val category = data!!.category
            val markerDrawable = MapMarkerDrawable(category, context)
            val markerBitmap = markerDrawable.toBitmap()

            pointAnnotationManager.create(
                    PointAnnotationOptions()
                            .withPoint(location.point)
                            .withIconImage(markerBitmap)
                            .withData(JsonPrimitive(itemData.item.itemId))
            ).also {
                annotations[itemData.item.itemId] = it
            }
        }
    }

    /**
     * Built on first use and then reused for every tap, tinted with the hotel category colour.
     */
    private val infoWindow: PoiInfoWindow by lazy {
        PoiInfoWindow(context, listener).apply {
            setColor(MapCategoryUtils.getMyHotelMapCategory(context.resources).parsedColor)
        }
    }

    override fun getInfoWindowIfVisible(markerId: String?, point: Point): InfoWindowOptions? {
        if (markerId == null || !annotations.containsKey(markerId)) {
            return null
        }

        // Matching ignores case; a match notifies the listener and loads that item into the
        // window.
        data?.items?.firstOrNull { it.item.itemId.equals(markerId, true) }
                ?.also {
                    listener.onItemClick(it.item)
                    infoWindow.apply { setItem(it, null) }
                }

        // The window is anchored at its top and offset by -8 from the point.
        return InfoWindowOptions(
                view = infoWindow,
                offset = -8f,
                anchor = com.mapbox.maps.ViewAnnotationAnchor.TOP
        )
    }

}
