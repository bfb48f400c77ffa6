/*
 * Describes one content item as parsed by Gson, with nullable lists for optional relations and a
 * modified date. Identity rests on id alone, so two items with the same id are equal even if their
 * other fields differ. Two transient properties hold local state outside the parsed data.
 */
package com.prironor.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class ApiItem(
        val id: String,
        val name: String,
        val description: String?,
        @SerializedName("practical_information") val practicalInformation: String?,
        val tip: String?,
        val modified: Date,
        val image: ApiImage?,
        val locations: List<ApiLocation>?,
        @SerializedName("popular") val isPopular: Boolean,
        @SerializedName("categories") val mapCategories: List<ApiIdentifier>?,
        @SerializedName("menu_categories") val menuCategories: List<ApiIdentifier>?,
        val routes: List<ApiIdentifier>?,
        val tickets: List<ApiTicket>?,
        @SerializedName("sort_order") val sortOrder: Int,
        @SerializedName("filter_terms") val filterTerms: List<String>?,
) : Serializable {

    /**
     * As a transient field this is skipped by Java serialization and, by default, by Gson, so it
     * only ever holds a value set locally.
     */
    @Transient var customName: String? = null

    @Transient var isFavorite: Boolean = false

    /**
     * Joins menu category ids with commas, so ids a and b give "a,b". A null or empty list gives
     * null rather than an empty string.
     */
    fun getMenuIdsJoined() : String? {
        return when {
            menuCategories.isNullOrEmpty() -> null
            else -> menuCategories.joinToString(
                    separator = ",",
                    transform = { category -> category.id }
            )
        }
    }

    /**
     * Equality compares only id, matching hashCode below, so sets and maps treat items with the
     * same id as one.
     */
    override fun equals(other: Any?) = other is ApiItem && this.id == other.id
    override fun hashCode() = id.hashCode()
    /**
     * Lists only the constructor properties and leaves out customName and isFavorite.
     */
    override fun toString() = "ApiItem(" +
            "id=$id" +
            ", name=$name" +
            ", description=$description" +
            ", practicalInformation=$practicalInformation" +
            ", tip=$tip" +
            ", modified=$modified" +
            ", image=$image" +
            ", locations=$locations" +
            ", isPopular=$isPopular" +
            ", mapCategories=$mapCategories" +
            ", menuCategories=$menuCategories" +
            ", routes=$routes" +
            ", tickets=$tickets" +
            ", sortOrder=$sortOrder" +
            ", filterTerms=$filterTerms" +
            ")"

}
