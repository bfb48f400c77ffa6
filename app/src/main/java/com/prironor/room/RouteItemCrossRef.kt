package com.prironor.room

import androidx.room.Entity

/**
 * Middleman table to allow many-to-many relations between route and guide item.
 * Its rows are used by the @Relation junction in RouteWithItems.
 */
@Entity(primaryKeys = ["routeId", "itemId"])
data class RouteItemCrossRef(
        val routeId: String,
        val itemId: String
)
