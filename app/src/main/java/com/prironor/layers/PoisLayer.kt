/*
 * Renders one category's map items as marker layers and answers marker taps with an info window.
 * onMapAndDataReady groups the items by location point into itemsByPoint and builds a GeoJSON
 * source from that map, also handing itemsById to the generator. For a "none" category it removes
 * the category's layer; otherwise it adds single, merged and, when enabled, cluster marker layers.
 * getInfoWindowIfVisible later resolves a tapped marker id through itemsById and uses itemsByPoint
 * to collect every item at a merged location, so onMapAndDataReady must have run before taps are
 * handled.
 */
package com.prironor.layers

import android.content.Context
import android.graphics.drawable.Drawable

import com.prironor.layers.models.InfoWindowOptions
import com.prironor.layers.models.ItemsData
import com.prironor.layers.models.MarkerIdentifier
import com.prironor.mapbox.removeLayer
import com.prironor.room.MapCategory
import com.prironor.room.dto.MapItemDto
import com.prironor.views.MapMarkerDrawable
import com.prironor.views.PoiInfoWindow
import com.mapbox.geojson.Point
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

open class PoisLayer(
    layerId: String = "pois",
    context: Context,
    pointAnnotationManager: PointAnnotationManager,
    clusteringEnabled: Boolean = true,
    val listener: LayerManager.Listener
) : NYLayer<ItemsData>(layerId, context, pointAnnotationManager, clusteringEnabled) {
    /**
     * Looked up by the marker id read from a feature's poi_id property; within this class it is
     * only passed to GeoJsonUtils.generateGeoJson.
     */
    private val itemsById = HashMap<String, MapItemDto>()
    /**
     * Items sharing an identical Point; an item with several locations appears under each of them.
     * It is rebuilt on every onMapAndDataReady call.
     */
    private val itemsByPoint = HashMap<Point, MutableList<MapItemDto>>()

    /**
     * A single info window is reused for every tap, so its colour is set again before each use.
     */
    private val infoWindow = PoiInfoWindow(context, listener)

    override fun getLayerFeatureId(): String = "category_id"

    override fun onMapAndDataReady() {
        // Nothing is drawn until both the data and its category are present.
        val data = data ?: return
        val category = data.category ?: return
        
        // Group items by each of their locations so overlapping markers can be merged
        itemsByPoint.clear()
        data.items.forEach { 
            it.locations?.forEach { location -> 
                val points = itemsByPoint[location.point]
                // If an item lists the same point twice, it is added to that point's list twice.
                if (points != null) points.add(it)
                else itemsByPoint[location.point] = mutableListOf(it)
            }
        }
        
        val sourceId = category.name
        val iconId = category.mapCategoryId
        
        // The source is added before the "none" check, so it exists even when no marker layers
        // follow.
        addSource(sourceId, GeoJsonUtils.generateGeoJson(itemsByPoint, itemsById, category.mapCategoryId))
        
        // A "none" category removes the layer named after the category and adds no marker layers.
        if(category.isNone) {
            mapboxMap?.removeLayer(category.name)

            return
        }

        infoWindow.setColor(category.parsedColor)

        // Flattening repeats multi-location items: an item with three locations appears three
        // times in this list.
        addSingleMarkerLayer(sourceId, iconId, itemsByPoint.values.flatten())
        addMergedMarkerLayer(sourceId, iconId)
        if(clusteringEnabled) {
            addClusterMarkerLayer(sourceId, iconId)
        }
    }

    /**
     * Returns options only for merged markers. For a single item it notifies the listener and
     * returns null.
     */
    override fun getInfoWindowIfVisible(markerId: String?, point: Point): InfoWindowOptions? {
        val item = markerId?.let { itemsById[it] } ?: return null
        val data = data!!
        var category = data.category ?: return null
        
        // The item's own marker category, when it has one, replaces the layer's category for
        // colour and content.
        category = item.getMarkerCategory(category.mapCategoryId) ?: category

        infoWindow.setColor(category.parsedColor)

        // For a merged marker, every item at the first location is reported as clicked, and all of
        // them fill the window.
        if (item.merged && item.getFirstLocation() != null) {
            val firstLocation = item.getFirstLocation()
            if (firstLocation != null) {
                val items = itemsByPoint[firstLocation.point]
                if (items != null) {
                    items.forEach {
                        listener.onItemClick(it.item)
                    }

                    infoWindow.setItems(items, category)
                }
            }

            // The window is anchored by its top edge with an offset of -8.
            return InfoWindowOptions(infoWindow, -8.0f, ViewAnnotationAnchor.TOP)
        } else {
            listener.onItemClick(item.item)
            // Of the item's locations, the one closest to the tapped point is used.
            val location = item.getClosestLocation(point)
            
            infoWindow.setItem(item, location)
            listener.onInfoWindowClick(item, location)
        }
        
        return null
    }

    /**
     * A null mapCategory falls back to the layer's own category, which requires the data to be
     * loaded.
     */
    override fun getMarkerDrawable(mapCategory: MapCategory?, markerId: MarkerIdentifier?): Drawable? {
        return if(mapCategory != null) {
            MapMarkerDrawable(mapCategory, context)
        } else {
            val category = data!!.category
            MapMarkerDrawable(category, context)
        }
    }

    override fun getClusterColor(markerTypeId: String?): Int {
        // Yields 0 when there is no data or no category.
        return data?.category?.parsedColor ?: 0
    }

    override fun getIdOfMarkerByFeature(queriedFeature: QueriedFeature): String {
        // The property value is read as a string and serves as the key into itemsById.
        return queriedFeature.feature.getProperty("poi_id").asString
    }
}
