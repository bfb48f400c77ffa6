/*
 * Builds the walking-route listing by joining routes from the Room database with billing product
 * details and with bundle and package definitions parsed from a remote config JSON string.
 * fetchWalkingRoutes collects the owned route ids from direct purchases and from purchased
 * bundles, packages and archived packages. It then flags products as purchased and groups the
 * routes by package. routeWithProduct calls fetchWalkingRoutes again to decide between the full
 * item list and the preview items. The trip methods write the favorite flag back through the route
 * DAO.
 */
package com.prironor.walkingroutes.repository

import com.prironor.R
import com.prironor.billing.BillingManager
import com.prironor.firebase.FirebaseRemoteConfigKeys
import com.prironor.managers.KeyValueStorage
import com.prironor.room.AppDatabase
import com.prironor.room.Route
import com.prironor.toEpoch
import com.prironor.utils.RouteUtils
import com.prironor.walkingroutes.model.Bundle
import com.prironor.walkingroutes.model.BundleWithProduct
import com.prironor.walkingroutes.model.BundlesWithPackagesWrapper
import com.prironor.walkingroutes.model.ItemWithOrder
import com.prironor.walkingroutes.model.PackageWithRoutes
import com.prironor.walkingroutes.model.RouteWithProduct
import com.prironor.walkingroutes.model.RouteWithProductAndItems
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RouteRepositoryImpl(
    private val routeType: String = "walking",
    private val appDatabase: AppDatabase,
    private val billingManager: BillingManager,
    private val remoteConfig: FirebaseRemoteConfig,
    private val keyValueStorage: KeyValueStorage,
) : RouteRepository {
    override suspend fun fetchWalkingRoutes(): RouteRepository.RoutesBundlePackagesWrapper {
        val routes = appDatabase.routeDao().load(routeType)
        // map runs only for its side effect: each route's walkingRouteType is set in place and the
        // resulting list is discarded.
        routes.map { it.walkingRouteType = RouteUtils.getRouteType(it, remoteConfig) }

        val productSkusList = routes.map { it.routeId }
        val productDetailsList = billingManager.getProducts(productSkusList)
        // Starts with the route SKUs that billing reports as purchased; it stays mutable so that
        // routes granted by bundles can be added.
        val activeIds = productDetailsList.filter { it.purchased }.map { it.sku }.toMutableSet()

        val bundlesWrapper = bundlesWithProducts()
        // Every route id in a purchased bundle counts as owned; bundles without a matching product
        // were already dropped in wrapWithProducts, so they grant nothing.
        bundlesWrapper.bundles.filter { it.product?.purchased ?: false }.forEach { bundleWithProduct ->
            activeIds.addAll(bundleWithProduct.bundle.routeIds)
        }
        bundlesWrapper.packages.filter { it.product?.purchased ?: false }.forEach { bundleWithProduct ->
            activeIds.addAll(bundleWithProduct.bundle.routeIds)
        }
        bundlesWrapper.archivedPackages.filter { it.product?.purchased ?: false }.forEach { bundleWithProduct ->
            activeIds.addAll(bundleWithProduct.bundle.routeIds)
        }

        // A package counts as bought once all of its routes are owned, e.g. routes A and B bought
        // separately mark package [A, B] purchased; a package with no route ids always passes
        // containsAll.
        bundlesWrapper.packages.forEach { bundleWithProduct ->
            if (activeIds.containsAll(bundleWithProduct.bundle.routeIds)) {
                bundleWithProduct.product?.purchased = true
            }
        }

        val routesWithProducts = routes.map { route ->
            val productDetails = productDetailsList.find { it.sku == route.routeId }
            // Routes owned through a bundle get their own product flagged; a route with no product
            // details keeps a null product.
            if (productDetails != null && activeIds.contains(productDetails.sku)) {
                productDetails.purchased = true
            }
            RouteWithProduct(route, productDetails)
        }
        // Package route ids with no loaded route are skipped by mapNotNull.
        val packagesWithRoutes = bundlesWrapper.packages.map { bundleWithPackage ->
            val bundleRoutes = bundleWithPackage.bundle.routeIds.mapNotNull { routeId ->
                routesWithProducts.find { it.route.routeId == routeId }
            }
            PackageWithRoutes(bundleWithPackage, bundleRoutes)
        }

        // Only the first bundle is offered, and only while its product is unpurchased and not all
        // of its routes are owned; otherwise the result is null.
        val bundle = bundlesWrapper.bundles
            .firstOrNull()
            .takeIf { it?.product?.purchased == false }
            .takeIf { !activeIds.containsAll(it?.bundle?.routeIds.orEmpty()) }
        return RouteRepository.RoutesBundlePackagesWrapper(bundle, routesWithProducts, packagesWithRoutes)
    }

    override suspend fun routeWithProduct(routeId: String): RouteWithProductAndItems {
        val routeAndItems = appDatabase.routeDao().loadItems(routeId)
        // A missing route is reported to Crashlytics and then surfaces as a BillingException
        // carrying a string resource.
        if (routeAndItems == null) {
            FirebaseCrashlytics.getInstance()
                .recordException(IllegalStateException("Cannot find route's items with id $routeId"))
            throw BillingManager.BillingException(R.string.no_routes_founds)
        }
        routeAndItems.route.walkingRouteType = RouteUtils.getRouteType(routeAndItems.route, remoteConfig)
        // Rebuilds the whole listing so that ownership through bundles and packages is applied to
        // this route as well.
        val routes = fetchWalkingRoutes().routesWithProducts
        val searchedRoute = routes.find { it.route.routeId == routeId }

        // Unowned routes expose only the items listed in itemPreviewList; items absent from
        // itemOrderMap get order -1 and sort first.
        val itemList = when (searchedRoute?.product?.purchased == true) {
            true -> routeAndItems.items
            else -> routeAndItems.items.filter { routeAndItems.route.itemPreviewList.contains(it.itemId) }
        }.map { ItemWithOrder(it, routeAndItems.route.itemOrderMap[it.itemId] ?: -1) }
            .sortedBy { it.order }

        // The total counts all items, not just the visible ones; a route missing from the listing
        // is wrapped from the database row alone.
        return RouteWithProductAndItems(searchedRoute ?: RouteWithProduct(routeAndItems.route), itemList, routeAndItems.items.size)
    }

    override suspend fun addToMyTrip(route: Route) {
        // copy leaves the caller's object unchanged; plannedDate becomes null when no visit start
        // date is stored.
        val route = route.copy(
            isFavorite = true,
            plannedDate = keyValueStorage.visitStartDate?.toEpoch()
        )
        appDatabase.routeDao().update(route)
    }

    override suspend fun removeFromMyTrip(route: Route) {
        // Mutates the caller's route in place and leaves plannedDate as it was.
        route.isFavorite = false
        appDatabase.routeDao().update(route)
    }

    private suspend fun bundlesWithProducts(): BundlesWithProducts {
        val bundlesWithPackages = BundlesWithPackagesWrapper.fromJson(
            remoteConfig.getString(FirebaseRemoteConfigKeys.WALKING_ROUTE_PACKAGES.keyName)
        )

        // Merging and deduplicating by id means each id is queried from billing once; the lists
        // are then split back by id, so an id listed in two categories appears in both outputs.
        val bundles = (bundlesWithPackages.bundles + bundlesWithPackages.packages + bundlesWithPackages.archivedPackages).distinctBy { it.id }.wrapWithProducts()
        val packages = bundles.filter { bundlesWithPackages.packages.any { packageBundle -> packageBundle.id == it.bundle.id } }
        val bundlesList = bundles.filter { bundlesWithPackages.bundles.any { packageBundle -> packageBundle.id == it.bundle.id } }
        val archivedPackages = bundles.filter { bundlesWithPackages.archivedPackages.any { packageBundle -> packageBundle.id == it.bundle.id } }
        return BundlesWithProducts(bundlesList, packages, archivedPackages)
    }

    private suspend fun List<Bundle>.wrapWithProducts(): List<BundleWithProduct> {
        if (isEmpty()) return emptyList()
        val productSkusList = map { it.id }
        val productDetailsList = billingManager.getProducts(productSkusList)

        return mapNotNull { bundle ->
            val productDetails = productDetailsList.find { it.sku == bundle.id }
            // The non-local return drops any bundle whose id has no product details.
            BundleWithProduct(bundle = bundle, product = productDetails ?: return@mapNotNull null)
        }
    }

    /**
     * Holds the three categories after product matching, keyed by their membership in the parsed
     * config lists.
     */
    private data class BundlesWithProducts(
        val bundles: List<BundleWithProduct>,
        val packages: List<BundleWithProduct>,
        val archivedPackages: List<BundleWithProduct>,
    )
}
