/*
 * Parses a JSON array into ItemFilter objects with Gson, each pairing a category id with its
 * per-language FilterTerms.
 */
package com.prironor.menu.filters.api

import com.google.gson.Gson

data class ItemFilter (
    val categoryId: String,
    val filterTerms: FilterTerms
) {
    companion object {
        fun fromJson(json: String): List<ItemFilter> = Gson().fromJson<Array<ItemFilter>>(json, Array<ItemFilter>::class.java).toList()
    }
}
