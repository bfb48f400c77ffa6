// Stand-in for kizitonwose CalendarView 1.x extensions (com.kizitonwose.calendarview.utils).
package com.kizitonwose.calendarview.utils

import java.time.LocalDate
import java.time.YearMonth

val LocalDate.yearMonth: YearMonth
    get() = YearMonth.of(year, month)

val YearMonth.next: YearMonth
    get() = plusMonths(1)

val YearMonth.previous: YearMonth
    get() = minusMonths(1)
