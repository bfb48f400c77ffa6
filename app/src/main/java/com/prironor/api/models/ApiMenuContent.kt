/*
 * Holds one menu entry read from JSON by Gson, with snake_case keys mapped to camelCase
 * properties. The slug selects a bundled drawable for the entry through the computed icon
 * property, which never reads iconData.
 */
package com.prironor.api.models

import com.prironor.R
import com.google.gson.annotations.SerializedName

data class ApiMenuContent(
    val id: String,
    val name: String,
    val slug: String,
    val description: String?,
    @SerializedName("sort_order") val sortOrder: Int,
    @SerializedName("icon_data") val iconData: String?
) {
    /**
     * Has no backing field, so it is recomputed from slug on every read and is not a JSON field.
     * Matching is exact and case-sensitive: "transfers" and "getting-around" give the same
     * drawable, and so do "passes" and "my_tickets".
     */
    val icon: Int
        get() = when (slug) {
            "events" -> R.drawable.icon_menu_events
            "attractions" -> R.drawable.icon_menu_attractions
            "cruises" -> R.drawable.icon_menu_cruises
            "dinner-cruises" -> R.drawable.icon_menu_dinner
            "tours" -> R.drawable.icon_menu_tours
            "transfers" -> R.drawable.icon_menu_transfers
            "transport" -> R.drawable.icon_menu_transport

            "getting-around" -> R.drawable.icon_menu_transfers
            "my_hotel" -> R.drawable.icon_menu_hotel
            "deals" -> R.drawable.icon_menu_deals
            "passes" -> R.drawable.icon_menu_discounts
            "my_tickets" -> R.drawable.icon_menu_discounts
            "sports" -> R.drawable.icon_menu_sports
            "shows" -> R.drawable.icon_menu_theatres
            "walking-routes" -> R.drawable.icon_menu_routes
            "museums" -> R.drawable.icon_menu_museums

            "my_trip" -> R.drawable.icon_menu_my_trip
            "erics-tips" -> R.drawable.icon_menu_erics_tips
            "checklist" -> R.drawable.icon_menu_checklist

            "settings" -> R.drawable.icon_menu_settings

            else -> R.drawable.icon_menu_places
        }
}
