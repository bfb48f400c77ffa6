/*
 * Exercises the in-app menu end to end with Robolectric. guideData writes a sample data folder
 * with an extra section group and a notification mail. GuideRun starts the app on that folder and
 * waits for the first download. Menu wraps the ContentActivity that the map's menu button starts
 * and follows its navigation controller. Tests tap views by their shown text, wait for
 * destinations through the NavHostFragment, and unwrap started intents with chosen to check links,
 * mails and shares. Remote config comes from a JSON file whose path is set in a system property
 * for the whole class, and the very tall screen qualifier lets long lists lay out more rows at
 * once.
 */
package com.prironor.menu

import com.prironor.activities.copySampleData
import com.prironor.activities.shownTexts
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.prironor.App
import com.prironor.R
import com.prironor.activities.AppStart
import com.prironor.activities.ContentActivity
import com.prironor.activities.DeepLink
import com.prironor.activities.FragmentHostActivity
import com.prironor.activities.MainActivity
import com.prironor.fragments.ItemDetailFragmentArgs
import com.prironor.gettingaround.GettingAroundFragment
import com.prironor.gettingaround.utils.GettingAroundTab
import com.prironor.mytrip.utils.MyTripTab
import com.prironor.stubs.contentserver.ContentServer
import com.prironor.toEpoch
import com.prironor.utils.DateUtils
import com.mapbox.maps.MapView
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Clicks the shown view that displays [text] (or its nearest clickable parent), as a tap would. */
internal fun View.tap(text: String) {
    // Searches depth-first over shown views only: a hidden view is skipped along with its whole
    // subtree, and the first TextView whose text equals text exactly wins.
    fun find(v: View): View? = if (!v.isShown) null
        else if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var view = find(this) ?: error("no \"$text\" shown among ${shownTexts(this)}")
    // Climbs to the nearest clickable ancestor; if none is clickable, it stops at the top view,
    // whose parent is not a View, and clicks that.
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
}

/** The intent a chooser wraps, or the intent itself. */
@Suppress("DEPRECATION")
internal fun Intent.chosen(): Intent = if (action == Intent.ACTION_CHOOSER) getParcelableExtra(Intent.EXTRA_INTENT)!! else this

/**
 * A copy of the sample data folder whose sections also hold a group "More" with the remaining slugs
 * that MenuFragment routes (transport, transfers, events, deals) and a "sports" button, and whose
 * unavailable ticket (Central Park's) has a notification mail.
 */
internal fun guideData(dir: Path): Path {
    // Copies the sample data first, then edits two of the copied files in place.
    copySampleData(dir)
    val sections = dir.resolve("en_GB/sections.json")
    val json = JsonParser.parseString(Files.readString(sections)).asJsonArray
    // The group is appended after the existing sections with sort_order 7, and its Transfers
    // button is the text that waitForSections looks for.
    json.add(JsonParser.parseString("""{"id": "more", "name": "More", "slug": "more", "description": null, "type": "GROUP",
        "color": "E88A1A", "sort_order": 7, "menu_category_id": null, "buttons": [
        {"id": "81", "name": "Transport maps", "slug": "transport", "description": null, "sort_order": 1, "icon_data": null},
        {"id": "82", "name": "Transfers", "slug": "transfers", "description": null, "sort_order": 2, "icon_data": null},
        {"id": "83", "name": "Events", "slug": "events", "description": null, "sort_order": 3, "icon_data": null},
        {"id": "84", "name": "Deals", "slug": "deals", "description": null, "sort_order": 4, "icon_data": null},
        {"id": "85", "name": "Sports", "slug": "sports", "description": "Games in town", "sort_order": 5, "icon_data": null}]}"""))
    Files.writeString(sections, json.toString())
    val items = dir.resolve("en_GB/items.json")
    // Adds a notification subject and body to the item whose text has exactly this price and
    // availability; the unavailable-ticket test expects them in the mail it starts.
    Files.writeString(items, Files.readString(items).replace("\"price\": 25.0, \"available\": false",
        "\"price\": 25.0, \"available\": false, \"notification_subject\": \"Bikes on sale\", \"notification_body\": \"Tell me when\""))
    return dir
}

/**
 * The app started on [data] as a new user starts it: the first download finishes (the tour greets),
 * then the map's buttons open the other screens.
 */
internal class GuideRun(data: Path) : AutoCloseable {
    /**
     * Created before the activity is built, in declaration order; close delegates to it.
     */
    val start = AppStart(data)
    /**
     * setup drives the activity through its start-up lifecycle and makes it visible.
     */
    val mainController: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    val main: MainActivity = mainController.get()
    val app = RuntimeEnvironment.getApplication() as App

    init {
        // The field initialisers above have already run, so the activity exists; the shown speech
        // bubble is the sign that the first download finished.
        start.waitUntil("the first download") { main.window.decorView.findViewById<View>(R.id.erics_speech_bubble).isShown }
    }

    fun waitUntil(what: String, done: () -> Boolean) = start.waitUntil(what, done)

    /** The next activity the app started (an [activity]'s, or the map's). */
    fun started(activity: android.app.Activity = main): Intent {
        // peekNextStartedActivity only looks, so waiting does not consume the intent;
        // nextStartedActivity then removes it, so each call takes one intent.
        waitUntil("a started activity") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** Opens the menu with the map's menu button, as the user does, and waits for its sections. */
    fun openMenu(): Menu {
        main.window.decorView.findViewById<View>(R.id.menu_button).performClick()
        // Robolectric does not launch the activity from the click, so the test builds
        // ContentActivity itself from the intent the click started.
        val controller = Robolectric.buildActivity(ContentActivity::class.java, started()).setup()
        return Menu(this, controller).also { it.waitForSections() }
    }

    /**
     * Re-read on each access from the map view's current camera state.
     */
    val camera get() = main.findViewById<MapView>(R.id.map_view).getMapboxMap().cameraState.center

    override fun close() = start.close()
}

/**
 * Reads the navigation state of the ContentActivity opened from the map; each getter looks up the
 * NavHostFragment again, so the values follow the current destination.
 */
internal class Menu(val run: GuideRun, val controller: ActivityController<ContentActivity>) {
    val activity: ContentActivity = controller.get()
    val root: View get() = activity.window.decorView
    val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    /**
     * NavHostFragment makes the current destination's fragment its primary navigation fragment;
     * the !! fails if none is set yet.
     */
    val fragment: Fragment get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!
    val sections get() = (root.findViewById<RecyclerView>(R.id.recyclerView).adapter as MenuAdapter).sections

    fun waitForSections() = run.waitUntil("the menu") {
        // The Transfers text comes from the More group that guideData adds, so its presence means
        // the rows after the stored sections are shown too.
        nav.currentDestination?.id == R.id.menuFragment && shown() && sections.isNotEmpty() && shownTexts(root).contains("Transfers")
    }

    /** Taps [text] and waits for the destination [id] to show its screen. */
    fun open(text: String, id: Int): Fragment {
        root.tap(text)
        return shows(id)
    }

    /** Waits for the destination [id] to show its screen. */
    fun shows(id: Int): Fragment {
        run.waitUntil("destination ${activity.resources.getResourceName(id)}") { nav.currentDestination?.id == id && shown() }
        return fragment
    }

    /** Whether the fragment of the current destination is on screen. */
    private fun shown() = (nav.currentDestination as? FragmentNavigator.Destination)?.className == fragment.javaClass.name &&
        fragment.view?.isShown == true

    fun back() {
        // After one pop the menu must show again, or waitForSections fails.
        nav.popBackStack()
        waitForSections()
    }

    /**
     * Defaults to the list with id recycler_view in the current fragment's view, and under is
     * evaluated again at each call.
     */
    fun list(id: Int = R.id.recycler_view, under: View = fragment.requireView()) = under.findViewById<RecyclerView>(id)
}

/** The menu from the map's menu button and the screens and links it reaches. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class MenuJobsTest {
    /**
     * Class-wide setup: the remote-config file is written once before any test and removed after
     * all of them.
     */
    companion object {
        /**
         * Created when the companion initialises, before remoteConfig writes into it.
         */
        private val configDir: File = Files.createTempDirectory("remote-config").toFile()
        private const val BANNER_LINK = "https://www.citytrips.example/only-this-week"

        /** Remote config as the console would serve it: a banner, filter terms for Attractions (31) and deals. */
        @BeforeClass @JvmStatic
        fun remoteConfig() {
            // Reuses one of ContentServer's image resources as the banner image, which the JSON
            // references by its file URI.
            val image = File(configDir, "banner.png").apply { writeBytes(ContentServer::class.java.getResourceAsStream("/contentserver/images/esb.png")!!.readBytes()) }
            val config = File(configDir, "remote-config.json")
            // Filter terms for category 31 and the deals each come in en and de lists, so tests
            // can check that only the English entries show.
            config.writeText("""{
              "only_this_week": {"only_this_week": {"en": {"title": "Only this week", "image": "${image.toURI()}", "link": "$BANNER_LINK"}}},
              "filter_terms": [{"categoryId": "31", "filterTerms": {"en": ["indoor", "outdoor"], "de": ["drinnen"]}}],
              "deals": {"deals": {"en": [{"title": "Harbour cruise 20% off", "link": "https://deals.citytrips.example/cruise"},
                                         {"title": "Museum pass", "link": "https://deals.citytrips.example/museums"}],
                                  "de": [{"title": "Hafenrundfahrt", "link": "https://deals.citytrips.example/de/cruise"}]}}
            }""")
            // The file reaches the app through the remoteconfig.file system property, which
            // clearRemoteConfig removes again.
            System.setProperty("remoteconfig.file", config.path)
        }

        @AfterClass @JvmStatic
        fun clearRemoteConfig() {
            System.clearProperty("remoteconfig.file")
            configDir.deleteRecursively()
        }
    }

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh data folder and a fresh
     * GuideRun, started after remoteConfig ran.
     */
    private val dataDir = Files.createTempDirectory("guide-data")
    /**
     * Constructing GuideRun blocks until the first download has finished.
     */
    private val run = GuideRun(guideData(dataDir))

    @After
    fun tearDown() {
        // Closes the app start before deleting the folder it served.
        run.close()
        dataDir.toFile().deleteRecursively()
    }

    private val storage get() = run.app.keyValueStorage
    private fun string(id: Int) = run.app.getString(id)

    @Test
    fun menuShowsTheStoredSectionsWithTheBannerTheCountdownAndMail() {
        val menu = run.openMenu()
        // Api sections are named by their section and remote-config rows by their banner title;
        // any other kind of row would fail the cast.
        assertEquals(listOf("Explore New York", "My trip", "Explore", "Eric's tips", "Walking routes", "More", "Only this week", "App"),
            menu.sections.map { (it as? MenuSection.Api)?.section?.name ?: (it as MenuSection.RemoteConfig).banner.title })
        val shown = shownTexts(menu.root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Getting around New York", "Planner", "Attractions", "Museums",
            "Central Park", "Midtown highlights", "Transport maps", "Only this week", "Settings")))
        assertFalse(shown.contains("Airport transfer"))

        // The countdown starts as the prompt to set dates, since no visit dates are stored yet.
        val countdown = menu.root.findViewById<TextView>(R.id.text_coundown)
        assertEquals("Set dates", countdown.text.toString())
        val today = LocalDate.now()
        // Stores the dates, then pauses and resumes the activity so the menu shows the text for
        // them, and returns that text.
        fun countdownFor(start: LocalDate, end: LocalDate): String {
            storage.visitStartDate = start; storage.visitEndDate = end
            menu.controller.pause().resume()
            return countdown.text.toString()
        }
        // Worked cases: a start five days ahead reads as five days to go; a start in the past with
        // an end today or later reads as the in-trip text; an end two days past clears the dates.
        assertEquals("5 days to go", countdownFor(today.plusDays(5), today.plusDays(8)))
        assertEquals("Enjoy New York!", countdownFor(today.minusDays(1), today.plusDays(1)))
        assertEquals("Enjoy New York!", countdownFor(today.minusDays(3), today))
        // Two days after the trip the dates are dropped.
        assertEquals("Set dates", countdownFor(today.minusDays(6), today.minusDays(2)))
        // The dropped dates are removed from storage as well, not just hidden.
        assertNull(storage.visitStartDate)

        menu.root.findViewById<View>(R.id.text_view_mail_me).performClick()
        val mail = run.started(menu.activity).chosen()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The subject is compared Uri-encoded, the way it appears in the mailto string.
        assertTrue(mail.dataString, mail.dataString!!.startsWith("mailto:eric@citytrips.example?subject=" + Uri.encode(string(R.string.contact_mail_subject))))
    }

    @Test
    fun everyMenuButtonReachesItsScreen() {
        val menu = run.openMenu()
        // Opens My trip through the given menu label, waits for the pager to reach that tab's
        // index, then goes back to the menu.
        fun tab(text: String, tab: MyTripTab) {
            val myTrip = menu.open(text, R.id.myTripFragment)
            run.waitUntil("the $tab tab") { myTrip.requireView().findViewById<ViewPager2>(R.id.my_trip_pager).currentItem == tab.index }
            menu.back()
        }
        tab(string(R.string.planner), MyTripTab.Planner)
        tab(string(R.string.packing_list_tickets), MyTripTab.Tickets)
        tab(string(R.string.checklist_menu_title), MyTripTab.Checklist)
        menu.open(string(R.string.hotels_filter), R.id.myHotelFragment); menu.back()
        val list = menu.open("Attractions", R.id.itemListFragment)
        // Attractions opens the item list for category 31, the same category that the
        // remote-config filter terms use.
        assertEquals("31", ItemListFragmentArgs.fromBundle(list.requireArguments()).categoryId)
        menu.back()
        // A button for a single place opens that place's detail directly, here item 1003.
        val detail = menu.open("Central Park", R.id.itemDetailFragment)
        assertEquals("1003", ItemDetailFragmentArgs.fromBundle(detail.requireArguments()).item.itemId)
        menu.back()
        menu.open("Midtown highlights", R.id.routeDetailFragment); menu.back()
        menu.open("Getting around New York", R.id.gettingAroundFragment); menu.back()
        menu.open("Transport maps", R.id.transportFragment); menu.back()
        menu.open("Deals", R.id.dealListFragment); menu.back()
        menu.open("Settings", R.id.settingsFragment); menu.back()
        // The countdown text is itself a button into the calendar.
        menu.root.findViewById<View>(R.id.text_coundown).performClick()
        menu.shows(R.id.calendarFragment)
    }

    @Test
    fun groupListFiltersSearchesAndOpensTheDetail() {
        val menu = run.openMenu()
        val fragment = menu.open("Attractions", R.id.itemListFragment) as ItemListFragment
        val view = fragment.requireView()
        val list = menu.list(under = view)
        // The adapter count changes before the rows are laid out, so the rows are waited for
        // separately below.
        run.waitUntil("the items") { list.adapter!!.itemCount == 3 }
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        run.waitUntil("the rows") { rows().size == 3 }
        assertEquals(listOf("Main Deck", "General admission", "Bike rental, 2 hours"), rows())
        val chips = menu.list(R.id.filters_recycler_view, view)
        // The chips are All plus the en filter terms for category 31 from remote config; the de
        // term is not shown.
        assertEquals(listOf("All", "indoor", "outdoor"), shownTexts(chips))

        chips.tap("outdoor")
        // Filtering to outdoor leaves one row, and All brings all three back.
        run.waitUntil("the outdoor items") { rows() == listOf("Bike rental, 2 hours") }
        chips.tap("All")
        run.waitUntil("all items") { rows().size == 3 }

        val search = view.findViewById<SearchView>(R.id.filter_searchView)
        // No row title contains skyscraper, yet Main Deck matches, so the search reaches beyond
        // titles.
        search.setQuery("skyscraper", false)
        run.waitUntil("the search result") { rows() == listOf("Main Deck") }
        val noResults = view.findViewById<View>(R.id.no_results_text)
        assertFalse(noResults.isShown)
        search.setQuery("zzz", false)
        // With nothing matching, the adapter is empty and the no-results text is shown.
        run.waitUntil("no results") { noResults.isShown && list.adapter!!.itemCount == 0 }
        search.setQuery("", false)
        // Clearing the query restores all rows and hides the no-results text again.
        run.waitUntil("all items again") { rows().size == 3 && !noResults.isShown }

        list.tap("General admission")
        // Tapping a row opens that item's detail, here 1002.
        assertEquals("1002", ItemDetailFragmentArgs.fromBundle(menu.shows(R.id.itemDetailFragment).requireArguments()).item.itemId)
    }

    @Test
    fun itemDetailAddsToMyTripBooksSharesAndShowsTheNearbyMetro() {
        val start = LocalDate.now().plusDays(3)
        // Trip dates are stored before the menu opens, so adding to the trip can plan the item on
        // the stored start day, as the plannedDate check shows.
        storage.visitStartDate = start; storage.visitEndDate = start.plusDays(4)
        val menu = run.openMenu()
        menu.open("Attractions", R.id.itemListFragment)
        run.waitUntil("the items") { shownTexts(menu.root).contains("Main Deck") }
        val view = menu.open("Main Deck", R.id.itemDetailFragment).requireView()
        // Waits for both the title and the nearby station row before any clicks.
        run.waitUntil("the detail") { view.findViewById<TextView>(R.id.text_title).text.toString() == "Main Deck" && shownTexts(view).contains("34 St-Herald Sq") }
        val db = run.app.appDatabase
        // Reads item 1001 from the database on each call, so the checks see what the clicks
        // stored.
        fun stored() = runBlocking { db.itemDaoKt().load("1001")!! }

        view.findViewById<View>(R.id.button_add_to_trip).performClick()
        run.waitUntil("added to my trip") { view.findViewById<View>(R.id.my_trip_layout).isShown }
        assertTrue(stored().isFavorite)
        assertEquals(start.toEpoch(), stored().plannedDate)
        view.findViewById<View>(R.id.button_remove_from_trip).performClick()
        run.waitUntil("removed from my trip") { view.findViewById<View>(R.id.button_add_to_trip).isShown }
        assertFalse(stored().isFavorite)

        view.findViewById<View>(R.id.btn_book_ticket).performClick()
        // Booking starts a view intent for the ticket link, wrapped in a chooser.
        run.started(menu.activity).chosen().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://tickets.citytrips.example/esb-main-deck", it.dataString)
        }
        view.findViewById<View>(R.id.btn_share).performClick()
        run.started(menu.activity).chosen().let {
            assertEquals(Intent.ACTION_SEND, it.action)
            // The share text ends with a newline followed by the ticket link.
            assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\nhttps://tickets.citytrips.example/esb-main-deck"))
        }

        // The nearby station goes to the map, which walks from the place to it.
        view.findViewById<RecyclerView>(R.id.metro_stops_recycler_view).tap("34 St-Herald Sq")
        // Tapping the station finishes the menu activity, and the map camera then moves to the
        // station's coordinates, which are compared exactly.
        assertTrue(menu.activity.isFinishing)
        run.waitUntil("the map at the station") { run.camera.latitude() == 40.749567 && run.camera.longitude() == -73.98795 }
    }

    @Test
    fun itemDetailOfAnUnavailableTicketMailsAndShowsOnTheMapAndRouteItemsStep() {
        val menu = run.openMenu()
        val view = menu.open("Central Park", R.id.itemDetailFragment).requireView()
        // The not-available text shows that the ticket cannot be bought, and the book button then
        // starts a mail instead.
        run.waitUntil("the detail") { view.findViewById<View>(R.id.text_not_available).isShown }
        view.findViewById<View>(R.id.btn_book_ticket).performClick()
        run.started(menu.activity).chosen().let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            // The mail carries the notification subject and body that guideData added; the data is
            // decoded before comparing.
            assertEquals("mailto:eric@citytrips.example?subject=Bikes on sale&body=Tell me when", it.data!!.toString().let(Uri::decode))
        }
        view.findViewById<View>(R.id.btn_map).performClick()
        // The map button also finishes the menu activity and centres the map on the place.
        assertTrue(menu.activity.isFinishing)
        run.waitUntil("the map at the park") { run.camera.latitude() == 40.782865 && run.camera.longitude() == -73.965355 }

        // A walking route's place steps to the route's next place, and the map follows.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java,
            FragmentHostActivity.newItemDetailActivity(run.main, DeepLink.Item("1007"))).setup().get()
        // Item 1007 opens in a separate FragmentHostActivity, whose intent is built with run.main
        // as its context.
        val route = host.window.decorView
        val index = route.findViewById<TextView>(R.id.walking_route_index)
        // Index 1 with no previous button means 1007 is the route's first place.
        run.waitUntil("the route item") { index.isShown && index.text.toString() == "1" }
        assertFalse(route.findViewById<View>(R.id.btn_previous).isShown)
        route.findViewById<View>(R.id.btn_next).performClick()
        // Next moves to the route's second place, updating both the index and the title.
        run.waitUntil("the next route item") { index.text.toString() == "2" && route.findViewById<TextView>(R.id.text_title).text.toString() == "Bryant Park" }
        assertTrue(route.findViewById<View>(R.id.btn_previous).isShown)
        // The map activity behind, still alive as run.main, moves its camera to the new place.
        run.waitUntil("the map at the park") { run.camera.latitude() == 40.753597 && run.camera.longitude() == -73.983233 }
    }

    @Test
    fun gettingAroundShowsTransfersMetroCardsAndMaps() {
        val menu = run.openMenu()
        val fragment = menu.open("Getting around New York", R.id.gettingAroundFragment) as GettingAroundFragment
        val view = fragment.requireView()
        val tabs = view.findViewById<TabLayout>(R.id.tabs)
        // Tabs appear in the order transfer, metro, maps, matching the order of the string ids.
        assertEquals(listOf(R.string.getting_around_tab_transfer, R.string.getting_around_tab_metro, R.string.getting_around_tab_maps).map(::string),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        run.waitUntil("the transfers") { shownTexts(view).contains("One way") }
        tabs.getTabAt(GettingAroundTab.Metro.index)!!.select()
        // The metro tab shows the metro cards and no longer shows the transfer item.
        run.waitUntil("the metro cards") { shownTexts(view).contains("7-day unlimited") && !shownTexts(view).contains("One way") }
        tabs.getTabAt(GettingAroundTab.Maps.index)!!.select()
        run.waitUntil("the maps") { shownTexts(view).contains(string(R.string.bus_map_bronx)) }
        tabs.getTabAt(GettingAroundTab.Transfer.index)!!.select()
        run.waitUntil("the transfers again") { shownTexts(view).contains("One way") }
        // Tapping the transfer item opens its detail, item 1005.
        view.tap("One way")
        assertEquals("1005", ItemDetailFragmentArgs.fromBundle(menu.shows(R.id.itemDetailFragment).requireArguments()).item.itemId)
    }

    @Test
    fun transportMapOpensItsPdfAndTheMetroCardLink() {
        val menu = run.openMenu()
        val view = menu.open("Transport maps", R.id.transportFragment).requireView()
        view.tap(string(R.string.bus_map_bronx))
        // The tap copies the bundled PDF asset into cacheDir under map_pdf, and the copy's bytes
        // must match the asset exactly.
        val file = File(run.app.cacheDir, "map_pdf/Bus-Bronx.pdf")
        assertTrue(run.app.assets.open("Bus-Bronx.pdf").readBytes().contentEquals(file.readBytes()))
        run.started(menu.activity).chosen().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The viewer gets a content URI through the app's provider rather than a file path,
            // together with the PDF type and a read grant.
            assertEquals("content://com.prironor.provider/map_pdf/Bus-Bronx.pdf", it.dataString)
            assertEquals("application/pdf", it.type)
            // The flag is tested with a bitwise and, since other flags may be set as well.
            assertTrue(it.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        }
        view.findViewById<View>(R.id.metrocard_button).performClick()
        // The metro card button opens the link kept in a string resource.
        assertEquals(string(R.string.checklist_item_metrocard_link), run.started(menu.activity).chosen().dataString)
    }

    @Test
    fun dealsComeFromRemoteConfigInTheAppsLanguage() {
        val menu = run.openMenu()
        val view = menu.open("Deals", R.id.dealListFragment).requireView()
        run.waitUntil("the deals") { shownTexts(view).contains("Museum pass") }
        assertTrue(shownTexts(view).containsAll(listOf("Harbour cruise 20% off", "Museum pass")))
        // Only the en deals list is shown; the de entry from the same config is left out.
        assertFalse(shownTexts(view).contains("Hafenrundfahrt"))
        view.tap("Museum pass")
        assertEquals("https://deals.citytrips.example/museums", run.started(menu.activity).chosen().dataString)
    }

    @Test
    fun externalLinksStartTheirIntents() {
        val start = LocalDate.now().plusDays(10)
        storage.visitStartDate = start; storage.visitEndDate = start.plusDays(3)
        val menu = run.openMenu()
        // Taps a menu text and returns the intent it started, with any chooser unwrapped.
        fun link(text: String): Intent { menu.root.tap(text); return run.started(menu.activity).chosen() }
        assertEquals("https://example.com/transfers", link("Transfers").dataString)
        // The Events link adds date_from and date_to, the trip dates formatted by
        // DateUtils.formatDate, before the overview anchor.
        assertEquals("https://www.citytrips.example/events?date_from=${DateUtils.formatDate(start)}&date_to=${DateUtils.formatDate(start.plusDays(3))}#overview",
            link("Events").dataString)
        val rows = menu.root.findViewById<RecyclerView>(R.id.recyclerView)
        // The banner row is the single RecyclerView child that shows the banner title, and its
        // card view takes the click.
        val banner = (0 until rows.childCount).map(rows::getChildAt).single { shownTexts(it).contains("Only this week") }
        banner.findViewById<View>(R.id.card_view).performClick()
        assertEquals(BANNER_LINK, run.started(menu.activity).chosen().dataString)

        val settings = menu.open("Settings", R.id.settingsFragment).requireView()
        // Returns the started intent as it is, so each check below decides whether to unwrap a
        // chooser.
        fun setting(id: Int): Intent { settings.tap(string(id)); return run.started(menu.activity) }
        // The social page and rate-us intents are checked without chosen; a chooser intent carries
        // no data, so these data checks show they are started directly.
        assertEquals("fb://page/0", setting(R.string.checklist_item_facebook_title).dataString)
        assertEquals("https://example.com/privacy", setting(R.string.privacy_policy).chosen().dataString)
        setting(R.string.share_app).chosen().let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals(string(R.string.share_text) + "\nhttps://example.com/app", it.getStringExtra(Intent.EXTRA_TEXT))
        }
        setting(R.string.settings_rate_us).let {
            assertEquals("https://play.google.com/store/apps/details?id=com.prironor", it.dataString)
            // The rate-us intent is pinned to the store app's package.
            assertEquals("com.android.vending", it.`package`)
        }
    }
}
