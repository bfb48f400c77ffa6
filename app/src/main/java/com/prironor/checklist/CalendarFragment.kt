/*
 * Lets the user pick a visit date range on a month calendar, starting from the dates held in
 * KeyValueStorage. startDate and endDate are the shared state: the day click handler changes them,
 * update() redraws every cell, and the dayBinder reads them to paint the start, end and in-between
 * days. Saving writes both dates back and gives every favorite item without a planned date the
 * start date. It then posts VISIT_DATES_CHANGED and leaves the screen. onCreateView must run
 * before onViewCreated, because it injects the dependencies and loads the stored dates that the
 * calendar setup reads.
 */
package com.prironor.checklist

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prironor.R
import com.prironor.databinding.CalendarDayBinding
import com.prironor.databinding.CalendarDayLegendBinding
import com.prironor.databinding.FragmentCalendarBinding
import com.prironor.di.DIHelper
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.managers.AnalyticsManager
import com.prironor.managers.KeyValueStorage
import com.prironor.room.AppDatabase
import com.prironor.toEpoch
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import com.kizitonwose.calendarview.utils.yearMonth
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Resolves the color resource against the view's own context before applying it, so callers pass
 * an R.color id rather than a color value.
 */
fun TextView.setTextColorRes(@ColorRes colorRes: Int) =
    setTextColor(ContextCompat.getColor(context, colorRes))

class CalendarFragment : Fragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var appDatabase: AppDatabase

    // Captured once, when the fragment is created, so greying of past days and the click guard use
    // this date for the fragment's whole lifetime.
    val today = LocalDate.now()
    // A set start with a null end is a half-chosen range; both null means no range, and only both
    // set enables saving.
    var startDate: LocalDate? = null
    var endDate: LocalDate? = null

    private lateinit var binding: FragmentCalendarBinding

    // Lazy, so requireContext is only called once the fragment is attached, the first time a start
    // or end cell is bound; the cast throws if the drawable is not a GradientDrawable.
    private val startBackground: GradientDrawable by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.calendar_selected_bg_start) as GradientDrawable
    }
    private val endBackground: GradientDrawable by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.calendar_selected_bg_end) as GradientDrawable
    }

    companion object {
        fun newInstance() = CalendarFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must come before the storage reads below, which use the injected keyValueStorage.
        DIHelper.getAppComponent().inject(this)

        startDate = keyValueStorage.getVisitStartDate()
        endDate = keyValueStorage.getVisitEndDate()

        binding = FragmentCalendarBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSavedDates.setOnClickListener {
            saveDates()
        }

        binding.btnClear.setOnClickListener {
            clearDates()
        }

        val daysOfWeek = daysOfWeekFromLocale()
        val currentMonth = YearMonth.now()
        // The range starts at the earlier of the saved start's month and the current month, so a
        // stored past visit can still be scrolled to. Otherwise it starts at the current month,
        // and it always ends five years ahead.
        binding.calendar.setup(minOf(startDate?.yearMonth ?: currentMonth, currentMonth), currentMonth.plusYears(5), daysOfWeek.first())
        // The view opens on the current month even when the range reaches back to an earlier
        // stored start month.
        binding.calendar.scrollToMonth(currentMonth)

        binding.calendar.monthScrollListener = { month ->
            val title = "${DateTimeFormatter.ofPattern("MMMM").format(month.yearMonth)} ${month.yearMonth.year}"
            binding.exFiveMonthYearText.text = title
        }

        class MonthViewContainer(view: View) : ViewContainer(view) {
            val legendLayout = CalendarDayLegendBinding.bind(view).root
        }

        binding.calendar.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // The tag marks a header whose legend is already filled; weekday names do not
                // depend on the month, so each reused container is filled only once.
                if (container.legendLayout.tag == null) {
                    container.legendLayout.tag = month.yearMonth
                    // Child i gets daysOfWeek[i], so the legend's children are expected to be one
                    // TextView per weekday, in display order.
                    container.legendLayout.children.map { it as TextView }
                        .forEachIndexed { index, tv ->
                            tv.text = daysOfWeek[index].getDisplayName(TextStyle.NARROW, Locale.getDefault())
                                .uppercase(Locale.getDefault())
                        }
                }
            }
        }

        class DayViewContainer constructor(view: View) : ViewContainer(view) {
            // Will be set when this container is bound. See the dayBinder.
            lateinit var day: CalendarDay
            val binding = CalendarDayBinding.bind(view)

            init {
                view.setOnClickListener {
                    // Clicks on past days are ignored, so a new selection can never start or end
                    // before today.
                    if (day.date == today || day.date.isAfter(today)) {
                        val date = day.date
                        // With a start and no end, a later date becomes the end and the same date
                        // changes nothing. An earlier date, or any click once both are set, starts
                        // over. Example: start on the 10th, then tapping the 15th sets the end,
                        // and tapping the 12th afterwards makes the 12th the new start with no
                        // end.
                        startDate?.let {
                            if (date >= it && endDate == null) {
                                if (date != it) {
                                    endDate = date
                                }
                            } else {
                                startDate = date
                                endDate = null
                            }
                        } ?: run {
                            startDate = date
                        }

                        // The whole calendar is redrawn, because a new end or start changes the
                        // look of every day in the range, not just this cell.
                        update()
                        analyticsManager.send("checklist_dates_select")
                    }
                }
            }
        }

        binding.calendar.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)

            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // Containers are recycled across days, so the day is reassigned and all visuals
                // are reset before painting.
                container.day = day
                val textView = container.binding.exFourDayText
                val exFourRoundBgView = container.binding.exFourRoundBgView
                textView.text = null
                textView.background = null
                exFourRoundBgView.visibility = View.INVISIBLE

                val selectedStart = startDate
                val selectedEnd = endDate

                when (day.owner) {
                    DayOwner.THIS_MONTH -> {
                        textView.text = day.day.toString()

                        if (day.date.isBefore(today)) {
                            textView.setTextColorRes(R.color.grey_light)
                        } else if (day.date == today) {
                            textView.setTextColorRes(R.color.grey_medium)
                            exFourRoundBgView.visibility = View.VISIBLE
                            exFourRoundBgView.setBackgroundResource(R.drawable.calendar_today_bg)
                        } else {
                            textView.setTextColorRes(R.color.grey_medium)
                        }
                    }
                    // Filler days from the previous month only show their number when they are
                    // still ahead of today.
                    DayOwner.PREVIOUS_MONTH -> {
                        if (day.date.isAfter(today)) {
                            textView.text = day.day.toString()
                        }
                        textView.setTextColorRes(R.color.cloudy_blue)
                    }
                    DayOwner.NEXT_MONTH -> {
                        textView.text = day.day.toString()
                        textView.setTextColorRes(R.color.cloudy_blue)
                    }
                    else -> {}
                }

                // A null start or end never equals a real date, so these branches only match a
                // selected day. The click logic never lets start and end be the same date.
                when (day.date) {
                    selectedStart -> {
                        textView.setTextColorRes(R.color.white)
                        textView.background = startBackground
                    }
                    selectedEnd -> {
                        textView.setTextColorRes(R.color.white)
                        textView.background = endBackground
                    }
                    else -> {
                        selectedStart?.let {
                            // Only days strictly between start and end get the middle background;
                            // the ends keep their own drawables.
                            if (selectedEnd != null && day.date > it &&
                                day.date < selectedEnd
                            ) {
                                textView.setTextColorRes(R.color.white)
                                textView.setBackgroundResource(R.drawable.calendar_selected_bg_middle)
                            }
                        }
                    }
                }
            }
        }
        binding.exFiveNextMonthImage.setOnClickListener {
            // Moves one month from the first visible month, so it steps correctly even after the
            // user scrolled by hand.
            binding.calendar.findFirstVisibleMonth()?.let {
                binding.calendar.smoothScrollToMonth(it.yearMonth.next)
            }
        }
        binding.exFivePreviousMonthImage.setOnClickListener {
            binding.calendar.findFirstVisibleMonth()?.let {
                binding.calendar.smoothScrollToMonth(it.yearMonth.previous)
            }
        }
        update()
    }

    private fun daysOfWeekFromLocale(): Array<DayOfWeek> {
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        var daysOfWeek = DayOfWeek.entries.toTypedArray()
        // Order `daysOfWeek` array so that firstDayOfWeek is at index 0.
        // Only necessary if firstDayOfWeek != DayOfWeek.MONDAY which has ordinal 0.
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            // Example: for a Sunday-first locale the ordinal is 6, so rhs is just SUNDAY and lhs
            // is MONDAY through SATURDAY, giving SUNDAY through SATURDAY.
            val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
            val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
            daysOfWeek = rhs + lhs
        }
        return daysOfWeek
    }

    // Called after every change to the dates; clearing and saving are only offered when both ends
    // of the range are set.
    fun update() {
        binding.calendar.notifyCalendarChanged()
        binding.btnClear.visibility = if (startDate != null && endDate != null) View.VISIBLE else View.INVISIBLE
        binding.btnSavedDates.isEnabled = startDate != null && endDate != null
    }

    // Unlike a tap selection, which is stored only on save, clearing persists the null dates at
    // once and notifies listeners.
    private fun clearDates() {
        startDate = null
        endDate = null
        keyValueStorage.setVisitStartDate(startDate)
        keyValueStorage.setVisitEndDate(endDate)
        update()
        NotificationCenter.postNotification(context, NotificationType.VISIT_DATES_CHANGED)
    }

    private fun saveDates() {
        analyticsManager.send("checklist_dates_save")

        keyValueStorage.setVisitStartDate(startDate)
        keyValueStorage.setVisitEndDate(endDate)

        // Database writes run on the IO dispatcher. The notification and the navigation that
        // follow run after the writes finish, back on the lifecycle scope's thread.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Items that already have a planned date keep it; the others get the start date as
                // epoch, or stay null if there is no start.
                appDatabase.itemDaoKt().loadFavorites().forEach { item ->
                    appDatabase.itemDaoKt().update(item.copy(plannedDate = item.plannedDate ?: startDate?.toEpoch()))
                }
            }

            NotificationCenter.postNotification(context, NotificationType.VISIT_DATES_CHANGED)

            try {
                // Without a NavController, findNavController throws IllegalStateException, and the
                // hosting activity is finished instead.
                findNavController().popBackStack()
            } catch (e: IllegalStateException) {
                activity?.finishAfterTransition()
            }
        }
    }
}
