/*
 * Room query result pairing a route with the items linked through RouteItemCrossRef, matching
 * routeId to itemId.
 */
package com.prironor.room

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class RouteWithItems (
        @Embedded val route: Route,
        @Relation(
                parentColumn = "routeId",
                entityColumn = "itemId",
                associateBy = Junction(RouteItemCrossRef::class)
        )
        val items: List<Item>
)
