// Stand-in for kizitonwose CalendarView 1.x models (com.kizitonwose.calendarview.model):
// CalendarDay, CalendarMonth and DayOwner, as the app's CalendarFragment reads them.
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth
}

/** One month as shown: [weekDays] holds 6 weeks of 7 days, including the adjacent months' days. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue
}
