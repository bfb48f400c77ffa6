/*
 * Single-method callback through which an implementer is told which MyTripTab was selected.
 */
package com.prironor.checklist

import com.prironor.mytrip.utils.MyTripTab

interface ChecklistTabInteractor {
    fun onTabSelected(tab: MyTripTab)
}
