/*
 * Supplies a fixed list of six packing items, each pairing a string resource id with a second
 * string value.
 */
package com.prironor.checklist

import com.prironor.R

object PackingEssentialsRepository {
    /**
     * Builds a new list on every call, so callers never share one list instance.
     */
    fun getItems(): List<PackingEssential> = listOf(
            PackingEssential(R.string.packing_list_usa_adapter, "storage_packing_adapter"),
            PackingEssential(R.string.packing_list_passport, "storage_packing_passport"),
            PackingEssential(R.string.packing_list_clothing, "storage_packing_clothing"),
            PackingEssential(R.string.packing_list_tsa_lock, "storage_packing_lock"),
            PackingEssential(R.string.packing_list_tickets, "storage_packing_tickets"),
            PackingEssential(R.string.packing_list_camera, "storage_packing_camera")
    )
}
