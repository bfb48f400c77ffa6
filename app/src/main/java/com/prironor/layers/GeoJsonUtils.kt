/*
 * Turns items grouped by map point into a GeoJSON FeatureCollection string, with one feature per
 * point that has at least one item. When several items share a point, they are combined by
 * MapItemDto.toMergedItem. Each resulting item is also stored in itemsById under its id, so
 * callers can resolve a feature's id back to its item.
 */
package com.prironor.layers

import com.prironor.layers.models.Feature
import com.prironor.layers.models.FeatureCollection
import com.prironor.room.dto.MapItemDto
import com.google.gson.Gson
import com.mapbox.geojson.Point

object GeoJsonUtils {

    fun generateGeoJson(
            pois: Map<Point, List<MapItemDto>>,
            itemsById: HashMap<String, MapItemDto>,
            mainCategoryId: String,
    ): String {

        val features = ArrayList<Feature>()

            for (point in pois.keys) {
                val items = pois[point]
                if(items.isNullOrEmpty()) continue
                val item = if(items.size > 1) MapItemDto.toMergedItem(items) else items.first()
                itemsById[item.item.itemId] = item

                // A feature takes the item's first category, or mainCategoryId when the item has
                // none.
                val category = if(item.categories.isNullOrEmpty()) mainCategoryId else item.categories.first().mapCategoryId

                val properties = Feature.Properties(
                        id = item.item.itemId,
                        categoryId = category,
                        name = item.item.name,
                        merged = items.size > 1,
                        pointCount = items.size
                )

                val geometry = Feature.Geometry(
                        coordinates = arrayOf(point.longitude(), point.latitude())
                )

                val feature = Feature(properties = properties, geometry = geometry)

                features.add(feature)
            }

        val featureCollection = FeatureCollection(features = features)
        return Gson().toJson(featureCollection)
    }
}
