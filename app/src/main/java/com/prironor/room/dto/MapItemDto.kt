/*
 * Wraps an item with the categories and locations that Room loads through two junction tables, for
 * display on the map. getPriorityCategory drives both getSubcategories and getMarkerCategory.
 * Identity depends only on the item id. toMergedItem folds several entries into one entry flagged
 * as merged.
 */
package com.prironor.room.dto

import android.content.res.Resources
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.prironor.layers.InfoWindowItem
import com.prironor.room.Item
import com.prironor.room.ItemLocationCrossRef
import com.prironor.room.MapCategoryItemCrossRef
import com.prironor.room.Location
import com.prironor.room.MapCategory
import com.prironor.room.MapCategoryUtils
import com.mapbox.geojson.Point
import java.util.Date
import kotlin.math.abs

data class MapItemDto(
    @Embedded
    val item: Item,

    @Relation(
        parentColumn = "itemId",
        entityColumn = "mapCategoryId",
        associateBy = Junction(MapCategoryItemCrossRef::class)
    )
    val categories: List<MapCategory>?,

    @Relation(
        parentColumn = "itemId",
        entityColumn = "locationId",
        associateBy = Junction(ItemLocationCrossRef::class)
    )
    val locations: List<Location>?,
) : InfoWindowItem {

    /**
     * Returns at most two secondary categories sorted by sortOrder. For example, with sortOrders
     * A=3, B=1 and C=2, passing B's slug gives [C, A].
     */
    fun getSubcategories(slug: String): List<MapCategory> {
        val priorityCategoryId = getPriorityCategory()?.mapCategoryId
        val listCategory = categories
            ?.filter {
                // The two special slugs drop the priority category, and any other slug drops the
                // categories that have that slug.
                if (slug == "erics-tip" || slug == "all") {
                    priorityCategoryId != it.mapCategoryId
                } else {
                    it.slug != slug
                }
            }
            ?.sortedBy { it.sortOrder }
            ?.toMutableList() ?: mutableListOf()

        // Favorites and Mapbox places show the trip category at most in second place.
        if (item.isFavorite || item.source == "mapbox_places") {
            // Index min(1, size) puts it first in an empty list and second otherwise, so [C, A]
            // becomes [C, trip, A] and is trimmed to [C, trip].
            listCategory.add(minOf(1, listCategory.size), MapCategoryUtils.getMyTripTicketCategory())
        }

        return listCategory.take(2)
    }

    fun getClosestLocation(point: Point): Location? {
        val longitude = point.longitude()
        val latitude = point.latitude()
        // Scores by summed absolute degree differences, not true distance. From (lat 10, lon 20),
        // a location at (11, 20) scores 1 and beats one at (10.5, 20.6), which scores 1.1.
        return locations?.minByOrNull { location -> abs(latitude - location.latitude) + abs(longitude - location.longitude) }
    }

    var merged: Boolean = false

    fun getPriorityCategory(): MapCategory? {
        // Only an empty, non-null list uses the source fallback, while a null list ends in null
        // through the else branch.
        return if (categories != null && categories.isEmpty()) {
            when (item.source) {
                "mapbox_places" -> {
                    MapCategoryUtils.getMyTripTicketCategory()
                }
                "mapbox_hotels" -> {
                    MapCategoryUtils.getMyHotelMapCategory()
                }
                else -> {
                    null
                }
            }
        } else {
            // Picks the lowest sortOrder among categories without the special slug, and uses the
            // first category if every one has that slug.
            categories?.filter { it.slug != "erics-tip" }?.minByOrNull { it.sortOrder }
                ?: categories?.firstOrNull()
        }
    }

    fun getMarkerCategory(dropdownCategoryId: String): MapCategory? {
        // These two dropdown ids use the priority category, while other ids match by id and then
        // fall back to the first category.
        return if (dropdownCategoryId == "16" || dropdownCategoryId == "12") {
            getPriorityCategory()
        } else {
            categories?.firstOrNull { it.mapCategoryId == dropdownCategoryId }
                ?: categories?.firstOrNull()
        }
    }

    fun getFirstLocation(): Location? {
        return locations?.firstOrNull()
    }

    val hasLocations: Boolean
        get() = locations?.isNotEmpty() == true

    override fun getTitle(resources: Resources): String {
        return if (item.customName != null) {
            item.customName.uppercase()
        } else item.name.uppercase()
    }

    /**
     * Equality and hash use only item.itemId, so entries with different categories or locations
     * collapse in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return other is MapItemDto && item.itemId == other.item.itemId
    }

    override fun hashCode(): Int {
        return item.itemId.hashCode()
    }

    companion object {

        fun toMergedItem(items: List<MapItemDto>): MapItemDto {
            // joinToString separates ids with a comma and space, so ids a and b give "a, b", and a
            // single input keeps its own id and equals the original.
            val itemId = items.joinToString { it.item.itemId }

            val item = Item(
                itemId = itemId,
                name = "",
                description = null, practicalInformation = null, tip = null, price = null,
                sortOrder = 0, ticketName = null,
                modified = Date(),
                image = Item.Image(
                    "",
                    "",
                    "",
                    "",
                    null,
                )
            )
            // Categories and locations come only from the first input, and an empty input list
            // yields null for both.
            return MapItemDto(
                item = item,
                categories = items.firstOrNull()?.categories,
                locations = items.firstOrNull()?.locations,
            ).apply {
                merged = true
            }
        }

    }
}
