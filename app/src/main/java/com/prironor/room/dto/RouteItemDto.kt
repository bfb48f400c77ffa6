/*
 * Wraps a route with its map items and purchase flag and shows it as an info-window item. It also
 * finds the route's start and end items in mapItems by id. A failed lookup returns null instead of
 * throwing, after it reports the route's context to Crashlytics as a non-fatal error.
 */
package com.prironor.room.dto

import android.content.res.Resources
import com.prironor.R
import com.prironor.layers.InfoWindowItem
import com.prironor.managers.KeyValueStorage
import com.prironor.room.Route
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import java.util.NoSuchElementException

data class RouteItemDto(
    val route: Route,
    val mapItems: List<MapItemDto>,
    val isPurchased: Boolean,
    val keyValueStorage: KeyValueStorage
) : InfoWindowItem {

    /**
     * Purchased routes get three lines: the start-location label, the uppercased name, and the
     * metrics string filled with duration and distance; trimIndent removes the shared leading
     * indentation.
     */
    override fun getTitle(resources: Resources): String =
        if (isPurchased) {
            """
                ${resources.getString(R.string.walking_route_start_location)}
                ${route.name.toUpperCase(Locale.ROOT)}
                ⏱️ ${resources.getString(R.string.walking_route_metrics, route.duration, route.distance)}
            """.trimIndent()
        } else {
            // Unpurchased routes show only the name, uppercased with Locale.ROOT so the result
            // does not depend on the device language.
            route.name.toUpperCase(Locale.ROOT)
        }

    fun getStartMapItem(): MapItemDto? =
        try {
            // If several items share the id, the first one wins; if none match, first throws, and
            // the catch turns that into null.
            mapItems.first { it.item.itemId == route.startItemId }
        } catch (e: NoSuchElementException) {
            logError("route.startItemId = " + route.startItemId)
            null
        }

    fun getEndMapItem(): MapItemDto? =
        try {
            mapItems.first { it.item.itemId == route.endItemId }
        } catch (e: NoSuchElementException) {
            logError("route.endItemId = " + route.endItemId)
            null
        }

    /**
     * Always returns two entries, in start-then-end order; either entry may be null.
     */
    fun getStartAndEndMapItems() = listOf(getStartMapItem(), getEndMapItem())

    /**
     * Drops every item whose id matches the start or end id, duplicates included.
     */
    fun getMapItemsWithoutStartEndPoints(): List<MapItemDto> =
        mapItems.filter { it.item.itemId != route.startItemId && it.item.itemId != route.endItemId }

    /**
     * The log lines become breadcrumbs on the exception recorded next, and the app keeps running.
     */
    private fun logError(itemNotFound: String) {
        FirebaseCrashlytics.getInstance().apply {
            log("routeId = " + route.routeId)
            log("name = " + route.name)
            log("mapItems.size = " + mapItems.size)
            log("isPurchased = $isPurchased")
            log("apiDataLocale = " + keyValueStorage.getDataLocale())
            log(itemNotFound)
            recordException(NoSuchElementException("Cannot find MapItem for Route"))
        }
    }
}
