/*
 * Gson-mapped route model: @SerializedName maps snake_case JSON keys onto camelCase properties,
 * and each route carries its coordinate path and a list of nested RouteItem entries.
 */
package com.prironor.api.models

import com.google.gson.annotations.SerializedName

data class ApiRoute(
    val id : String,
    val name :String,
    val slug :String,
    val description : String,
    val image : String,
    @SerializedName("image_modified") val imageModified:String,
    val type: String,
    val duration: Int,
    val distance: Int,
    val coordinates : List<ApiCoordinate>,
    val tip : String?,
    val modified: String,
    @SerializedName("api_enabled") val apiEnabled : Int,
    val items : List<RouteItem>,
    @SerializedName("last_walked") val lastWalked: String?,
    val preview: String?,
    @SerializedName("preview_purchased") val previewPurchased: String?,
    @SerializedName("sort_order") val sortOrder: Int
)
{
    /**
     * preview is the only mutable field here, and it defaults to true when the object is built in
     * Kotlin without it.
     */
    data class RouteItem(
        val id: String,
        val order: Int,
        val position: String?,
        var preview: Boolean = true
    )
}
