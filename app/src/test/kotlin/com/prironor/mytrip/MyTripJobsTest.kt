/*
 * Holds the shared My Trip test steps and the tests that use them: the planner's list by day and
 * its edits, the add-a-place search, export to PDF, the tab bar and clearing the checklist.
 * MyTripScreens starts the app through AppStart, closes it in tearDown, and offers polling helpers
 * (waitFor, resumed, latestDialog) that wait for asynchronous screens instead of assuming they are
 * ready. startApp must run before these helpers, because they all go through the AppStart it
 * creates. ShadowPdfDocumentNatives replaces PdfDocument's native calls so export can run on the
 * JVM; it writes the count of finished pages into the file, and the export test reads that count
 * back. MyTripJobsTest seeds the database and key-value storage through the injected singletons
 * before opening My Trip, then compares the planner rows with the expected day headers and titles.
 */
package com.prironor.mytrip

import com.prironor.activities.shownTexts
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.allViews
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.prironor.R
import com.prironor.activities.AppStart
import com.prironor.activities.ContentActivity
import com.prironor.activities.FragmentHostActivity
import com.prironor.activities.MainActivity
import com.prironor.checklist.Checkable
import com.prironor.checklist.Item as ChecklistItem
import com.prironor.di.DIHelper
import com.prironor.mytrip.utils.MyTripTab
import com.prironor.planner.AddPlaceFragment
import com.prironor.planner.PlannerFragment
import com.prironor.room.Item
import com.prironor.toEpoch
import java.io.File
import java.io.OutputStream
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * Robolectric has no PDF backend, so this stands in for the platform's native part of PdfDocument
 * (test sources only): a page draws into a bitmap canvas of its size, and writeTo writes a bare PDF
 * of the finished pages.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocumentNatives {
    /**
     * Number of pages finished so far in this shadow; nativeWriteTo writes it as the page tree's
     * /Count.
     */
    private var pages = 0

    /**
     * The returned handle is never read by the other methods here; it only has to be returned.
     */
    @Implementation
    fun nativeCreateDocument(): Long = 1

    @Implementation
    fun nativeFinishPage(document: Long) {
        // Only finished pages are counted, so a page that is started but never finished does not
        // appear in /Count.
        pages++
    }

    @Implementation
    fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        out.write(("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
            "2 0 obj << /Type /Pages /Count $pages >> endobj\n%%EOF\n").toByteArray())
    }

    /**
     * Nothing native to release.
     */
    @Implementation
    fun nativeClose(document: Long) {}

    companion object {
        @JvmStatic
        @Implementation
        fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long =
            Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)).nativeCanvasWrapper
    }
}

/** Shared steps of the My Trip tests: the app's first start, then My Trip as the app opens it. */
internal open class MyTripScreens {
    /**
     * Set by startApp. Because it is lateinit, tearDown and every wait helper throw if a test
     * never called startApp.
     */
    lateinit var start: AppStart
    val app get() = RuntimeEnvironment.getApplication()

    /** The app's singletons, as injected into My Trip. */
    val injected by lazy { MyTripFragment().also { DIHelper.getAppComponent().inject(it) } }

    @After
    fun tearDown() {
        start.close()
    }

    /** A first start that downloads the sample content; it ends in the tour. */
    fun startApp(): MainActivity {
        start = AppStart()
        val main = start.launch()
        // The tour's speech bubble marks the end of the first start. findViewById may return null
        // until that layout exists, so a missing bubble counts as not yet shown.
        start.waitUntil("the tour") { main.window.decorView.findViewById<View>(R.id.erics_speech_bubble)?.isShown == true }
        return main
    }

    /**
     * Hosts My Trip in its own FragmentHostActivity, which setup() creates, starts and resumes at
     * once, apart from the main activity.
     */
    fun openMyTrip(): FragmentActivity =
        Robolectric.buildActivity(FragmentHostActivity::class.java, FragmentHostActivity.newMyTripActivity(app)).setup().get()

    /**
     * Polls get through start.waitUntil, keeping the last value it returned. The !! relies on
     * waitUntil returning only after the predicate held, when that value was non-null.
     */
    fun <T : Any> waitFor(what: String, get: () -> T?): T {
        var value: T? = null
        start.waitUntil(what) { get().also { value = it } != null }
        return value!!
    }

    /**
     * Searches depth first in fragment order. A fragment of the right type is returned as is;
     * otherwise its child fragments are searched. So a nested match under an earlier fragment wins
     * over a top-level match later in the list.
     */
    private fun <F : Fragment> FragmentManager.find(type: Class<F>): F? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type) }

    /** The fragment of type [type] once it is resumed with its view. */
    fun <F : Fragment> FragmentActivity.resumed(type: Class<F>): F =
        waitFor(type.simpleName) { supportFragmentManager.find(type)?.takeIf { it.isResumed && it.view != null } }

    /**
     * Reified shorthand, so callers can write resumed<T>().
     */
    inline fun <reified F : Fragment> FragmentActivity.resumed(): F = resumed(F::class.java)

    /**
     * single() requires exactly one NavHostFragment among the activity's top-level fragments and
     * throws otherwise.
     */
    val FragmentActivity.nav: NavController
        get() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController

    /** Taps the shown text [text] in [view], through the nearest view that listens for clicks. */
    fun clickText(view: View, text: String) {
        // Needs an exact text match on a TextView that is shown; first throws if there is none
        // yet, so callers wait for the text before calling this.
        val label = view.allViews.first { it is TextView && it.isShown && it.text.toString() == text }
        // Walks up from the label through its parents, the label included, to the first view with
        // a click listener, because the listener may sit on a container rather than on the text.
        generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /**
     * Only laid-out children are included. They are sorted by adapter position because the child
     * index order is not guaranteed to follow adapter order.
     */
    fun RecyclerView.rows(): List<View> =
        (0 until childCount).map { getChildAt(it) }.sortedBy { getChildAdapterPosition(it) }

    /**
     * Returns the first row whose shown texts include text; throws if no row has it.
     */
    fun RecyclerView.row(text: String): View = rows().first { shownTexts(it).contains(text) }

    fun selectTab(fragment: MyTripFragment, index: Int) {
        // Taps the tab's own view, so selection goes through the TabLayout's click handling.
        fragment.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(index)!!.view.performClick()
    }

    /** The option [text] of the bottom sheet that [fragment] shows. */
    fun chooseOption(fragment: Fragment, text: String) {
        // The options sheet is a DialogFragment tagged options in the fragment's child manager.
        // Waiting for its view covers the time until the sheet is created.
        val sheet = waitFor("the options") { (fragment.childFragmentManager.findFragmentByTag("options") as? DialogFragment)?.view }
        clickText(sheet, text)
    }

    /**
     * A dialog counts only while it is showing, so an earlier dismissed dialog is never returned.
     */
    fun latestDialog(): Dialog = waitFor("a dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    /** Answers the input dialog that is showing with [text]. */
    fun answerInput(text: String) {
        val dialog = latestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.name_input)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Goes through injected, so it needs startApp to have run first.
     */
    fun itemDao() = injected.appDatabase.itemDaoKt()
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp", shadows = [ShadowPdfDocumentNatives::class])
internal class MyTripJobsTest : MyTripScreens() {
    /**
     * Three consecutive days one year ahead, starting on the 10th, so all three fall in the same
     * month and after today.
     */
    private val day1 = LocalDate.now().plusYears(1).withMonth(7).withDayOfMonth(10)
    private val day2 = day1.plusDays(1)
    private val day3 = day1.plusDays(2)

    /**
     * Looks the list up again on each call, after waiting for a resumed PlannerFragment.
     */
    private fun plannerList(activity: FragmentActivity) = activity.resumed<PlannerFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /** The planner's rows as "day N" for a header and the title for an entry. */
    private fun plannerRows(activity: FragmentActivity): List<String> = plannerList(activity).rows().map { row ->
        row.findViewById<TextView>(R.id.title)?.text?.toString() ?: "day " + row.findViewById<TextView>(R.id.day_of_trip).text
    }

    private fun plannerView(activity: FragmentActivity) = activity.resumed<PlannerFragment>().requireView()

    private fun waitForRows(activity: FragmentActivity, rows: List<String>) {
        // Turns a failure while the list changes into false, so the wait keeps polling. An example
        // is a row with neither a title nor a day_of_trip view, which throws in plannerRows.
        start.waitUntil("the rows $rows") { runCatching { plannerRows(activity) == rows }.getOrDefault(false) }
    }

    private fun favourite(itemId: String, plannedDate: LocalDate? = null) = runBlocking {
        // Marks the item as a favourite and sets its planned date through toEpoch. A null date
        // stores null, which leaves the item undated.
        itemDao().update(itemDao().load(itemId).copy(isFavorite = true, plannedDate = plannedDate?.toEpoch()))
    }

    @Test
    fun myTripFromThePlannerTabHasItsTabsExportOnceAPlaceIsAddedAndClearsTheChecklist() {
        val main = startApp()
        // Tapping the planner tab starts ContentActivity. Robolectric records the intent instead
        // of launching it, so the test builds the activity from that intent.
        main.window.decorView.findViewById<View>(R.id.tabbar_item_planner).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        val myTrip = activity.resumed<MyTripFragment>()
        val tabs = myTrip.requireView().findViewById<TabLayout>(R.id.tabs)
        // The tab titles, in order, confirm that My Trip opened with its three tabs.
        assertEquals(listOf("Planner", "Checklist", "Tickets"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val planner = activity.resumed<PlannerFragment>()
        // With no favourites yet, the planner shows its tip and My Trip has no export button.
        start.waitUntil("the empty trip") { planner.requireView().findViewById<View>(R.id.erics_tip_container).isShown }
        assertFalse(myTrip.requireView().findViewById<View>(R.id.btn_export_trip).isShown)

        // A place added while My Trip is open brings the export button.
        planner.requireView().findViewById<View>(R.id.btn_book_ticket).performClick()
        // The planner's add button opens the add-a-place screen in the same activity.
        val addPlace = activity.resumed<AddPlaceFragment>()
        val list = addPlace.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        start.waitUntil("Eric's tips") { shownTexts(list).contains("Empire State Building") }
        list.row("Empire State Building").findViewById<View>(R.id.button_favorite).performClick()
        // Waits until the database holds the favourite before the screen is closed.
        start.waitUntil("the favourite") { runBlocking { itemDao().load("1001").isFavorite } }
        activity.findViewById<View>(R.id.close_button).performClick()
        // Closing returns to the same My Trip screen. The export button must appear there without
        // My Trip being reopened.
        val back = activity.resumed<MyTripFragment>()
        start.waitUntil("the export button") { back.view?.findViewById<View>(R.id.btn_export_trip)?.isShown == true }

        // The checklist tab swaps it for "clear checklist", which asks before it clears.
        val checklist = injected.checklistManager
        // Takes the first preparation item that is checked by a plain tick and checks it through
        // the manager directly, so there is something to clear.
        val item = checklist.getPreparationItems().first { it.checkAction == ChecklistItem.CheckAction.CHECK } as Checkable
        checklist.checkItem(item)
        selectTab(back, MyTripTab.Checklist.index)
        val clear = back.requireView().findViewById<View>(R.id.btn_clear_checklist)
        start.waitUntil("the clear button") { clear.isShown }
        // On the checklist tab the export button is hidden and the clear button shows in its
        // place.
        assertFalse(back.requireView().findViewById<View>(R.id.btn_export_trip).isShown)
        clear.performClick()
        val dialog = latestDialog() as AlertDialog
        assertTrue(shownTexts(dialog.window!!.decorView).contains(app.getString(R.string.checklist_clear_all_confirm)))
        // Nothing is cleared before the positive button is pressed.
        assertTrue(checklist.isChecked(item))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        start.waitUntil("the cleared checklist") { !checklist.isChecked(item) }
    }

    @Test
    fun plannerListsTheTripByDayAndRenamesRedatesDeletesAndOpensEntries() {
        startApp()
        // The trip runs from day1 to day3. Item 1001 goes on day2, the inserted place on day1 and
        // route 501 on day3, giving one entry under each day header.
        injected.keyValueStorage.visitStartDate = day1
        injected.keyValueStorage.visitEndDate = day3
        favourite("1001", day2)
        runBlocking {
            // Inserted straight into the database with a place source and dated day1, so the
            // planner has a second kind of entry.
            itemDao().insert(Item(itemId = "nyc-08", name = "Chelsea Market", source = Item.MAPBOX_PLACES, description = null,
                practicalInformation = null, tip = null, price = null, modified = Date(), image = null, addresses = "75 9th Ave",
                sortOrder = 0, ticketName = null, plannedDate = day1.toEpoch()))
            val routes = injected.appDatabase.routeDao()
            routes.update(routes.loadById("501").copy(isFavorite = true, plannedDate = day3.toEpoch()))
        }
        val activity = openMyTrip()
        // Each day header comes before the entries planned for that day.
        waitForRows(activity, listOf("day 1", "Chelsea Market", "day 2", "Empire State Building", "day 3", "Midtown highlights"))
        // The address line is the location's address.
        assertTrue(shownTexts(plannerList(activity).row("Empire State Building")).contains("350 5th Ave"))
        val planner = activity.resumed<PlannerFragment>()
        // Taps the edit button of the row with this title, then picks option from the planner's
        // options sheet.
        fun edit(title: String, option: String) {
            plannerList(activity).row(title).findViewById<View>(R.id.edit_button).performClick()
            chooseOption(planner, option)
        }

        edit("Empire State Building", "Rename")
        answerInput("Top of the city")
        waitForRows(activity, listOf("day 1", "Chelsea Market", "day 2", "Top of the city", "day 3", "Midtown highlights"))
        // Renaming to an empty string brings back the place's original name.
        edit("Top of the city", "Rename")
        answerInput("")
        waitForRows(activity, listOf("day 1", "Chelsea Market", "day 2", "Empire State Building", "day 3", "Midtown highlights"))

        // The date picker offers the trip's days; the entry moves under the day picked.
        edit("Empire State Building", "Change date")
        // The picker is a DialogFragment tagged datepicker; the wait is for its Dialog, not just
        // for the fragment.
        val picker = waitFor("the date picker") { (planner.childFragmentManager.findFragmentByTag("datepicker") as? DialogFragment)?.dialog }
        // Searches every month grid that has laid-out cells for the cell whose adapter item equals
        // day's epoch value, then clicks it. The child index subtracts firstVisiblePosition
        // because children exist only for visible positions; for example, position 12 with first
        // visible position 5 is child 7.
        val pickDay = { day: LocalDate ->
            val grids = waitFor("the month") { picker.window!!.decorView.allViews.filterIsInstance<GridView>().toList().takeIf { grids -> grids.any { it.childCount > 0 } } }
            val (grid, position) = grids.flatMap { grid -> (0 until grid.adapter.count).map { grid to it } }
                .first { (grid, position) -> grid.adapter.getItem(position) == day.toEpoch() }
            grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, grid.adapter.getItemId(position))
        }
        pickDay(day3)
        // The chosen day takes effect only once the picker is confirmed.
        picker.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        // The entry now sits under the day 3 header, leaving day 2 empty.
        waitForRows(activity, listOf("day 1", "Chelsea Market", "day 2", "day 3", "Empire State Building", "Midtown highlights"))

        edit("Chelsea Market", "Delete")
        waitForRows(activity, listOf("day 1", "day 2", "day 3", "Empire State Building", "Midtown highlights"))
        // Deleting the inserted place also removes it from storage, so loadMyPlaces returns
        // nothing.
        assertTrue(runBlocking { itemDao().loadMyPlaces() }.isEmpty())

        // Tapping a row opens the entry's detail screen through the navigation graph.
        plannerList(activity).row("Empire State Building").performClick()
        start.waitUntil("the detail") { activity.nav.currentDestination?.id == R.id.itemDetailFragment }

        // An entry dated outside the trip shows, and is stored, without its date.
        favourite("1002", day3.plusDays(5))
        // A new My Trip host is opened so the planner loads the changed data. The undated entry is
        // listed first, before the day headers.
        waitForRows(openMyTrip(), listOf("The Metropolitan Museum of Art", "day 1", "day 2", "day 3", "Empire State Building", "Midtown highlights"))
        assertNull(runBlocking { itemDao().load("1002").plannedDate })
    }

    @Test
    fun withoutTripDatesTheAddDatesRowOpensTheCalendarAndAnEmptyTripAsksInItsTip() {
        startApp()
        val empty = openMyTrip()
        val tip = plannerView(empty).findViewById<View>(R.id.erics_tip_container)
        start.waitUntil("the empty trip's tip") { tip.isShown }
        // Counts exact matches, so a second set-dates label on the empty trip would fail the test.
        assertEquals(1, shownTexts(plannerView(empty)).count { it == app.getString(R.string.set_dates) })

        // With trip dates the row asks for place dates; once the trip's dates are cleared it offers to add them.
        injected.keyValueStorage.visitStartDate = day1
        injected.keyValueStorage.visitEndDate = day3
        favourite("1001")
        // The controller is kept so the activity can be paused and resumed later on.
        val controller = Robolectric.buildActivity(FragmentHostActivity::class.java, FragmentHostActivity.newMyTripActivity(app)).setup()
        val activity = controller.get()
        val planner = activity.resumed<PlannerFragment>().requireView()
        val button = planner.findViewById<View>(R.id.add_dates_button)
        start.waitUntil("the add-a-date row") { planner.findViewById<View>(R.id.add_dates_layout).isShown }
        // With trip dates set, the add-dates row shows but its button stays hidden.
        assertFalse(button.isShown)
        injected.keyValueStorage.resetVisitDate()
        // The pause and resume cycle lets the planner pick up the cleared trip dates.
        controller.pause().resume()
        start.waitUntil("the add-dates button") { button.isShown }
        button.performClick()
        start.waitUntil("the calendar") { activity.nav.currentDestination?.id == R.id.calendarFragment }
    }

    @Test
    fun addPlaceListsTipsSearchesLocallyAndByPlaceSearchAndStoresWhatIsAdded() {
        startApp()
        val activity = openMyTrip()
        activity.resumed<PlannerFragment>().requireView().findViewById<View>(R.id.btn_book_ticket).performClick()
        val view = activity.resumed<AddPlaceFragment>().requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        start.waitUntil("Eric's tips") { shownTexts(list).contains("Katz's Delicatessen") }
        // Before any search: a Tips header and the suggested places, in order.
        assertEquals(listOf("Tips", "Empire State Building", "Central Park", "Katz's Delicatessen"), placeRows(list))
        assertTrue(shownTexts(list.row("Empire State Building")).contains("350 5th Ave"))

        // Types the query and taps go.
        fun search(query: String) {
            view.findViewById<EditText>(R.id.search_input).setText(query)
            view.findViewById<View>(R.id.go_button).performClick()
        }
        search("museum")
        // The matching tip appears under Tips and the place-search results under Other results.
        start.waitUntil("the results") { shownTexts(list).contains("Other results") }
        assertEquals(listOf("Tips", "The Metropolitan Museum of Art", "Other results", "The Metropolitan Museum of Art",
            "American Museum of Natural History", "The Museum of Modern Art", "Brooklyn Museum"), placeRows(list))
        // rows()[1] is the matching tip row, not the first result; favouriting it marks the
        // existing item 1002, which is checked further down.
        list.rows()[1].findViewById<View>(R.id.button_favorite).performClick()
        list.row("American Museum of Natural History").findViewById<View>(R.id.button_favorite).performClick()
        // Only the place-search result is saved as a new place, with the address the search
        // returned.
        val place = waitFor("the stored place") { runBlocking { itemDao().loadMyPlaces() }.singleOrNull() }
        assertEquals("American Museum of Natural History", place.name)
        assertEquals("200 Central Park West, New York, NY 10024, United States", place.addresses)
        // The saved place gets one location carrying the search result's coordinates, compared to
        // within 1e-6 degrees.
        val location = waitFor("its location") { runBlocking { injected.appDatabase.locationDaoKt().loadLocations(place.itemId) }?.locations?.singleOrNull() }
        assertEquals(40.781324, location.latitude, 1e-6)
        assertEquals(-73.973988, location.longitude, 1e-6)
        start.waitUntil("the favourite") { runBlocking { itemDao().load("1002").isFavorite } }

        search("zzzz")
        // A query with no results shows the status text and leaves the list empty, so earlier rows
        // are cleared.
        start.waitUntil("no results") { view.findViewById<View>(R.id.status_text).isShown && list.childCount == 0 }
    }

    /** Add place's rows: section headers and place titles. */
    private fun placeRows(list: RecyclerView) = list.rows().map { row ->
        (row.findViewById<TextView>(R.id.hotel_title) ?: row.findViewById(R.id.section_header)).text.toString()
    }

    @Test
    fun exportWritesTheTripAsAOnePagePdfAndOpensItsViewer() {
        startApp()
        // One favourite is enough for the export button to appear.
        favourite("1001")
        val activity = openMyTrip()
        val myTrip = activity.resumed<MyTripFragment>()
        val export = myTrip.requireView().findViewById<View>(R.id.btn_export_trip)
        start.waitUntil("the export button") { export.isShown }
        export.performClick()
        // Export starts the viewer for a result; the PDF is already on disk by then.
        val started = waitFor("the viewer") { shadowOf(activity).nextStartedActivityForResult }.intent
        val file = File(app.cacheDir, "exports/my_trip.pdf")
        // /Count 1 comes from the shadow's page counter, so the trip was drawn on a single
        // finished page.
        assertTrue(file.readText().contains("/Count 1"))
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        @Suppress("DEPRECATION")
        val view = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The viewer gets a content Uri from the app's provider with read permission granted, not
        // a file path.
        assertEquals(Uri.parse("content://com.prironor.provider/exports/my_trip.pdf"), view.data)
        assertEquals("application/pdf", view.type)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
