/*
 * Holds one menu category from JSON, with sort_order mapped onto sortOrder.
 */
package com.prironor.api.models

import com.google.gson.annotations.SerializedName

data class ApiMenuCategory(
    val id: String,
    val name: String,
    val slug: String,
    val color: String,
    @SerializedName("sort_order") val sortOrder: Int
)
