/*
 * Decides which walking route category a route belongs to and whether that category is enabled.
 * Both answers come from a JSON array under the walking routes menu key in Firebase Remote Config.
 * Each call parses it again with Gson, and a null parse becomes an empty array.
 */
package com.prironor.utils

import com.prironor.api.models.SpecialWalkingRoute
import com.prironor.firebase.FirebaseRemoteConfigKeys
import com.prironor.models.WalkingRouteType
import com.prironor.room.Route
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

object RouteUtils {

    fun getRouteType(route: Route, firebaseRemoteConfig: FirebaseRemoteConfig): WalkingRouteType {
        val menu = Gson().fromJson(firebaseRemoteConfig.getString(FirebaseRemoteConfigKeys.WALKING_ROUTES_MENU.keyName), Array<SpecialWalkingRoute>::class.java) ?: emptyArray()
        // The first menu entry whose routeIds contain the route id, read as an Int, gives the
        // type; any miss falls back to DAY_WALKING_ROUTE.
        return menu.firstOrNull { it.routeIds.contains(route.routeId.toIntOrNull()) }?.let { WalkingRouteType.getFromRemoteConfigString(it.id) } ?: WalkingRouteType.DAY_WALKING_ROUTE
    }

    fun isRouteTypeActive(type: WalkingRouteType, firebaseRemoteConfig: FirebaseRemoteConfig): Boolean {
        // Day routes are active without reading config; other types need a menu entry with the
        // same id and isActive true, and a missing entry means inactive.
        return if (type == WalkingRouteType.DAY_WALKING_ROUTE) {
            true
        } else {
            val menu = Gson().fromJson(firebaseRemoteConfig.getString(FirebaseRemoteConfigKeys.WALKING_ROUTES_MENU.keyName), Array<SpecialWalkingRoute>::class.java) ?: emptyArray()
            menu.firstOrNull { it.id == type.remoteConfigName }?.isActive ?: false
        }
    }
}
