/*
 * Converts Mapbox place autocomplete results and suggestions into the app's Room Item and Location
 * records through stateless companion functions. The Item converters fill only the id, name,
 * source, modified time, sort order and, for suggestions, the address. The Location converter maps
 * the result's address parts and coordinates onto location fields.
 */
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
         * gives the same id. The sortOrder is whole seconds since the epoch.
         */
        fun toItem(
            result: PlaceAutocompleteResult,
            source: String
        ) : Item {
            // Descriptive fields start null and the image holds only empty strings, so the item
            // carries just identity, name, source and timing.
            return Item(
                itemId = result.id,
                name = result.name,
                source = source,
                description = null, practicalInformation = null, tip = null, price = null, ticketName = null,
                modified = Date(),
                image = Item.Image("","","","", null),
                sortOrder = (System.currentTimeMillis()/1000).toInt()
            )
        }

        /**
         * Unlike the result version, the id here is a fresh random UUID, so converting the same
         * suggestion twice gives two distinct items; the address comes from the suggestion's
         * formatted address.
         */
        fun toItem(
            suggestion: PlaceAutocompleteSuggestion,
            source: String
        ): Item {
            return Item(
                itemId = UUID.randomUUID().toString(),
                name = suggestion.name,
                source = source,
                description = null, practicalInformation = null, tip = null, price = null, ticketName = null,
                modified = Date(),
                image = Item.Image("","","","", null),
                addresses = suggestion.formattedAddress,
                sortOrder = (System.currentTimeMillis()/1000).toInt()
            ).apply {
                // The suggestion is stored on the built item as a property rather than passed to
                // the Item constructor.
                mapboxSearchSuggestion = suggestion
            }
        }

        /**
         * The location id is the result id, the same id toItem gives the item for this result.
         * Place maps to city and region to state, while apartment and country are always empty.
         */
        fun toLocation(
            result: PlaceAutocompleteResult,
        ): Location {
            // Address example: house number "12", street " Main St ", neighborhood "SoHo", locality
            // null gives "12 Main St, SoHo". Missing address fields become empty strings.
            return Location(
                locationId = result.id,
                address = listOf(
                    listOf(result.address?.houseNumber,result.address?.street?.trim()).filterNotNull().joinToString(" ").ifEmpty { null },
                    result.address?.neighborhood,
                    result.address?.locality
                ).filterNotNull().joinToString(),
                apartment = "",
                city = result.address?.place ?: "",
                state = result.address?.region ?: "",
                zipCode = result.address?.postcode ?: "",
                country = "",
                latitude = result.coordinate.latitude(),
                longitude = result.coordinate.longitude()
            )
        }
    }
}
