// Stand-in for Mapbox Search's place autocomplete (an online place-search service, not available
// here): a small working search over the places in places.geojson (next to this class on the
// class path), matched by the query text and filtered by region, country, type and limit.
package com.mapbox.search.autocomplete

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.search.common.IsoCountryCode
import java.io.Serializable

sealed class PlaceAutocompleteType(internal val typeName: String) {
    object Poi : PlaceAutocompleteType("poi")

    sealed class AdministrativeUnit(typeName: String) : PlaceAutocompleteType(typeName) {
        object Address : AdministrativeUnit("address")
    }
}

/** Null [countries] or [types] means any. */
data class PlaceAutocompleteOptions(
    val countries: List<IsoCountryCode>? = null,
    val types: List<PlaceAutocompleteType>? = null,
    val limit: Int = 10,
)

/** One match of a search; [select][PlaceAutocomplete.select] gives its full result. */
class PlaceAutocompleteSuggestion internal constructor(
    internal val id: String,
    val name: String,
    val formattedAddress: String?,
) : Serializable

data class PlaceAutocompleteAddress(
    val houseNumber: String?,
    val street: String?,
    val neighborhood: String?,
    val locality: String?,
    val place: String?,
    val region: String?,
    val postcode: String?,
    val country: String?,
)

data class PlaceAutocompleteResult(
    val id: String,
    val name: String,
    val address: PlaceAutocompleteAddress?,
    val coordinate: Point,
)

class PlaceAutocomplete private constructor(private val places: () -> List<Feature>) {

    /**
     * Places whose name and address together hold every word of [query] (ignoring case), inside
     * [region] when given, of the option's countries and types, at most options.limit of them,
     * in file order. A blank query finds nothing.
     */
    suspend fun suggestions(
        query: String,
        region: BoundingBox? = null,
        options: PlaceAutocompleteOptions = PlaceAutocompleteOptions(),
    ): Expected<Exception, List<PlaceAutocompleteSuggestion>> = attempt {
        val words = query.trim().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val countries = options.countries?.map { it.code.lowercase() }
        val types = options.types?.map { it.typeName }
        places().asSequence()
            .filter { words.isNotEmpty() }
            .filter { place ->
                val text = "${place.text("name")} ${place.text("full_address")}".lowercase()
                words.all { text.contains(it) }
            }
            .filter { region == null || region.holds(it.geometry() as Point) }
            .filter { countries == null || it.text("country")?.lowercase() in countries }
            .filter { types == null || it.text("type") in types }
            .take(options.limit.coerceAtLeast(0))
            .map { PlaceAutocompleteSuggestion(it.text("id")!!, it.text("name")!!, it.text("full_address")) }
            .toList()
    }

    /** The full result (address parts and coordinate) of a suggestion from [suggestions]. */
    suspend fun select(suggestion: PlaceAutocompleteSuggestion): Expected<Exception, PlaceAutocompleteResult> = attempt {
        val place = places().firstOrNull { it.text("id") == suggestion.id }
            ?: throw NoSuchElementException("Unknown suggestion: ${suggestion.name}")
        PlaceAutocompleteResult(
            id = suggestion.id,
            name = place.text("name")!!,
            address = PlaceAutocompleteAddress(
                houseNumber = place.text("house_number"),
                street = place.text("street"),
                neighborhood = place.text("neighborhood"),
                locality = place.text("locality"),
                place = place.text("place"),
                region = place.text("region"),
                postcode = place.text("postcode"),
                country = place.text("country"),
            ),
            coordinate = place.geometry() as Point,
        )
    }

    private inline fun <V> attempt(block: () -> V): Expected<Exception, V> =
        try {
            Expected.success(block())
        } catch (e: Exception) {
            Expected.failure(e)
        }

    companion object {
        private const val PLACES_FILE = "places.geojson"

        private val bundledPlaces: List<Feature> by lazy {
            val stream = PlaceAutocomplete::class.java.getResourceAsStream(PLACES_FILE)
                ?: throw IllegalStateException("$PLACES_FILE is missing from the class path")
            FeatureCollection.fromJson(stream.bufferedReader().use { it.readText() }).features().orEmpty()
        }

        /** The access token is not needed here, as no service is called. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun create(accessToken: String): PlaceAutocomplete = PlaceAutocomplete { bundledPlaces }

        private fun Feature.text(key: String): String? =
            if (hasNonNullValueForProperty(key)) getStringProperty(key) else null

        private fun BoundingBox.holds(place: Point) =
            place.longitude() in west()..east() && place.latitude() in south()..north()
    }
}
