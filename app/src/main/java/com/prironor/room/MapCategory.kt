/*
 * Room entity for a map category, with helpers that resolve its colour and its drawable icons and
 * that flag special categories by a fixed id or slug. The companion holds those ids and slugs plus
 * an empty placeholder category. parsedColor is computed once per instance and is kept out of the
 * table by @Ignore.
 */
package com.prironor.room

import android.content.Context
import android.graphics.Color
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.prironor.R
import com.prironor.utils.Utils
import java.io.Serializable
import java.util.Date

@Entity(tableName = "map_categories")
data class MapCategory(
    @PrimaryKey val mapCategoryId: String,
    val name: String,
    val slug: String,
    val color: String,
    val sortOrder: Int,
    val modified: Date = Date(),
    val iconData: String? = null,
    val excludeFromAll: Boolean = false
): Serializable {

    companion object Identifiers {

        /**
         * Fixed category ids; three of them back isRoutes, isMyHotel and isMyTrip.
         */
        const val ID_ROUTES = "103"
        const val ID_MY_HOTEL = "100"
        const val ID_MY_PLACES = "101"
        const val ID_MY_TRIP = "102"
        const val SLUG_ALL = "all"
        const val SLUG_ERICS_TIP = "erics-tip"

        fun empty() = MapCategory("", "", "", "", 0, Date(), null, true)
    }

    @delegate:Ignore
    val parsedColor by lazy {
        // color is stored without the leading hash, so "FF8800" becomes "#FF8800"; a value that
        // does not parse throws on first access.
        Color.parseColor("#$color")
    }

    /**
     * Matches one fixed id only; the slug is not consulted.
     */
    val isAll: Boolean
        get() = mapCategoryId == "12"

    val isNone: Boolean
        get() = mapCategoryId == "15"

    val isEricsTip: Boolean
        get() = slug == SLUG_ERICS_TIP

    val isMyTrip: Boolean
        get() = mapCategoryId == ID_MY_TRIP

    val isMyHotel: Boolean
        get() = mapCategoryId == ID_MY_HOTEL

    val isRoutes: Boolean
        get() = mapCategoryId == ID_ROUTES

    /**
     * Builds a drawable name from the slug with hyphens turned into underscores, so slug "a-b"
     * looks up icon_category_a_b by name.
     */
    fun iconResource(context: Context): Int =
        Utils.getDrawable(
            "icon_category_${slug.replace("-", "_")}",
            context
        ).let {
            // When the lookup returns 0, the all-category icon is used instead.
            if (it == 0) R.drawable.icon_category_all else it
        }

    /** Small icon for the category, falling back to the favourites icon. */
    val smallIconResourceId: Int
        get() = when(mapCategoryId) {
            "2" -> R.drawable.icon_category_shopping_small
            "3" -> R.drawable.icon_category_sports_small
            "4" -> R.drawable.icon_category_nightlife_small
            "5" -> R.drawable.icon_category_dining_small
            "6" -> R.drawable.icon_category_wifi_small
            "7" -> R.drawable.icon_category_toilets_small
            "8" -> R.drawable.icon_category_landmarks_small
            "9" -> R.drawable.icon_category_museums_small
            "10" -> R.drawable.icon_category_parks_small
            "11" -> R.drawable.icon_category_theatres_small
            "16" -> R.drawable.icon_category_erics_tip_small
            "17" -> R.drawable.icon_category_child_friendly_small
            "18" -> R.drawable.icon_category_supermarkets_small
            else -> R.drawable.icon_category_favourites_small
        }
}
