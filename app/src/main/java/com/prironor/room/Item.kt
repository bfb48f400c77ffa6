/*
 * Room entity for an item that is also Serializable and usable by the planner through Plannable.
 * Its source string decides which helper checks and which DAO queries match it. Several relations,
 * such as menus, routes and tags, are kept as plain strings. Identity rests on itemId alone.
 */
package com.prironor.room

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.prironor.planner.Plannable
import com.google.gson.annotations.SerializedName
import com.mapbox.search.autocomplete.PlaceAutocompleteSuggestion
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

@Entity
data class Item(

    @PrimaryKey
    val itemId: String,
    val name: String,
    val source: String = API,
    val description: String?,
    val practicalInformation: String?,
    val tip: String?,
    val price: BigDecimal?,
    val modified: Date,
    @Embedded val image: Image?,
    val addresses: String? = null,
    val isPopular: Boolean = false,
    val sortOrder: Int,
    val tags: String? = null,
    val isRouteItem: Boolean = false,
    val routeIds: String? = null,
    val menuIds: String? = null,
    val ticketName: String?,
    val customName: String? = null,
    val isFavorite: Boolean = false,
    // Planning fields
    override val plannedDate: Long? = null
) : Serializable, Plannable {

    /**
     * Not a column, so it is null after every load, and copy() does not carry it over.
     */
    @Ignore
    var mapboxSearchSuggestion: PlaceAutocompleteSuggestion? = null

    // Get the display name for menu, prioritizing ticketName
    val menuName: String
        get() = if (ticketName.isNullOrBlank()) name else ticketName

    // Helper methods to check item source
    fun isMyTripItem(): Boolean = isFavorite || source == MAPBOX_PLACES
    fun isMyHotelItem(): Boolean = source == MAPBOX_HOTELS
    fun isApiItem(): Boolean = source == API

    companion object {
        const val API = "api"
        const val MAPBOX_PLACES = "mapbox_places"
        const val MAPBOX_HOTELS = "mapbox_hotels"
    }

    /**
     * Overrides data-class equality so sets and maps compare by itemId only; hashCode must stay in
     * step with it.
     */
    override fun equals(other: Any?): Boolean {
        return other is Item && itemId == other.itemId
    }
    override fun hashCode(): Int {
        return itemId.hashCode()
    }

    /**
     * Gson fills these fields from the numeric JSON keys; as an embedded value, its columns sit in
     * the Item table itself.
     */
    data class Image(
        @SerializedName("480") val h480: String,
        @SerializedName("720") val h720: String,
        @SerializedName("1080") val h1080: String,
        @SerializedName("1440") val h1440: String,
        @SerializedName("name") val fileName: String?
    ) : Serializable
}
