/*
 * Builds four fixed MapCategory values for the built-in map layers without touching the database.
 * Each factory pairs an ID constant with a slug, a hex color string with no '#', and a number, and
 * takes its display name from string resources when they are given.
 */
package com.prironor.room

import android.content.res.Resources
import com.prironor.R

class MapCategoryUtils {

    companion object {

        /**
         * Without Resources the name is an empty string. The color here equals
         * MenuCategory.MY_HOTEL_COLOR.
         */
        fun getMyHotelMapCategory( resources: Resources? = null ): MapCategory {
            return MapCategory(
                MapCategory.ID_MY_HOTEL,
                resources?.getString(R.string.my_hotel)?:"",
                "my_hotel",
                "25cfa9",
                51 )
        }

        fun getMyPlacesTicketCategory( resources: Resources? = null ): MapCategory {
            return MapCategory(
                MapCategory.ID_MY_PLACES,
                resources?.getString(R.string.my_places)?:"",
                "my_places",
                "A8774B",
                52 )
        }

        /**
         * Unlike the other three factories, this one falls back to the literal "My Trip" when
         * resources is null, so its name is never empty.
         */
        fun getMyTripTicketCategory( resources: Resources? = null ): MapCategory {
            return MapCategory(
                MapCategory.ID_MY_TRIP,
                resources?.getString(R.string.my_trip)?:"My Trip",
                "my_trip",
                "ffcd1f",
                50 )
        }

        fun getRoutesTicketCategory( resources: Resources? = null ): MapCategory {
            return MapCategory(
                MapCategory.ID_ROUTES,
                resources?.getString(R.string.walking_routes)?:"",
                "routes",
                "5CCA5D",
                49 )
        }

    }

}
