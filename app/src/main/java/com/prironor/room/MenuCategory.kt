/*
 * Menu category stored as a Room entity and parsed by Gson. Each column and its JSON key share the
 * same snake_case name, so a parsed object can be inserted as it is. The color is kept as hex text
 * and turned into an int only when it is read.
 */
package com.prironor.room

import android.graphics.Color
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * menuCategoryId is the primary key, so an insert under REPLACE with an existing id overwrites
 * that row.
 */
@Entity(tableName = "menu_category")
data class MenuCategory(
    @PrimaryKey
    @ColumnInfo(name = "menu_category_id")
    @SerializedName("menu_category_id")
    val menuCategoryId: String,
    val name: String,
    val slug: String,
    val color: String,
    @ColumnInfo(name = "sort_order")
    @SerializedName("sort_order")
    val sortOrder: Int,
    @ColumnInfo(name = "icon_data")
    @SerializedName("icon_data")
    val iconData: String? = null,
    @ColumnInfo( name = "description")
    @SerializedName("description")
    val description: String? = null)
{

    /**
     * Slugs for the built-in categories, plus the hotel color and icon name.
     */
    companion object Identifiers {
        const val SLUG_MY_TICKETS = "my_tickets"
        const val SLUG_EVENTS = "events"
        const val SLUG_TRANSFERS = "transfers"
        const val SLUG_TRANSPORT = "transport"
        const val SLUG_DEALS = "deals"
        const val SLUG_MY_TRIP = "my_trip"
        const val SLUG_MY_HOTEL = "my_hotel"
        const val MY_HOTEL_COLOR = "25cfa9"
        const val MY_HOTEL_ICON = "icon_hotel"
        const val SLUG_ROUTES = "routes"
        const val SLUG_MY_PLACES = "my_places"
        const val SLUG_SEE_ALL = "see_all"
        const val SLUG_SETTINGS = "settings"
    }

    /**
     * Prefixes '#' and parses, so "25cfa9" gives 0xFF25CFA9. It is recomputed on each read, and
     * Color.parseColor throws IllegalArgumentException for text that is not a valid color.
     */
    val colorInt: Int
        get() = Color.parseColor("#$color")
}
