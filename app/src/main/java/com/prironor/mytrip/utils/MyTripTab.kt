package com.prironor.mytrip.utils

/**
 * The My Trip pager tabs; index is the page position in MyTripFragmentAdapter and the tab order
 * in MyTripFragment. Enums are Serializable, so a tab can be a navigation argument.
 */
enum class MyTripTab(val index: Int) {
    Planner(0),
    Checklist(1),
    Tickets(2)
}
