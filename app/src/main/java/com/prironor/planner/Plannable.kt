/*
 * Lets an item expose an optional planned date as a Long.
 */
package com.prironor.planner

interface Plannable {
    val plannedDate: Long?
}
