/*
 * Gson-mapped menu section whose computed properties turn raw string fields into usable values: a
 * hex colour into an Android colour int, the type string into group or single flags, and a
 * category id with a fallback.
 */
package com.prironor.api.models

import android.graphics.Color
import com.google.gson.annotations.SerializedName

data class ApiMenuSection(
    val id : String,
    val name :String,
    val slug :String,
    val description : String?,
    var type : String,
    var color :String,
    @SerializedName("sort_order") val sortOrder:Int,
    var buttons : List<ApiMenuContent>?,
    @SerializedName("menu_category_id") val menuCategoryId : String?,
    @SerializedName("view_all") val viewAllText : String? = null,
    @SerializedName("view_all_slug") val viewAllSlug : String? = null,
    @SerializedName("view_all_id") val viewAllId : String? = null
)
{
    /**
     * Prepends "#" so a stored value such as "FF0000" parses; Color.parseColor throws
     * IllegalArgumentException if the colour string is malformed.
     */
    val colorInt: Int
    get() = Color.parseColor("#" + color)

    val isGroup : Boolean
    get() = (type == "GROUP")

    val isSingle : Boolean
    get() = (type == "SINGLE")

    /**
     * Only viewAllSlug is checked, so a non-null viewAllText or viewAllId alone does not enable
     * it.
     */
    val viewAllEnabled: Boolean
    get() = (viewAllSlug != null)

    val effectiveMenuCategoryId: String?
    get() = menuCategoryId ?: legacyId

    // Filled in only by deserialization; used when menuCategoryId is missing
    var legacyId: String? = null
        private set
}
