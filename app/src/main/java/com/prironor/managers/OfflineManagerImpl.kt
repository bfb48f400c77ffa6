/*
 * Keeps a local Room database and a key-value store in step with the remote content API, and
 * serves the cached content back to the screens. Download methods fetch per-locale data through
 * apiV2, map each API model to a database entity or a stored value, and set a cached flag in
 * keyValueStorage; the is...Cached and isMenuDataAvailable checks read those flags back to decide
 * whether a download is needed. downloadAndCacheNewData compares stored content timestamps with
 * fresh ones and reruns only the sections whose timestamp changed, then saves the new timestamps.
 * Item writes go through processFullItemUpdate or processDeltaItemUpdate, which clear
 * cross-references, rebuild them with insertCrossReferences and then write rows with insertItems,
 * keeping favorite flags and custom names. Read methods load items from the DAOs and wrap each in
 * a MapItemDto together with its categories and locations.
 */
package com.prironor.managers

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.prironor.R
import com.prironor.api.ApiV2
import com.prironor.api.models.ApiItem
import com.prironor.api.models.ApiMenuSection
import com.prironor.extensions.getLocalizedResources
import com.prironor.firebase.FirebaseRemoteConfigKeys
import com.prironor.menu.MenuData
import com.prironor.room.AppDatabase
import com.prironor.room.Item
import com.prironor.room.ItemLocationCrossRef
import com.prironor.room.ItemTicketCrossRef
import com.prironor.room.Location
import com.prironor.room.MapCategory
import com.prironor.room.MapCategoryItemCrossRef
import com.prironor.room.MapCategoryUtils
import com.prironor.room.MenuCategory
import com.prironor.room.Route
import com.prironor.room.RouteItemCrossRef
import com.prironor.room.Ticket
import com.prironor.room.dto.MapItemDto
import com.prironor.room.dto.RouteItemDto
import com.prironor.utils.RouteUtils
import com.prironor.utils.Utils
import com.prironor.walkingroutes.model.BundlesWithPackagesWrapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.LocalDateTime
import java.util.Locale

class OfflineManagerImpl(
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val analyticsManager: AnalyticsManager,
    private val apiV2: ApiV2,
    private val keyValueStorage: KeyValueStorage,
    private val metroDownloader: MetroDownloader,
    private val imagesDownloader: ImagesDownloader,
    private val remoteConfig: FirebaseRemoteConfig,
) : OfflineManager {

    /**
     * Built once, from the first application locale or else the device default; because it is
     * lazy, a later locale change is not seen by this instance.
     */
    private val resources by lazy {
        val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.getDefault()
        context.getLocalizedResources(locale.language)
    }

    override fun isNetworkAvailable(): Boolean {
        return Utils.isNetworkAvailable(context)
    }

    override fun isLocalizedDataCached(): Boolean {
        // True only when a current data locale is stored, it equals the requested dataLocale, and
        // the schema version saved after the last full download does not call for a content update
        // against the open database's version.
        return keyValueStorage.currentDataLocale.isNullOrEmpty().not () &&
            keyValueStorage.dataLocale == keyValueStorage.currentDataLocale &&
            !AppDatabase.requiresContentUpdate(
                keyValueStorage.roomVersion,
                appDatabase.openHelper.writableDatabase.version,
            )
    }

    override fun isNonLocalizedDataCached(): Boolean {
        // All three non-localized flags must be set; one missing flag is enough to report the data
        // as not cached.
        return keyValueStorage.isMapCached && keyValueStorage.isImagesCached && keyValueStorage.isMetroCached
    }

    override fun isDiskSpaceAvailable(): Boolean {
        // Strictly greater, so free space exactly equal to the stored requirement counts as not
        // enough.
        return Utils.getAvailableStorageSpaceInByte() > keyValueStorage.storageSpaceNeededInByte
    }

    override fun isMenuDataAvailable(): Boolean {
        // A non-null eventsUrl stands for contact information having been loaded, since
        // downloadAndCacheContactInformation writes it in the same step.
        return keyValueStorage.eventsUrl != null &&
            keyValueStorage.isMenuCategoriesCached &&
            keyValueStorage.isItemsCached
    }

    override suspend fun invalidateCachesIfNeeded() {
        // Within this class this is the only write to isMapCached, and it happens without any
        // download.
        keyValueStorage.isMapCached = true
    }

    override suspend fun downloadAndCacheNonLocalizedData() {
        // If the image download throws, the metro download is skipped and isMetroCached keeps its
        // old value.
        downloadAndCacheImages()
        downloadAndCacheMetro()
    }

    /**
     * This method downloads all the localized data and caches the data in our local database.
     */
    override suspend fun downloadAndCacheLocalizedData() {
        // Items come first and content timestamps last. If any step throws, the locale and
        // roomVersion below are not written, so isLocalizedDataCached stays false and a full
        // download is attempted again.
        downloadAndCacheAllItems()
        downloadAndCacheRoutes()
        downloadAndCacheMapCategories()
        downloadAndCacheMenuCategories()
        downloadAndCacheMenuSections()
        downloadAndCacheContactInformation()
        downloadAndCacheContentTimestamps()

        // Writing the locale and schema version last marks the full set as complete for
        // isLocalizedDataCached.
        keyValueStorage.updateCurrentDataLocale()
        keyValueStorage.roomVersion = appDatabase.openHelper.writableDatabase.version
    }

    override suspend fun downloadAndCacheNewData() {
        val cachedUpdates = keyValueStorage.updates
        // Each field of the fetched timestamps is compared with the stored one, and only sections
        // whose value differs are downloaded again.
        val newUpdates = apiV2.getContentTimestamps()

        if (cachedUpdates.items != newUpdates.items) {
            // The previously stored items timestamp, not the new one, is sent as the modified
            // value for the delta request.
            downloadAndCacheDeltaItems(modified = cachedUpdates.items)
        }

        if (cachedUpdates.mapCategories != newUpdates.mapCategories) {
            downloadAndCacheMapCategories()
        }

        if (cachedUpdates.menuCategories != newUpdates.menuCategories) {
            downloadAndCacheMenuCategories()
        }

        if (cachedUpdates.menuSections != newUpdates.menuSections) {
            downloadAndCacheMenuSections()
        }

        // Images and metro are non-localized, but this method refreshes them as well when their
        // timestamps change.
        if (cachedUpdates.images != newUpdates.images) {
            downloadAndCacheImages()
        }

        if (cachedUpdates.metro != newUpdates.metro) {
            downloadAndCacheMetro()
        }

        if (cachedUpdates.routes != newUpdates.routes) {
            downloadAndCacheRoutes()
        }

        /**
         * Contact information is fetched again only when it is missing.
         */
        if (keyValueStorage.eventsUrl == null) downloadAndCacheContactInformation()

        // New timestamps are saved only after every refresh above has succeeded; if one throws,
        // the old values stay and the changed sections are found again on the next call.
        keyValueStorage.updates = newUpdates
        // Records the local time of this successful sync.
        keyValueStorage.lastUpdated = LocalDateTime.now()
    }

    override suspend fun downloadAndCacheAllItems() {
        val allItems = apiV2.getItems(locale = keyValueStorage.dataLocale)
        // A full update replaces all API items and all cross-references; see
        // processFullItemUpdate.
        processFullItemUpdate(allItems)
    }

    override suspend fun downloadAndCacheDeltaItems(modified: String) {
        // Updated and deleted items are fetched with the same modified value and then applied
        // together.
        val updatesItems = apiV2.getUpdatedItems(
            locale = keyValueStorage.dataLocale,
            modified = modified,
        )
        val deletedItems = apiV2.getDeletedItems(
            locale = keyValueStorage.dataLocale,
            modified = modified,
        )

        processDeltaItemUpdate(updates = updatesItems, deletes = deletedItems)
    }

    override suspend fun downloadAndCacheRoutes() {
        // The fetch happens before deleteAll, so a failed request leaves the stored routes in
        // place.
        val allRoutes = apiV2.getRoutes(locale = keyValueStorage.dataLocale)

        val routeDao = appDatabase.routeDao()

        /**
         * Remove all saved routes, then recreate them all.
         */
        routeDao.deleteAll()

        // Coordinates become "lng/lat" pairs joined by "|", as Route.points reads them. Item order is
        // stored as "id:order" pairs, the preview as ids, each joined with "|" too.
        val routes = allRoutes.map { route ->
            val coordinates = route.coordinates.joinToString(separator = "|", transform = RouteCoordinateLabel)
            // The first item marked "start" (or "end") wins; with no such item the literal
            // "<NO_ID>" is stored.
            val startId = route.items.firstOrNull { it.position == "start" }?.id ?: "<NO_ID>"
            val endId = route.items.firstOrNull { it.position == "end" }?.id ?: "<NO_ID>"
            val itemsJoined = route.items.joinToString(separator = "|", transform = RouteItemLabel)
            // Only items flagged preview are kept here; with none, the stored preview string is
            // empty.
            val previewItemsJoined = route.items.filter { it.preview }.joinToString(separator = "|", transform = RouteItemId)

            // apiEnabled is stored true only when the API value equals 1.
            Route(
                routeId = route.id,
                name = route.name,
                description = route.description,
                slug = route.slug,
                image = route.image,
                imageModified = route.imageModified,
                type = route.type,
                duration = route.duration,
                distance = route.distance,
                coordinates = coordinates,
                tip = route.tip,
                modified = route.modified,
                apiEnabled = route.apiEnabled == 1,
                sortOrder = route.sortOrder,
                startItemId = startId,
                endItemId = endId,
                lastWalked = route.lastWalked,
                itemsOrder = itemsJoined,
                itemsPreview = previewItemsJoined,
                previewImage = route.preview,
                previewImagePurchased = route.previewPurchased,
            )
        }

        routeDao.insert(routes = routes)
        // Set only after the insert returns, so a failed insert leaves the flag unchanged.
        keyValueStorage.isRoutesCached = true
    }

    override suspend fun downloadAndCacheMapCategories() {
        val allCategories = apiV2.getMapCategories(locale = keyValueStorage.dataLocale)

        // There is no deleteAll here, so this method does not remove categories that the API no
        // longer returns.
        val mapCategoryDao = appDatabase.mapCategoryDaoKt()

        val mapCategories = allCategories.map { category ->
            MapCategory(
                mapCategoryId = category.id,
                name = category.name,
                slug = category.slug,
                color = category.color,
                sortOrder = category.sortOrder,
                modified = category.modified,
                iconData = category.iconData,
                excludeFromAll = category.excludeFromAll ?: false,
            )
        }

        // excludeFromAll defaults to false above; categories marked true are left out of the All
        // map view through loadExcluded in getMapItems.
        mapCategoryDao.insert(categories = mapCategories)
        keyValueStorage.isMapCategoriesCached = true
    }

    override suspend fun downloadAndCacheMenuCategories() {
        // The fetch happens before the delete, so a failed request keeps the old categories.
        val menuCategories = apiV2.getMenuCategories(locale = keyValueStorage.dataLocale)

        val categoryDao = appDatabase.menuCategoryDaoKt()

        /**
         * Remove all saved categories, then recreate them all.
         */
        categoryDao.deleteAll()

        val menuItemCategories = menuCategories.map { category ->
            MenuCategory(
                menuCategoryId = category.id,
                name = category.name,
                slug = category.slug,
                color = category.color,
                sortOrder = category.sortOrder,
            )
        }

        // No flag is set here; isMenuCategoriesCached is set by downloadAndCacheMenuSections.
        categoryDao.insert(categories = menuItemCategories)
    }

    override suspend fun downloadAndCacheMenuSections() {
        val menuSections = apiV2.getMenuSections(locale = keyValueStorage.dataLocale)
        // Menu sections go to keyValueStorage rather than the database, and getMenuCategories
        // reads them from there.
        keyValueStorage.menuSections = menuSections
        // isMenuDataAvailable reads this flag, together with isItemsCached and eventsUrl.
        keyValueStorage.isMenuCategoriesCached = true
    }

    override suspend fun downloadAndCacheImages() {
        imagesDownloader.downloadAndCacheKt()
        keyValueStorage.isImagesCached = true
    }

    override suspend fun downloadAndCacheMetro() {
        metroDownloader.downloadAndCacheKt()
        keyValueStorage.isMetroCached = true
    }

    override suspend fun downloadAndCacheContactInformation() {
        // On any failure an analytics event is sent and the error is rethrown; eventsUrl then
        // stays null, so downloadAndCacheNewData tries again.
        try {
            val info = apiV2.getContactInformation(locale = keyValueStorage.dataLocale)
            keyValueStorage.ericEmail = info.mail
            keyValueStorage.mailChimpListID = info.mailChimpListID
            keyValueStorage.eventsUrl = info.eventsUrl
            keyValueStorage.mailChimpApiKey = info.mailChimpApiKey
            // transfersUrl comes from app string resources through context, not from the API
            // response.
            keyValueStorage.transfersUrl = context.getString(R.string.transfers_url)
        } catch (e: Throwable) {
            analyticsManager.send("MapDownloadFailed")
            throw e
        }
    }

    override suspend fun downloadAndCacheContentTimestamps() {
        // Stored as the baseline that downloadAndCacheNewData compares against.
        keyValueStorage.updates = apiV2.getContentTimestamps()
    }

    override suspend fun getItems(query: String): List<MapItemDto> {
        val items = appDatabase.itemDaoKt().search(query = query)
        // Route items are left out of search results; every remaining item costs one category
        // query and one location query.
        return items.filterNot { it.isRouteItem }.map { item ->
            val categories = appDatabase.mapCategoryDaoKt().loadCategories(itemId = item.itemId)?.categories
            val locations = appDatabase.locationDaoKt().loadLocations(itemId = item.itemId)?.locations

            MapItemDto(item, categories = categories, locations = locations)
        }
    }

    override suspend fun getMenuCategories(): List<ApiMenuSection> {
        // Each walking route gets its walkingRouteType from remote config before the routes are
        // passed to MenuData.
        val routes = appDatabase.routeDao().load("walking")
        routes.onEach { route ->
            route.walkingRouteType = RouteUtils.getRouteType(
                route = route,
                firebaseRemoteConfig = remoteConfig,
            )
        }

        // Throws a NullPointerException if downloadAndCacheMenuSections has never stored sections.
        val menuSections = keyValueStorage.menuSections!!

        /**
         * Go through all the sections and modify the content of it to handle any
         * special situations.
         */
        MenuData.modifySections(menuSections, resources, this, routes)

        /**
         * Sort the sections.
         */
        return menuSections.sortedBy { it.sortOrder }
    }

    override suspend fun getMenuItems(menuId: String?): List<Item> {
        return when {
            // A null menuId loads every item rather than one category's items.
            menuId != null -> appDatabase.itemDaoKt().loadItems(menuCategoryId = menuId).sortedBy { it.sortOrder }
            else -> appDatabase.itemDaoKt().loadAllItems().sortedBy { it.sortOrder }
        }
    }

    override suspend fun getMapCategories(): List<MapCategory> {
        val categories = appDatabase.mapCategoryDaoKt().loadAll().toMutableList()

        // always add these categories to the map categories
        categories.addAll(
            listOf(
                MapCategoryUtils.getMyHotelMapCategory(resources = resources),
                MapCategoryUtils.getMyTripTicketCategory(resources = resources),
            ),
        )

        // Sorting runs after the two fixed categories are added, so they land by their own
        // sortOrder among the loaded ones.
        return categories.sortedBy { it.sortOrder }
    }

    override suspend fun getMapItems(mapCategory: MapCategory): List<MapItemDto> {
        return when {
            // The when is both returned and given explicit returns, so each branch ends the method
            // with its own list.
            mapCategory.isNone -> return emptyList()
            mapCategory.isAll -> {
                val mapCategoryDaoKt = appDatabase.mapCategoryDaoKt()
                // Items whose only categories are marked excludeFromAll are not loaded for the All
                // view.
                val ids = mapCategoryDaoKt.loadExcluded().map { it.mapCategoryId }
                val itemsWithCategories = mapCategoryDaoKt.loadAllItems(excludedIds = ids)
                // An item in several categories shows up once per category here; Kotlin's toSet
                // keeps first-seen order, so each item stays where it was first found.
                val mapItems = itemsWithCategories.flatMap { categoryWithItems ->
                    categoryWithItems.items.filterNot { it.isRouteItem }.map { item ->
                        val categories =
                            appDatabase.mapCategoryDaoKt().loadCategories(itemId = item.itemId)?.categories
                        val locations = appDatabase.locationDaoKt().loadLocations(itemId = item.itemId)?.locations

                        MapItemDto(item, categories = categories, locations = locations)
                    }
                }.toSet()
                return mapItems.toList() // remove any duplicate items
            }
            // My Trip and My Hotel have their own loaders instead of category queries.
            mapCategory.isMyTrip -> getMyTripItems()
            mapCategory.isMyHotel -> getMyHotelItems()
            // Callers must use getRoutes for route data; asking for the routes category here
            // always throws.
            mapCategory.isRoutes -> throw Exception("Route data needs to be handled outside of regular map items.")
            else ->
                appDatabase.mapCategoryDaoKt().loadItems(
                    mapCategoryId = mapCategory.mapCategoryId,
                )?.items?.filterNot { it.isRouteItem }?.map { item ->
                    val categories = appDatabase.mapCategoryDaoKt().loadCategories(itemId = item.itemId)?.categories
                    val locations = appDatabase.locationDaoKt().loadLocations(itemId = item.itemId)?.locations

                    MapItemDto(item, categories = categories, locations = locations)
                } ?: return emptyList()
        }
    }

    override suspend fun getMapItems(slug: String): List<MapItemDto> {
        return appDatabase.mapCategoryDaoKt().loadItemsBySlug(
            slug = slug,
        )?.items?.filterNot { it.isRouteItem }?.map { item ->
            val categories = appDatabase.mapCategoryDaoKt().loadCategories(itemId = item.itemId)?.categories

            // Unlike the other item loaders, this one does not load locations and passes null.
            MapItemDto(item, categories = categories, locations = null)
        } ?: return emptyList()
    }

    /**
     * Wraps a single item with its stored categories and locations.
     */
    override suspend fun getMapItem(item: Item): MapItemDto {
        val categories = appDatabase.mapCategoryDaoKt().loadCategories(itemId = item.itemId)?.categories
        val locations = appDatabase.locationDaoKt().loadLocations(itemId = item.itemId)?.locations

        return MapItemDto(item, categories = categories, locations = locations)
    }

    /**
     * Get all favorite items and all items that are just in the My Trip section
     */
    override suspend fun getMyTripItems(): List<MapItemDto> {
        // Favorites keep their real map categories, while my-place items below get a single fixed
        // category.
        val favorites = appDatabase.itemDaoKt().loadFavorites().map { item ->
            val categories = appDatabase.mapCategoryDaoKt().loadCategories(itemId = item.itemId)?.categories
            val locations = appDatabase.locationDaoKt().loadLocations(itemId = item.itemId)?.locations

            MapItemDto(item, categories = categories, locations = locations)
        }

        val myPlaces = appDatabase.itemDaoKt().loadMyPlaces().map { item ->
            val categories = listOf(MapCategoryUtils.getMyPlacesTicketCategory())
            val locations = appDatabase.locationDaoKt().loadLocations(itemId = item.itemId)?.locations

            MapItemDto(item, categories = categories, locations = locations)
        }

        // Favorites come first in the result, followed by my places.
        return favorites + myPlaces
    }

    override suspend fun getMyHotelItems(): List<MapItemDto> {
        // Hotel items are given the same fixed category as My Trip places.
        return appDatabase.itemDaoKt().loadMyHotels().map { item ->
            val categories = listOf(MapCategoryUtils.getMyPlacesTicketCategory())
            val locations = appDatabase.locationDaoKt().loadLocations(itemId = item.itemId)?.locations

            MapItemDto(item, categories = categories, locations = locations)
        }
    }

    override suspend fun getRoutes(): List<RouteItemDto> {
        // Example: purchasedSkus {"p1"} with package p1 listing routes r1 and r2 gives ["r1",
        // "r2", "p1"], so r1 is purchased and r3 is not. Raw SKU ids are appended as well, so a
        // route whose id equals a purchased SKU also counts.
        val purchasedSkus = keyValueStorage.purchasedSkus.toSet()

        val bundlesWithPackages = BundlesWithPackagesWrapper.fromJson(
            remoteConfig.getString(FirebaseRemoteConfigKeys.WALKING_ROUTE_PACKAGES.keyName),
        )

        // Archived packages are included, so a purchase of a package that is no longer offered
        // still unlocks its routes.
        val allSkus = bundlesWithPackages.packages + bundlesWithPackages.bundles + bundlesWithPackages.archivedPackages

        val purchasedSkusRouteIds = allSkus
            .filter { purchasedSkus.contains(it.id) }
            .flatMap { it.routeIds } + purchasedSkus

        val allRoutes = appDatabase.routeDao().loadRoutesAndItems()

        return allRoutes.map { routeWithItems ->
            val route = routeWithItems.route
            // The route entity is changed in place before it is wrapped.
            route.walkingRouteType = RouteUtils.getRouteType(
                route = routeWithItems.route,
                firebaseRemoteConfig = remoteConfig,
            )

            val items = routeWithItems.items.map { item ->
                val categories = listOf(MapCategoryUtils.getRoutesTicketCategory(resources = resources))
                val locations = appDatabase.locationDaoKt().loadLocations(itemId = item.itemId)?.locations

                MapItemDto(item, categories = categories, locations = locations)
            }

            RouteItemDto(
                route = route,
                mapItems = items,
                isPurchased = purchasedSkusRouteIds.contains(routeWithItems.route.routeId),
                keyValueStorage = keyValueStorage,
            )
        }
    }

    override val hasPurchasedRoutes: Boolean
        get() = keyValueStorage.purchasedSkus.isNotEmpty()

    private suspend fun processDeltaItemUpdate(updates: List<ApiItem>, deletes: List<String>) {
        // Updated favorites keep the favorite flag and customName, as in the full update.
        val favorites = appDatabase.itemDaoKt().loadFavorites().associateBy { it.itemId }
        // Only updated items that match an existing favorite by id are marked; a favorite not in
        // updates keeps its stored row.
        updates.forEach { apiItem -> favorites[apiItem.id]?.let { apiItem.isFavorite = true; apiItem.customName = it.customName } }
        // The joins of updated and deleted items are cleared together, so no stale links remain
        // for either group.
        val ids = updates.map { it.id } + deletes
        /**
         * Remove the cross-references of all updated and deleted items, they are
         * recreated below for the updated items.
         */
        appDatabase.mapCategoryDaoKt().deleteJoins(itemIds = ids)
        appDatabase.locationDaoKt().deleteJoins(itemIds = ids)
        appDatabase.ticketDaoKt().deleteJoins(itemIds = ids)
        appDatabase.routeDao().deleteJoins(itemIds = ids)

        /**
         * Delete any items that need to be deleted.
         */
        appDatabase.itemDaoKt().deleteItems(itemIds = deletes)

        /**
         * Insert ALL whether new or existing.
         *
         * Insert new cross-references and then finally the items.
         */
        insertCrossReferences(items = updates)
        // Cross-references are written before the item rows, in the same order as the full update.
        insertItems(items = updates)

        // Set only when every step above has finished without throwing.
        keyValueStorage.isItemsCached = true
    }

    private suspend fun processFullItemUpdate(items: List<ApiItem>) {
        // For each stored favorite, the first API item with the same id takes its favorite flag
        // and customName, which insertItems then writes back.
        val favorites = appDatabase.itemDaoKt().loadFavorites()

        favorites.forEach { item ->
            items.firstOrNull { apiItem ->
                apiItem.id == item.itemId
            }?.apply {
                isFavorite = true
                customName = item.customName
            }
        }

        // Custom hotels and places are read with their locations before deleteAllJoins removes
        // their location joins.
        val customHotels = getMyHotelItems()
        val customLocations = getMyPlacesItems()

        /*
         * Remove all cross-references, then reinsert them.
         */
        appDatabase.mapCategoryDaoKt().deleteAllJoins()
        appDatabase.locationDaoKt().deleteAllJoins()
        appDatabase.ticketDaoKt().deleteAllJoins()
        appDatabase.routeDao().deleteAllJoins()

        /**
         * Custom hotels and locations cross-references were just deleted, thus restore them
         * before inserting the rest of the items.
         */
        restoreCrossReferences(mapItems = customHotels + customLocations)

        /**
         * Insert cross-references then items.
         */
        insertCrossReferences(items = items)

        /**
         * Delete the stored API items and reinsert them all.
         */
        appDatabase.itemDaoKt().deleteAll("api")
        insertItems(items = items)

        // Set only after the items are written, so a failed full update leaves the flag unchanged.
        keyValueStorage.isItemsCached = true
    }

    /**
     * Items whose category, location, ticket or route list is null are skipped in that pass.
     * Location and ticket rows are inserted before their joins; route rows are not written here,
     * only the route-to-item links, since routes come from downloadAndCacheRoutes.
     */
    private suspend fun insertCrossReferences(items: List<ApiItem>) {
        // for items added or updated, make sure all their map categories have been added as well
        items.forEach { item ->
            item.mapCategories?.let { mapCategories ->
                appDatabase.mapCategoryDaoKt().insertJoins(
                    joins = mapCategories.map { mapCategory ->
                        MapCategoryItemCrossRef(mapCategoryId = mapCategory.id, itemId = item.id)
                    },
                )
            }
        }

        // add all locations for the item to our local database
        items.forEach { item ->
            item.locations?.let { locations ->
                appDatabase.locationDaoKt().insert(
                    locations = locations.map { location ->
                        Location(
                            locationId = location.id,
                            address = location.address,
                            apartment = location.apartment,
                            city = location.city,
                            state = location.state,
                            zipCode = location.zipCode,
                            country = location.country,
                            latitude = location.coordinate.latitude,
                            longitude = location.coordinate.longitude,
                        )
                    },
                )
            }
        }

        // for items added or updated, make sure their locations are tied to the item
        items.forEach { item ->
            item.locations?.let { locations ->
                appDatabase.locationDaoKt().insertJoins(
                    joins = locations.map { location ->
                        ItemLocationCrossRef(itemId = item.id, locationId = location.id)
                    },
                )
            }
        }

        // insert tickets for items
        items.forEach { item ->
            item.tickets?.let { tickets ->
                appDatabase.ticketDaoKt().insert(
                    tickets = tickets.map { ticket ->
                        Ticket(
                            ticketId = ticket.id,
                            name = ticket.name,
                            url = ticket.url,
                            price = ticket.price,
                            available = ticket.available ?: true,
                            notificationSubject = ticket.notificationSubject,
                            notificationBody = ticket.notificationBody,
                        )
                    },
                )
            }
        }

        // for items added or updated, make sure their tickets are tied to the item
        items.forEach { item ->
            item.tickets?.let { tickets ->
                appDatabase.ticketDaoKt().insertJoins(
                    joins = tickets.map { ticket ->
                        ItemTicketCrossRef(itemId = item.id, ticketId = ticket.id)
                    },
                )
            }
        }

        // for items added or updated, make sure their routes are tied to the item
        items.forEach { item ->
            item.routes?.let { routes ->
                appDatabase.routeDao().insertJoins(
                    joins = routes.map { route ->
                        RouteItemCrossRef(routeId = route.id, itemId = item.id)
                    },
                )
            }
        }
    }

    /**
     * Example: locations "A" and "B" give addresses "A, B"; filter terms x and y give tags "x,y".
     */
    private suspend fun insertItems(items: List<ApiItem>) {
        val modelItems = items.map { item ->
            val firstTicketName = item.tickets?.firstOrNull()?.name
            val firstTicketPrice = item.tickets?.firstOrNull()?.price

            // Location addresses use the default ", " separator, while filter terms and route ids use
            // ",". menuIds is wrapped in commas, so "3,7" becomes ",3,7,", which bounds
            // every id on both sides.
            Item(
                itemId = item.id,
                name = item.name,
                description = item.description,
                practicalInformation = item.practicalInformation,
                tip = item.tip,
                price = firstTicketPrice,
                modified = item.modified,
                image = item.image?.let { image ->
                    Item.Image(
                        h480 = image.h480,
                        h720 = image.h720,
                        h1080 = image.h1080,
                        h1440 = image.h1440,
                        fileName = image.fileName,
                    )
                },
                addresses = item.locations?.joinToString { it.address },
                isPopular = item.isPopular,
                sortOrder = item.sortOrder,
                tags = item.filterTerms?.joinToString(separator = ","),
                isRouteItem = (item.routes?.isNotEmpty()) ?: false,
                routeIds = item.routes?.joinToString(separator = ",") { it.id },
                menuIds = item.getMenuIdsJoined()?.let { ",$it," },
                ticketName = firstTicketName,
                customName = item.customName,
                isFavorite = item.isFavorite,
            )
        }

        appDatabase.itemDaoKt().insert(items = modelItems)
    }

    /**
     * Categories are left null because only the locations are needed when processFullItemUpdate
     * restores joins.
     */
    private suspend fun getMyPlacesItems(): List<MapItemDto> {
        return appDatabase.itemDaoKt().loadMyPlaces().map { item ->
            val locations = appDatabase.locationDaoKt().loadLocations(itemId = item.itemId)?.locations
            return@map MapItemDto(item, categories = null, locations = locations)
        }
    }

    /**
     * Restore the item to location cross-reference between Item and Location table.
     */
    private suspend fun restoreCrossReferences(mapItems: List<MapItemDto>) {
        // Each custom item gets back only its first location; items without locations are dropped
        // by mapNotNull.
        appDatabase.locationDaoKt().insertJoins(
            mapItems.mapNotNull { item ->
                item.locations?.firstOrNull()?.let { location ->
                    ItemLocationCrossRef(itemId = item.item.itemId, locationId = location.locationId)
                }
            },
        )
    }
}
