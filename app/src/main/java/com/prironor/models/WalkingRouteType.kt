/*
 * Enumerates walking route kinds, each pairing a remote config name with color and icon resource
 * ids for active and inactive states, plus a route color override.
 */
package com.prironor.models

import com.prironor.R
import java.io.Serializable

enum class WalkingRouteType(
    val remoteConfigName: String,
    val activeForegroundColor: Int,
    val activeBackgroundColor: Int,
    val inactiveForegroundColor: Int,
    val inactiveBackgroundColor: Int,
    val icon: Int,
    val routeColorOverride: Int
) : Serializable{
    DAY_WALKING_ROUTE("day_walking_routes", R.color.white, R.color.dark_mint, R.color.dark_mint, R.color.white, R.drawable.ic_routes_on, R.color.dark_mint),
    NIGHT_WALKING_ROUTE("night_walking_routes", R.color.white, R.color.purple, R.color.purple, R.color.white, R.drawable.ic_night_routes_on, R.color.purple),
    CHRISTMAS_WALKING_ROUTE("christmas_walking_routes", R.color.white, R.color.red, R.color.red, R.color.white, R.drawable.ic_christimas_routes_on, R.color.red);

    companion object {
        /**
         * Needs an exact name match; any unmatched value, such as "winter", falls back to
         * DAY_WALKING_ROUTE instead of null.
         */
        fun getFromRemoteConfigString(value: String) = values().firstOrNull {
            it.remoteConfigName == value
        } ?: DAY_WALKING_ROUTE
    }
}
