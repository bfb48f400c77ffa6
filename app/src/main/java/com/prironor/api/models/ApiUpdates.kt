/*
 * Carries one string per content kind, decoded by Gson with three JSON keys renamed; only routes
 * may be null.
 */
package com.prironor.api.models

import com.google.gson.annotations.SerializedName

data class ApiUpdates(
    val items: String,
    @SerializedName("categories")
    val mapCategories: String,
    @SerializedName("menu_categories")
    val menuCategories: String,
    @SerializedName("sections")
    val menuSections: String,
    val images: String,
    val metro: String,
    @SerializedName("eric_says")
    val ericSays: String,
    val routes: String?
) {
    companion object {
        /**
         * Fills all eight fields, routes included, with empty strings rather than null.
         */
        val EMPTY = ApiUpdates("", "", "", "", "", "", "", "")
    }
}
