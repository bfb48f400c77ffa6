// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview.CalendarView): a small
// month calendar that shows one month at a time as a header plus 6 rows of 7 day cells. Cells are
// made by dayBinder.create and bound by dayBinder.bind, so the app's click listeners on the cells
// work; "scrolling" just switches the shown month within the setup range.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import java.time.DayOfWeek
import java.time.YearMonth

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // The app's layouts can't set the library's custom attributes (fragment_calendar declares the
    // view with none, and the app never sets these in code), so when a resource is left at 0 the
    // layout named "calendar_day" / "calendar_day_legend" is looked up by name with
    // context.resources.getIdentifier(name, "layout", context.packageName).
    var dayViewResource: Int = 0
        set(value) { field = value; rebuild() }

    var monthHeaderResource: Int = 0
        set(value) { field = value; rebuild() }

    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; rebuild() }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; rebuild() }

    /** Called with the shown month the next time it is bound after it changed (like a scroll end). */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null
    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var shownMonth: YearMonth? = null
    private var reportedMonth: YearMonth? = null
    private var headerContainer: ViewContainer? = null
    private val dayContainers = mutableListOf<ViewContainer>()

    init {
        orientation = VERTICAL
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        shownMonth = startMonth
        reportedMonth = null
        bindAll()
    }

    /** Shows [month]; a month outside the setup range is ignored. */
    fun scrollToMonth(month: YearMonth) {
        val start = startMonth ?: return
        val end = endMonth ?: return
        if (month < start || month > end) return
        shownMonth = month
        bindAll()
    }

    fun smoothScrollToMonth(month: YearMonth) = scrollToMonth(month)

    fun findFirstVisibleMonth(): CalendarMonth? = shownMonth?.let(::monthOf)

    /** Rebinds the header and every day cell. */
    fun notifyCalendarChanged() = bindAll()

    private fun layoutRes(res: Int, name: String): Int =
        if (res != 0) res else context.resources.getIdentifier(name, "layout", context.packageName)

    private fun rebuild() {
        removeAllViews()
        headerContainer = null
        dayContainers.clear()
        val inflater = LayoutInflater.from(context)
        monthHeaderBinder?.let { binder ->
            val res = layoutRes(monthHeaderResource, "calendar_day_legend")
            if (res != 0) {
                val header = inflater.inflate(res, this, false)
                addView(header)
                headerContainer = binder.create(header)
            }
        }
        dayBinder?.let { binder ->
            val res = layoutRes(dayViewResource, "calendar_day")
            if (res != 0) {
                repeat(6) {
                    val row = LinearLayout(context).apply { orientation = HORIZONTAL }
                    addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                    repeat(7) {
                        val cell = inflater.inflate(res, row, false)
                        (cell.layoutParams as LayoutParams).apply { width = 0; weight = 1f }
                        row.addView(cell)
                        dayContainers += binder.create(cell)
                    }
                }
            }
        }
        bindAll()
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindAll() {
        val shown = shownMonth ?: return
        val month = monthOf(shown)
        headerContainer?.let { (monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?)?.bind(it, month) }
        val binder = dayBinder as DayBinder<ViewContainer>?
        if (binder != null) {
            month.weekDays.flatten().forEachIndexed { i, day ->
                dayContainers.getOrNull(i)?.let { binder.bind(it, day) }
            }
        }
        val listener = monthScrollListener
        if (listener != null && reportedMonth != shown) {
            reportedMonth = shown
            listener(month)
        }
    }

    private fun monthOf(yearMonth: YearMonth): CalendarMonth {
        val first = yearMonth.atDay(1)
        val gridStart = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
        val weeks = (0 until 6).map { week ->
            (0 until 7).map { d ->
                val date = gridStart.plusDays((week * 7 + d).toLong())
                val owner = when {
                    date.yearMonth < yearMonth -> DayOwner.PREVIOUS_MONTH
                    date.yearMonth > yearMonth -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                CalendarDay(date, owner)
            }
        }
        return CalendarMonth(yearMonth, weeks)
    }
}
