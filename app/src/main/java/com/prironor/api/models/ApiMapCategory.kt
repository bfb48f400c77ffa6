/*
 * Holds one map category read from JSON by Gson; snake_case keys map to camelCase properties.
 */
package com.prironor.api.models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ApiMapCategory (
    val id: String,
    val name: String,
    val slug: String,
    val color: String,
    @SerializedName("sort_order") val sortOrder: Int,
    val modified: Date,
    @SerializedName("icon_data") val iconData: String?,
    @SerializedName("exclude_from_all") val excludeFromAll: Boolean?
)
