/*
 * Drives My Trip's screens end to end under Robolectric. ChecklistScreens starts the app once
 * against edited sample data, optionally with remote-config values written to a JSON file, then
 * opens FragmentHostActivity screens and reads the checklist's rows. The tests tap rows, pickers
 * and buttons, then check what lands in SharedPreferences, the Room database, the key-value
 * storage, the alarm manager and the navigation back stack. startApp must run before waitUntil,
 * which dereferences start. The main looper is idled by hand after each click so posted work runs.
 * tearDown closes the screens and restores the default locale and time zone that some tests
 * change.
 */
package com.prironor.checklist

import com.prironor.activities.copySampleData
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kizitonwose.calendarview.CalendarView
import com.prironor.R
import com.prironor.activities.AppStart
import com.prironor.activities.FragmentHostActivity
import com.prironor.activities.MainActivity
import com.prironor.activities.MainViewModel
import com.prironor.di.DIHelper
import com.prironor.fragments.MyHotelFragment
import com.prironor.mytrip.MyTripFragment
import com.prironor.mytrip.utils.MyTripTab
import com.prironor.room.AppDatabase
import com.prironor.stubs.contentserver.ContentServer
import com.prironor.toEpoch
import java.nio.file.Files
import java.nio.file.Path
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * My Trip's screens as the app opens them (FragmentHostActivity and the checklist's rows), after a first
 * start against the local content server. The screen is tall so that every checklist row is laid out.
 */
internal class ChecklistScreens(private val tmp: TemporaryFolder) : AutoCloseable {
    /**
     * The Robolectric application; every string, preference and system-service lookup in these
     * tests goes through it.
     */
    val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Set by startApp and closed by close. It stays null until startApp runs, so waitUntil before
     * that throws on start!!.
     */
    var start: AppStart? = null

    /** Remote config "server" values (remoteconfig.file), fetched as App's start does; then the first start. */
    fun startApp(remoteConfig: Map<String, String> = emptyMap(), data: Path? = checklistData()): MainActivity {
        // With no values the file property is not set and no fetch is made here.
        if (remoteConfig.isNotEmpty()) {
            val file = tmp.newFile("remote-config.json")
            // Each entry becomes a string property of one JSON object, e.g.
            // mapOf("closest_metro_enabled" to "true") writes {"closest_metro_enabled":"true"}.
            file.writeText(JsonObject().apply { remoteConfig.forEach(::addProperty) }.toString())
            // The property is set and fetched before AppStart, so the values are active for the
            // first start; close clears the property again.
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }
        // Kept in the field so waitUntil and close reach the same AppStart.
        val start = AppStart(data).also { start = it }
        val main = start.launch()
        // Content counts as loaded once the map's view model holds a loaded category and the
        // activity has left its start-up phase.
        start.waitUntil("the content") {
            main.mapFragment?.viewModel?.state?.value is MainViewModel.State.LoadedCategory && !main.isStartingUp
        }
        return main
    }

    /**
     * The sample data with what the checklist and My flight open: items 3730 (ESTA), 3352 (eSIM) and the
     * airports 4048-4050, menu categories 21 and 26, and a menu button 26 (airport transfer).
     */
    fun checklistData(): Path {
        // Edits a copy in a fresh temporary folder, so the sample data itself stays unchanged.
        val dir = copySampleData(tmp.newFolder().toPath())
        // edit parses one en_GB JSON array, lets change mutate it in place and writes it back
        // whole; files in other folders are not touched.
        fun edit(name: String, change: (JsonArray) -> Unit) {
            val file = dir.resolve("en_GB").resolve(name)
            Files.writeString(file, JsonParser.parseString(Files.readString(file)).asJsonArray.also(change).toString())
        }
        fun json(text: String) = JsonParser.parseString(text).asJsonObject
        // Item 1005 is the template. Each new item is a deep copy, so the template keeps its own
        // id and name; the copy gets a new id and name and an empty locations array. first throws
        // if 1005 is missing.
        edit("items.json") { items ->
            val template = items.map { it.asJsonObject }.first { it["id"].asString == "1005" }
            listOf("3730" to "ESTA", "3352" to "eSIM", "4048" to "JFK Airport", "4049" to "Newark Airport", "4050" to "LaGuardia Airport")
                .forEach { (id, name) ->
                    items.add(template.deepCopy().apply {
                        addProperty("id", id); addProperty("name", name); add("locations", JsonArray())
                    })
                }
        }
        // Two menu categories, 21 and 26, are appended after the existing ones with sort orders 6
        // and 7.
        edit("menu_categories.json") {
            it.add(json("""{"id":"21","name":"Practical information","slug":"practical-information","color":"2A9D8F","sort_order":6}"""))
            it.add(json("""{"id":"26","name":"Airport transfers","slug":"airport-transfers","color":"A16ECC","sort_order":7}"""))
        }
        // Button 26 goes into the getting-around section's buttons, so the transfer shortcut has a
        // category to open. first throws if that section is absent.
        edit("sections.json") { sections ->
            sections.map { it.asJsonObject }.first { it["id"].asString == "getting-around" }["buttons"].asJsonArray
                .add(json("""{"id":"26","name":"Airport transfers","slug":"airport-transfers","description":"To and from the airports","sort_order":3,"icon_data":null}"""))
        }
        return dir
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock; delayed work is left
     * for waitUntil.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Delegates to the running AppStart; start!! throws if startApp has not run.
     */
    fun waitUntil(what: String, done: () -> Boolean) = start!!.waitUntil(what, done)

    /**
     * setup takes the activity through create, start, post-create, resume and visible. idle then
     * lets posted work settle before the caller reads views.
     */
    fun open(intent: Intent): FragmentHostActivity =
        Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get().also { idle() }

    fun openMyTrip() = open(FragmentHostActivity.newMyTripActivity(app))

    /**
     * The cast expects a NavHostFragment in R.id.content. Screens hosted another way, such as My
     * Hotel, are read directly instead.
     */
    fun navController(host: FragmentHostActivity): NavController =
        (host.supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment).navController

    /**
     * The primary navigation fragment is the destination on screen; !! throws if the host shows
     * none yet.
     */
    fun current(host: FragmentHostActivity): Fragment =
        (host.supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** My Trip's checklist tab, chosen on its tab bar; returns its list. */
    fun checklist(host: FragmentHostActivity): RecyclerView {
        // The cast throws unless My Trip is the shown destination, so callers pop back first after
        // navigating away.
        val myTrip = current(host) as MyTripFragment
        // Selecting the tab moves the pager. idle lets the checklist page resume before it is
        // looked up.
        myTrip.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(MyTripTab.Checklist.index)!!.select()
        idle()
        // The pager can keep other pages' fragments alive. single with isResumed picks the page on
        // screen and throws if there is not exactly one.
        return myTrip.childFragmentManager.fragments.filterIsInstance<ChecklistFragment>().single { it.isResumed }
            .requireView().findViewById(R.id.recyclerView)
    }

    /**
     * The pager's current page index, compared with MyTripTab indexes.
     */
    fun pagerTab(host: FragmentHostActivity) = current(host).requireView().findViewById<ViewPager2>(R.id.my_trip_pager).currentItem

    /** The checklist's rows in order: section headers and item titles. */
    fun rowTitles(list: RecyclerView): List<String> = list.children.map {
        (it.findViewById<TextView>(R.id.title) ?: it.findViewById(R.id.section_header)).text.toString()
    }.toList()

    /**
     * Searches only laid-out children, which is why the screen is 4000dp tall. It matches on the
     * title view, so section headers never match, and the error message lists every row title
     * found.
     */
    fun row(list: RecyclerView, title: String): View =
        list.children.firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }
            ?: error("no row \"$title\" in ${rowTitles(list)}")

    /** Taps a checklist row (its shortcut), as the user does. */
    fun tap(host: FragmentHostActivity, title: String) {
        // Goes through checklist each time, which reselects the checklist tab after an earlier tap
        // has switched My Trip to another tab.
        row(checklist(host), title).performClick()
        idle()
    }

    fun title(res: Int): String = app.getString(res)

    /**
     * The "checklist" preferences file, where ticks are read by ChecklistManager keys and by the
     * extras' ids.
     */
    fun checklistPrefs() = app.getSharedPreferences("checklist", Context.MODE_PRIVATE)

    fun database(host: FragmentHostActivity): AppDatabase = host.appDatabase

    /**
     * Closes the AppStart only if one was started, then clears the remote-config file property so
     * a later test starts without these values.
     */
    override fun close() {
        start?.close()
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class ChecklistJobsTest {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * Built on first use inside a test, while the TemporaryFolder rule is active.
     */
    private val screens by lazy { ChecklistScreens(tmp) }
    /**
     * The defaults are captured when the test instance is made, before a test changes them;
     * tearDown puts them back for later tests.
     */
    private val defaultLocale = Locale.getDefault()
    private val defaultZone = TimeZone.getDefault()

    @After
    fun tearDown() {
        screens.close()
        Locale.setDefault(defaultLocale)
        TimeZone.setDefault(defaultZone)
    }

    /**
     * Two remote-config checklist rows: an insurance row in TRIP stored under
     * storage_extra_insurance, and a SOCIAL row with a deep link to item 1001. Tests find them by
     * their English titles.
     */
    private val extras = """{"checklist_items":[
        {"section":"TRIP","id":"storage_extra_insurance","user_property":"user_checked_insurance","text":{"en":{"title":"Travel insurance","subtitle":"Are you covered?"}}},
        {"section":"SOCIAL","id":"storage_extra_esb","text":{"en":{"title":"Visit the Empire State Building"}},"deep_link":"prironor://item/1001"}]}"""

    @Test
    fun calendarSavesTheVisitDatesDatesTheFavouritesAndSchedulesTheTip(): Unit = with(screens) {
        startApp()
        val today = LocalDate.now()
        // The first cell of this month's grid is the 1st moved back to the locale's first weekday.
        // For example, if the 1st is a Wednesday, US weeks (Sunday) start the grid 3 days earlier
        // and UK weeks (Monday) 2 days earlier.
        fun gridStart(locale: Locale) = YearMonth.now().atDay(1).with(TemporalAdjusters.previousOrSame(WeekFields.of(locale).firstDayOfWeek))
        // A locale whose month grid starts before today, so the grid holds a past day.
        Locale.setDefault(listOf(Locale.US, Locale.UK).first { gridStart(it) < today })
        val host = open(FragmentHostActivity.newCalendarActivity(app))
        val dao = database(host).itemDaoKt()
        val dated = LocalDate.of(2030, 1, 2).toEpoch()
        // Item 1001 becomes an undated favourite and 1002 a favourite already dated 2030-01-02.
        // Only the undated one should take the visit start date.
        runBlocking {
            dao.update(dao.load("1001").copy(isFavorite = true))
            dao.update(dao.load("1002").copy(isFavorite = true, plannedDate = dated))
        }
        val calendar = host.findViewById<CalendarView>(R.id.calendar)
        val cells = calendar.children.drop(1).flatMap { (it as ViewGroup).children }.toList()
        // Cells are taken in grid order, so a date's index is its day count from gridStart. For
        // example, with gridStart on the 28th of a 30-day month, the 2nd of the next month is
        // index 4.
        fun cell(date: LocalDate) = cells[ChronoUnit.DAYS.between(gridStart(Locale.getDefault()), date).toInt()]
        val save = host.findViewById<View>(R.id.btn_saved_dates)
        val (first, last) = today.plusDays(1) to today.plusDays(3)

        // A past day cannot be picked, so the save button stays disabled.
        cell(today.minusDays(1)).performClick()
        assertFalse(save.isEnabled)
        cell(first).performClick()
        cell(last).performClick()
        assertTrue(save.isEnabled)
        save.performClick()
        // Saving finishes the calendar after background work, hence the wait instead of a single
        // idle.
        waitUntil("the calendar to close") { host.isFinishing }

        val storage = DIHelper.getAppComponent().keyValueStorage()
        assertEquals(first, storage.visitStartDate)
        assertEquals(last, storage.visitEndDate)
        runBlocking {
            // The undated favourite took the first visit day; the dated one kept 2030-01-02.
            assertEquals(first.toEpoch(), dao.load("1001").plannedDate)
            assertEquals(dated, dao.load("1002").plannedDate)
        }
        assertTrue(checklistPrefs().getBoolean(ChecklistManager.ITEM_DATES, false))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Exactly one alarm is expected, at local noon on the day after the visit. For example, a
        // last day on the 13th gives the 14th at 12:00 in the system zone, in epoch millis.
        assertEquals(listOf(last.plusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()),
            alarms.scheduledAlarms.map { it.triggerAtMs })

        // Opened again with stored dates months ahead, it shows this month; clear removes both and the tip.
        storage.visitStartDate = today.plusMonths(3)
        storage.visitEndDate = today.plusMonths(3).plusDays(2)
        val again = open(FragmentHostActivity.newCalendarActivity(app))
        // Even with stored dates three months ahead, the calendar opens on the current month.
        assertEquals(YearMonth.now(), again.findViewById<CalendarView>(R.id.calendar).findFirstVisibleMonth()!!.yearMonth)
        // The clear button must be shown before it is clicked; clearing also cancels the tip's
        // alarm.
        again.findViewById<View>(R.id.btnClear).also { assertTrue(it.isShown) }.performClick()
        idle()
        assertNull(storage.visitStartDate)
        assertNull(storage.visitEndDate)
        assertFalse(checklistPrefs().getBoolean(ChecklistManager.ITEM_DATES, true))
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun checklistShowsItsSectionsWithTheExtrasAndKeepsTicksInANewProcess(): Unit = with(screens) {
        startApp(mapOf("checklist_extras" to extras))
        val list = checklist(openMyTrip())
        val rows = rowTitles(list)
        val headers = listOf(R.string.checklist_section_trip, R.string.checklist_section_flight,
            R.string.checklist_section_new_york, R.string.checklist_section_pre_fun).map(::title)
        // Filtering the rows down to header titles checks that all four sections appear once each,
        // in this order.
        assertEquals(headers, rows.filter { it in headers })
        // Each extra closes its section; the newsletter row shows, as the content gave a MailChimp key.
        assertEquals("Travel insurance", rows[rows.indexOf(headers[1]) - 1])
        assertEquals("Visit the Empire State Building", rows.last())
        assertTrue(title(R.string.checklist_item_newsletter_title) in rows)

        val esta = title(R.string.checklist_item_esta_title)
        // Ticks go through the checkmark view, because a click on the row itself runs its
        // shortcut.
        listOf(esta, "Travel insurance").forEach { row(list, it).findViewById<View>(R.id.checkmark).performClick() }
        idle()
        assertTrue(row(list, "Travel insurance").isSelected)
        // An extra's tick is stored under its own id in the checklist preferences.
        assertTrue(checklistPrefs().getBoolean("storage_extra_insurance", false))

        // A new process makes its singletons anew; both ticks show again.
        DIHelper.init(app)
        val again = checklist(openMyTrip())
        assertTrue(row(again, esta).isSelected)
        assertTrue(row(again, "Travel insurance").isSelected)
        // The eSIM row was never ticked and must stay unticked.
        assertFalse(row(again, title(R.string.checklist_item_esim_title)).isSelected)
    }

    @Test
    fun checklistShortcutsReachTheirDestinations(): Unit = with(screens) {
        startApp(mapOf("checklist_extras" to extras))
        val host = openMyTrip()
        val nav = navController(host)
        fun back() { nav.popBackStack(); idle() }
        // Reads the Item argument named "item" of the current back-stack entry and returns its id;
        // throws if any part is missing.
        fun openedItem() = (nav.currentBackStackEntry!!.arguments!!.get("item") as com.prironor.room.Item).itemId

        // Each pair is a row title and the destination expected after tapping it. back pops to My
        // Trip after each one, so the next tap finds the checklist again.
        listOf(R.string.checklist_item_dates_title to R.id.calendarFragment,
            R.string.checklist_item_myflight_title to R.id.myFlightFragment,
            R.string.checklist_item_hotel_title to R.id.myHotelFragment,
            R.string.checklist_item_packing_title to R.id.packingEssentialsFragment,
            R.string.checklist_item_newsletter_title to R.id.newsletterFragment,
            R.string.checklist_item_transfer_title to R.id.itemListFragment,
            R.string.checklist_item_esta_title to R.id.itemDetailFragment).forEach { (row, destination) ->
            tap(host, title(row))
            // Waits because some shortcuts navigate only after background loading.
            waitUntil(title(row)) { nav.currentDestination!!.id == destination }
            when (destination) {
                // The transfer row opens the item list of menu category 26, which checklistData
                // added.
                R.id.itemListFragment -> assertEquals("26", nav.currentBackStackEntry!!.arguments!!.getString("categoryId"))
                // The ESTA row opens the ESTA item that checklistData added to the items.
                R.id.itemDetailFragment -> assertEquals(ChecklistManager.ITEM_ID_ESTA, openedItem())
            }
            back()
        }
        // A remote-config row's deep link to an item.
        tap(host, "Visit the Empire State Building")
        waitUntil("the linked item") { nav.currentDestination!!.id == R.id.itemDetailFragment }
        assertEquals("1001", openedItem())
        back()
        tap(host, title(R.string.checklist_item_tours_title))
        // The tours row lands inside the routes graph, so the check is on the parent graph's id
        // rather than on one destination.
        assertEquals(R.id.routes_nav_graph, nav.currentDestination!!.parent!!.id)
        back()
        // Tabs of My Trip.
        tap(host, title(R.string.checklist_item_tickets_title))
        // These rows switch My Trip's pager tab instead of navigating, so no back is needed.
        assertEquals(MyTripTab.Tickets.index, pagerTab(host))
        tap(host, title(R.string.checklist_item_places_title))
        assertEquals(MyTripTab.Planner.index, pagerTab(host))
        // A link from the resources opens in the browser.
        tap(host, title(R.string.checklist_item_metrocard_title))
        // The link may be wrapped in a chooser whose EXTRA_INTENT holds the view intent; otherwise
        // the started intent carries the URL itself.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(title(R.string.checklist_item_metrocard_link),
            ((started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)) ?: started).dataString)
    }

    @Test
    fun myFlightSavesItsFieldsAndTheDateAsPickedWestOfUtcAndBooksAnAirport(): Unit = with(screens) {
        // New York lies west of UTC, so its local midnight and UTC midnight are different
        // instants. The zone is set before startApp so the app runs in it from the start.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        startApp()
        val host = openMyTrip()
        tap(host, title(R.string.checklist_item_myflight_title))
        val flight = current(host) as MyFlightFragment
        val view = flight.requireView()
        val stored = app.getSharedPreferences(MyFlightRepositoryImpl.PREFS_FILE, Context.MODE_PRIVATE)
        // The flight tick is off before any field is filled.
        assertFalse(checklistPrefs().getBoolean(ChecklistManager.ITEM_FLIGHT, false))

        view.findViewById<TextView>(R.id.flight_input).text = "KL641"
        view.findViewById<TextView>(R.id.confirmation_input).text = "ABC123"
        // Fields are saved as they are typed, with no save button, and the tick follows once they
        // are filled.
        assertEquals("KL641", stored.getString(MyFlightRepositoryImpl.KEY_FLIGHT_NUMBER, null))
        assertEquals("ABC123", stored.getString(MyFlightRepositoryImpl.KEY_CONFIRMATION, null))
        assertTrue(checklistPrefs().getBoolean(ChecklistManager.ITEM_FLIGHT, false))

        // The date picker opens on the current (UTC) month; pick its 15th, then 9:05.
        view.findViewById<View>(R.id.select_date_button).performClick()
        idle()
        val datePicker = flight.childFragmentManager.findFragmentByTag("datepicker") as MaterialDatePicker<*>
        // The picker's days are UTC-midnight epoch millis. The 15th of the current UTC month is
        // chosen, and picked is that day's value.
        val day = YearMonth.now(ZoneOffset.UTC).atDay(15)
        val picked = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        // The dialog can hold grids for several months; first picks the one whose adapter holds
        // the picked day.
        val grid = descendants(datePicker.requireDialog().window!!.decorView).filterIsInstance<GridView>()
            .first { g -> (0 until g.adapter.count).any { g.adapter.getItem(it) == picked } }
        val position = (0 until grid.adapter.count).first { grid.adapter.getItem(it) == picked }
        // performItemClick needs the row's view. Subtracting firstVisiblePosition maps the adapter
        // position onto the grid's visible children.
        grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, grid.adapter.getItemId(position))
        // Confirming the date opens the time picker, found next under the tag "timepicker".
        datePicker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
        val timePicker = flight.childFragmentManager.findFragmentByTag("timepicker") as MaterialTimePicker
        timePicker.setHour(9)
        timePicker.setMinute(5)
        timePicker.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        idle()
        // The stored date is exactly the UTC-midnight value picked, not shifted by 9:05 or by New
        // York's offset, while the field shows the date with the time.
        assertEquals(picked, stored.getLong(MyFlightRepositoryImpl.KEY_DATE, 0))
        assertEquals(day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " 09:05",
            view.findViewById<TextView>(R.id.date_input).text.toString())

        // An airport is chosen by its card; "book" opens that airport's item.
        val airports = listOf(R.id.airport1, R.id.airport2, R.id.airport3).map { view.findViewById<View>(it) }
        // Choosing the second card stores the name at index 1 of the airports string array.
        airports[1].findViewById<View>(R.id.card_view).performClick()
        idle()
        assertEquals(app.resources.getStringArray(R.array.airports)[1], stored.getString(MyFlightRepositoryImpl.KEY_AIRPORT_NAME, null))
        // Only the chosen card is selected.
        assertEquals(listOf(false, true, false), airports.map { it.findViewById<View>(R.id.card_view).isSelected })
        // The first airport's book button opens the JFK item even though the second card is
        // selected.
        airports[0].findViewById<View>(R.id.btn_retry).performClick()
        waitUntil("the airport's detail") { navController(host).currentDestination!!.id == R.id.itemDetailFragment }
        assertEquals(ChecklistManager.ITEM_ID_AIRPORT_JFK,
            (navController(host).currentBackStackEntry!!.arguments!!.get("item") as com.prironor.room.Item).itemId)
    }

    @Test
    fun packingTicksItsItemWhenAllSixAreTicked(): Unit = with(screens) {
        startApp()
        val host = openMyTrip()
        tap(host, title(R.string.checklist_item_packing_title))
        val list = (current(host) as PackingEssentialsFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val rows = list.children.toList()
        assertEquals(6, rows.size)
        // The tick is checked before each click, so it is still off after five ticks and only the
        // sixth sets it.
        rows.forEach { assertFalse(checklistPrefs().getBoolean(ChecklistManager.ITEM_PACKING, false)); it.performClick(); idle() }
        assertTrue(rows.all { it.isSelected })
        assertTrue(checklistPrefs().getBoolean(ChecklistManager.ITEM_PACKING, false))
        rows[2].performClick()
        idle()
        // Unticking any one of the six clears the packing tick again.
        assertFalse(rows[2].isSelected)
        assertFalse(checklistPrefs().getBoolean(ChecklistManager.ITEM_PACKING, true))
    }

    @Test
    fun myHotelSearchesSavesListsTheNearestSubwayAndRemoves(): Unit = with(screens) {
        // data = null passes no folder, so AppStart uses its sample data instead of checklistData.
        // The remote-config flag turns on the nearest-subway button.
        startApp(mapOf("closest_metro_enabled" to "true"), data = null)
        val host = open(FragmentHostActivity.newMyHotelActivity(app))
        // My Hotel is hosted directly in R.id.content, not through a nav host.
        val view = (host.supportFragmentManager.findFragmentById(R.id.content) as MyHotelFragment).requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        fun titles(id: Int) = list.children.map { it.findViewById<TextView>(id).text.toString() }.toList()
        view.findViewById<TextView>(R.id.search_input).text = "hotel"
        view.findViewById<View>(R.id.go_button).performClick()
        // Waits until the rows are search results, which have hotel_title, rather than saved-hotel
        // rows.
        waitUntil("the matches") { list.childCount > 0 && list.getChildAt(0).findViewById<View>(R.id.hotel_title) != null }
        assertEquals(listOf("The Plaza Hotel", "Pod 51 Hotel"), titles(R.id.hotel_title))

        list.children.first().performClick()
        // Tapping a result saves it. The list switches to saved rows with a remove button, and the
        // hotel tick follows after background work.
        waitUntil("the saved hotel") { list.getChildAt(0)?.findViewById<View>(R.id.remove_button) != null }
        waitUntil("the hotel tick") { checklistPrefs().getBoolean(ChecklistManager.ITEM_HOTEL, false) }
        assertEquals(listOf("The Plaza Hotel"), titles(R.id.title))
        val dao = database(host)
        runBlocking {
            val hotel = dao.itemDaoKt().loadMyHotels().single()
            assertEquals("The Plaza Hotel", hotel.name)
            val location = dao.locationDaoKt().loadLocations(hotel.itemId)!!.locations!!.single()
            // Coordinates are compared within 1e-6 degrees.
            assertEquals(40.764541, location.latitude, 1e-6)
            assertEquals(-73.974254, location.longitude, 1e-6)
        }

        list.getChildAt(0).findViewById<View>(R.id.nearest_subway_button).also { assertTrue(it.isShown) }.performClick()
        waitUntil("the nearest stops") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val stops = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("5 Av", "Grand Central-42 St", "Times Sq-42 St"),
            (0 until stops.adapter.count).map { (stops.adapter.getView(it, null, stops).findViewById<TextView>(R.id.text_name)).text.toString() })
        ShadowDialog.getLatestDialog().dismiss()

        list.getChildAt(0).findViewById<View>(R.id.remove_button).performClick()
        // Removing the hotel clears the tick, empties the saved hotels and shows the empty layout.
        waitUntil("the hotel untick") { !checklistPrefs().getBoolean(ChecklistManager.ITEM_HOTEL, true) }
        runBlocking { assertTrue(dao.itemDaoKt().loadMyHotels().isEmpty()) }
        assertTrue(view.findViewById<View>(R.id.noHotelsLayout).isShown)
    }

    /**
     * Depth-first list of a view and everything under it, with each parent before its children.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.children?.flatMap { descendants(it) }?.toList() ?: emptyList())
}
