/*
 * Defines the planner list's two row kinds and a numeric ordering key.
 */
package com.prironor.planner

import com.prironor.toEpoch
import java.time.LocalDate

sealed interface PlannerAdapterItem {

    /**
     * Items get planned date plus 1, or 1 if unplanned, so an item equal to a header's value
     * orders after it.
     */
    val sortOrder: Long
        get() = when (this) {
            is DateHeader -> {
                date.toEpoch()
            }
            is PlannerItem -> {
                (tripItem.getPlannedDate() ?: 0L) + 1
            }
        }

    data class PlannerItem(
        val tripItem: TripItem,
    ) : PlannerAdapterItem

    data class DateHeader(val date: LocalDate, val day: Int) : PlannerAdapterItem
}
