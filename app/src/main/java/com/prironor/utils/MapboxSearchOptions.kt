package com.prironor.utils

import com.prironor.room.Item
import com.prironor.room.Location
import com.mapbox.search.autocomplete.PlaceAutocompleteResult
import com.mapbox.search.autocomplete.PlaceAutocompleteSuggestion
import java.util.Date
import java.util.UUID

class MapboxSearchOptions {

    companion object {

        /**
         * The item id comes from the autocomplete result, so converting the same result again
         * gives the same id. The timestamp is whole seconds since the epoch.
         */
        fun toItem(
            result: PlaceAutocompleteResult,
            source: String
        ) : Item {
            return Item(
                id = result.id,
                name = result.name,
                description = source,
                createDate = Date(),
                image = Item.Image("","","","", null),
                timestamp = (System.currentTimeMillis()/1000).toInt()
            )
        }

        /**
         * Each call makes a new random UUID, so converting the same suggestion twice gives two
         * items with different ids. The suggestion object itself is kept on the item.
         */
        fun toItem(
            suggestion: PlaceAutocompleteSuggestion,
            source: String
        ): Item {
            return Item(
                id = UUID.randomUUID().toString(),
                name = suggestion.name,
                description = source,
                createDate = Date(),
                image = Item.Image("","","","", null),
                address = suggestion.formattedAddress,
                timestamp = (System.currentTimeMillis()/1000).toInt()
            ).apply {
                mapboxSearchSuggestion = suggestion
            }
        }

        fun toLocation(
            result: PlaceAutocompleteResult,
        ): Location {
            // Title example: house number "12", street " Main St ", neighborhood "SoHo", locality
            // null gives "12 Main St, SoHo". Missing address fields become empty strings.
            return Location(
                id = result.id,
                title = listOf(
                    listOf(result.address?.houseNumber,result.address?.street?.trim()).filterNotNull().joinToString(" "),
                    result.address?.neighborhood,
                    result.address?.locality
                ).filterNotNull().joinToString(),
                region = "",
                city = result.address?.place ?: "",
                province = result.address?.region ?: "",
                postalCode = result.address?.postcode ?: "",
                place = "",
                lat = result.coordinate.latitude(),
                long = result.coordinate.longitude()
            )
        }
    }
}
