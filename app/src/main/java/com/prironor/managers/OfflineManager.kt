/*
 * Declares the offline-content contract: suspending downloadAndCache operations that fetch data
 * and store it locally, and suspending getters that return cached map items, menu items,
 * categories and routes. It also declares non-suspending checks of cache, disk, network and
 * purchase state that callers can test before downloading.
 */
package com.prironor.managers

import com.prironor.api.models.ApiMenuSection
import com.prironor.room.Item
import com.prironor.room.MapCategory
import com.prironor.room.dto.MapItemDto
import com.prironor.room.dto.RouteItemDto

interface OfflineManager {
    suspend fun downloadAndCacheDeltaItems(modified: String)
    suspend fun downloadAndCacheNonLocalizedData()
    suspend fun downloadAndCacheLocalizedData()
    suspend fun downloadAndCacheAllItems()
    suspend fun downloadAndCacheNewData()
    suspend fun downloadAndCacheContentTimestamps()
    suspend fun downloadAndCacheContactInformation()
    suspend fun downloadAndCacheMapCategories()
    suspend fun downloadAndCacheMenuSections()
    suspend fun downloadAndCacheMenuCategories()
    suspend fun downloadAndCacheImages()
    suspend fun downloadAndCacheRoutes()
    suspend fun downloadAndCacheMetro()
    suspend fun getItems(query: String): List<MapItemDto>
    /**
     * Overloaded with the slug version below, and Kotlin picks one by the argument type,
     * MapCategory or String.
     */
    suspend fun getMapItems(mapCategory: MapCategory): List<MapItemDto>
    suspend fun getMapItem(item: Item): MapItemDto
    suspend fun getMapItems(slug: String): List<MapItemDto>
    /**
     * The null default is declared only here. Overriding implementations inherit it and may not
     * declare their own, so a bare getMenuItems() call passes null.
     */
    suspend fun getMenuItems(menuId: String? = null): List<Item>
    suspend fun getMapCategories(): List<MapCategory>
    suspend fun getMenuCategories(): List<ApiMenuSection>
    suspend fun getMyHotelItems(): List<MapItemDto>
    suspend fun getMyTripItems(): List<MapItemDto>
    suspend fun getRoutes(): List<RouteItemDto>
    /**
     * The is* checks and hasPurchasedRoutes are not suspending, so callers can use them
     * outside a coroutine.
     */
    fun isDiskSpaceAvailable(): Boolean
    fun isLocalizedDataCached(): Boolean
    fun isMenuDataAvailable(): Boolean
    fun isNetworkAvailable(): Boolean
    fun isNonLocalizedDataCached(): Boolean
    suspend fun invalidateCachesIfNeeded()
    /**
     * Because this is a val, an implementation may back it with a stored value or with a custom
     * getter evaluated on each read.
     */
    val hasPurchasedRoutes: Boolean
}
