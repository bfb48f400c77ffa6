/*
 * Tests the map screen's features end to end under Robolectric: the tour, categories and markers,
 * search, location, metro, paid routes and the rating prompt. Each test starts through launch,
 * which creates an AppStart (kept in start for tearDown) and, unless the tour is wanted, marks
 * onboarding as passed and waits for a loaded category. The helpers read the map through Mapbox
 * style sources, annotation managers and view annotations, and they drive the UI with performClick
 * and by binding adapter rows. dataWith copies the sample into a temporary folder and appends
 * places to en_GB/items.json. tearDown resets test purchases and the remote-config file property
 * so that no state carries into the next test.
 */
package com.prironor.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.prironor.App
import com.prironor.R
import com.prironor.fragments.ItemDetailFragment
import com.prironor.room.MapCategoryUtils
import com.prironor.stubs.contentserver.ContentServer
import com.prironor.views.PoiInfoWindow
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.android.controller.ActivityController
import re.notifica.Notificare
import re.notifica.iam.ktx.inAppMessaging

/** The map screen's jobs: tour, categories and markers, search, location, metro walk, walking routes, rating bubble. */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {
    /**
     * Gives each test its own folders for data and config, which are removed after the test.
     */
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Cast to App so the tests can read and set keyValueStorage directly.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private var start: AppStart? = null

    @After
    fun tearDown() {
        start?.close()
        // Purchases made in the routes test would otherwise unlock routes in later tests.
        BillingClient.clearPurchasesForTest()
        // Removes the remote-config file that the metro test names, so later tests run without it.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    // region helpers
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * first() throws NoSuchElementException when no TextView shows exactly this text.
     */
    private fun View.withText(text: String): View = views(this).first { (it as? TextView)?.text?.toString() == text }

    private fun waitUntil(what: String, done: () -> Boolean) = start!!.waitUntil(what, done)

    /** Starts the app (a later start unless [tour]) and waits for the map with its content, after the app-ready step. */
    private fun launch(data: Path? = null, tour: Boolean = false): ActivityController<MainActivity> {
        // start is assigned before anything else, so tearDown closes the server even if the launch
        // fails.
        start = AppStart(data)
        // Set before the activity is built, so that the start counts as a later one and the tour
        // is skipped.
        if (!tour) app.keyValueStorage.setOnboardingPassed()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // A tour launch returns at once; the tour test then waits on each bubble itself.
        if (!tour) waitUntil("the map's content") {
            activity.mapFragment?.viewModel?.state?.value is MainViewModel.State.LoadedCategory && !activity.isStartingUp &&
                !Notificare.inAppMessaging().hasMessagesSuppressed
        }
        return controller
    }

    private val MainActivity.root get() = window.decorView
    private val MainActivity.mapView get() = root.findViewById<MapView>(R.id.map_view)
    private val MainActivity.style get() = mapView.getMapboxMap().getStyle()!!
    private val MainActivity.bubble get() = root.findViewById<View>(R.id.erics_speech_bubble)

    /** Names of the features of the GeoJSON source of a category. */
    private fun MainActivity.featureNames(source: String) = features(source).map { it.getStringProperty("name") }
    /**
     * The cast and the !! fail when the category has no GeoJSON source or that source has no data
     * yet.
     */
    private fun MainActivity.features(source: String): List<Feature> =
        FeatureCollection.fromJson((style.styleSources[source] as GeoJsonSource).data!!).features()!!

    /** Clicks the row of [list] that shows [text], as a tap on it would. */
    private fun clickRow(list: RecyclerView, text: String) {
        val rows = list.adapter!!
        // Picks the first position whose bound row contains the text. performClick runs the row's
        // click listener even though the view is not attached to the list.
        val row = (0 until rows.itemCount).map { rows.createViewHolder(list, rows.getItemViewType(it)).also { h -> rows.bindViewHolder(h, it) }.itemView }
            .first { text in texts(it) }
        row.performClick()
    }

    /** Picks [name] in the category picker and waits for its items. */
    private fun MainActivity.choose(name: String) {
        // Opens the picker first, so that the category list is in its picking state before the row
        // is clicked.
        root.findViewById<View>(R.id.selected_category).performClick()
        clickRow(root.findViewById(R.id.categories_list), name)
        // The wait matches on the loaded category's name, because the click only starts the load.
        waitUntil("category $name") { (mapFragment!!.viewModel.state.value as? MainViewModel.State.LoadedCategory)?.category?.name == name }
    }

    /** Waits for the speech bubble to show [message] and taps its [button]. */
    private fun MainActivity.answerBubble(message: String, button: Int) {
        // Requiring the message and the button to be shown keeps the test from tapping the button
        // of the previous bubble before the next one appears.
        waitUntil(message) { bubble.isShown && message in texts(bubble) && bubble.findViewById<View>(button).isShown }
        bubble.findViewById<View>(button).performClick()
    }

    /**
     * nextStartedActivity removes each intent as it is returned, and the sequence ends at null. A
     * call therefore both lists the started activities and empties the queue, which is why some
     * tests call it just to discard earlier intents.
     */
    private fun startedActivities(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun Intent.embedded(): Parcelable? = @Suppress("DEPRECATION") getParcelableExtra("extra_embedded")

    /**
     * Gathers point annotations from every annotation manager on the map, whichever layer or
     * feature added them.
     */
    private fun MainActivity.pointAnnotations() =
        mapView.annotations.managers.flatMap { it.annotations }.filterIsInstance<PointAnnotation>()

    private fun MainActivity.lines() =
        mapView.annotations.managers.flatMap { it.annotations }.filterIsInstance<PolylineAnnotation>().map { it.points }

    /** A place of [category] for items.json, at [lat], [lon] or without a location. */
    private fun place(id: String, name: String, category: String, lat: Double? = null, lon: Double? = null) = """
        {"id": "$id", "name": "$name", "description": "", "modified": "2024-03-01T09:00:00Z", "image": null,
         "locations": [${if (lat == null) "" else """{"id": "2$id", "address": "", "apartment": "", "city": "New York", "state": "NY",
           "zip_code": "", "country": "US", "coordinate": {"latitude": $lat, "longitude": $lon}}"""}],
         "popular": false, "categories": [{"id": "$category"}], "menu_categories": [], "routes": [], "tickets": [], "sort_order": 9}"""

    /** A data folder: the sample plus [places]. */
    private fun dataWith(vararg places: String): Path {
        val data = tmp.newFolder().toPath()
        copySampleData(data)
        val items = data.resolve("en_GB/items.json")
        // Treats items.json as a JSON array: it trims trailing whitespace, drops the closing
        // bracket, appends ",place" for each place and closes it again. For example, "[a,b]" with
        // one place p becomes "[a,b,p]".
        Files.writeString(items, Files.readString(items).trimEnd().removeSuffix("]") + places.joinToString("") { ",$it" } + "]")
        return data
    }

    /** A data folder: the sample plus a place only in the excluded Toilets category and a second place at the Empire State Building. */
    private fun dataWithMorePlaces(): Path =
        dataWith(place("1010", "Public restroom", "7", 40.7536, -73.9816), place("1011", "Empire State observatory", "8", 40.748817, -73.985428))
    // endregion

    @Test
    fun tourEndsInAppReady() {
        val activity = runTourToLastStep()
        // On the last bubble, the secondary button ends the tour without opening the calendar.
        activity.answerBubble(activity.getString(R.string.onboarding5_title), R.id.secondary_button)
        waitUntil("app ready") { !Notificare.inAppMessaging().hasMessagesSuppressed }
        // The tour's overlay is gone once the app is ready.
        assertFalse(activity.root.findViewById<View>(R.id.view_overlay).isShown)
        waitUntil("the bubble to close") { !activity.bubble.isShown }
        assertTrue(startedActivities().none { it.embedded() == FragmentHostActivity.Embedded.Calendar })
    }

    @Test
    fun tourAddDatesOpensTheCalendar() {
        val activity = runTourToLastStep()
        // The primary button on the last bubble starts FragmentHostActivity embedding the
        // calendar.
        activity.answerBubble(activity.getString(R.string.onboarding5_title), R.id.primary_button)
        assertTrue(startedActivities().any {
            it.component?.className == FragmentHostActivity::class.java.name && it.embedded() == FragmentHostActivity.Embedded.Calendar })
        assertFalse(activity.root.findViewById<View>(R.id.view_overlay).isShown)
    }

    /** The first start's tour, through its first four bubbles. */
    private fun runTourToLastStep(): MainActivity {
        // With tour = true, onboarding is not marked as passed and launch does not wait for
        // content.
        val activity = launch(tour = true).get()
        // Answers the first four bubbles in order, each with its primary button.
        listOf(R.string.eric_welcome_message_title, R.string.onboarding2_title, R.string.onboarding3_title, R.string.onboarding4_title)
            .forEach { activity.answerBubble(activity.getString(it), R.id.primary_button) }
        // Onboarding already counts as passed before the fifth bubble is answered.
        assertTrue(app.keyValueStorage.isOnboardingPassed)
        return activity
    }

    @Test
    fun categoriesPutTheirItemsOnTheMapAndAMarkerOpensTheDetailInTheSheet() {
        val activity = launch(dataWithMorePlaces()).get()
        // Chosen directly, Toilets shows its place, but that place is left out of All.
        activity.choose("Toilets")
        assertEquals(listOf("Public restroom"), activity.featureNames("Toilets"))
        activity.choose("All")
        val all = activity.featureNames("All")
        assertTrue(all.toString(), all.containsAll(listOf("The Metropolitan Museum of Art", "Central Park", "Katz's Delicatessen")))
        assertFalse(all.toString(), "Public restroom" in all)

        // Two Landmarks share the Empire State Building's point: one merged marker, whose tap lists both.
        activity.choose("Landmarks")
        val marker = activity.features("Landmarks").single()
        val map = activity.mapView.getMapboxMap()
        // Sets the features that the map reports as rendered on the "pois" layer to this marker,
        // so the click at its point finds it.
        map.renderedFeatures["pois"] = mutableListOf(QueriedFeature(marker, "Landmarks"))
        activity.mapView.gestures.performMapClick(marker.geometry() as Point)
        // The click adds one info window as a view annotation, listing every item at the merged
        // point.
        val window = activity.mapView.viewAnnotationManager.viewAnnotations.keys.filterIsInstance<PoiInfoWindow>().single()
        // Rows show the titles in capitals.
        assertEquals(listOf("EMPIRE STATE BUILDING", "EMPIRE STATE OBSERVATORY"), texts(window).sorted())
        window.withText("EMPIRE STATE BUILDING").performClick()
        val sheet = BottomSheetBehavior.from(activity.root.findViewById<View>(R.id.standard_bottom_sheet))
        waitUntil("the detail") {
            (activity.supportFragmentManager.findFragmentById(R.id.detail_fragment_container) as? ItemDetailFragment)?.view
                ?.let { "Empire State Building" in texts(it) } == true
        }
        // Picking a row opens the detail in the bottom sheet at half height.
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, sheet.state)

        // Closing the sheet removes the detail.
        activity.root.findViewById<View>(R.id.close_button).performClick()
        waitUntil("the detail to go") { activity.supportFragmentManager.fragments.none { it is ItemDetailFragment } }
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
        // The detail was not added to the back stack, so closing the sheet leaves no entries.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)

        // Empty My Trip and My Hotel offer their "add" shortcuts.
        startedActivities()
        activity.choose(MapCategoryUtils.getMyTripTicketCategory(app.resources).name)
        activity.answerBubble(app.getString(R.string.no_places_message), R.id.primary_button)
        // Exactly one activity was started, and it embeds My Trip.
        assertEquals(listOf<Any>(FragmentHostActivity.Embedded.MyTrip), startedActivities().map { it.embedded()!! })
        activity.choose(MapCategoryUtils.getMyHotelMapCategory(app.resources).name)
        activity.answerBubble(app.getString(R.string.no_hotel_message), R.id.primary_button)
        assertEquals(listOf<Any>(FragmentHostActivity.Embedded.MyHotel), startedActivities().map { it.embedded()!! })
    }

    @Test
    fun searchListsMatchingItemsFromTwoCharactersAndPickingOneShowsIt() {
        // The added place has no location, so a search hit on it cannot centre the map.
        val activity = launch(dataWith(place("1012", "Park tours desk", "10"))).get()
        val picker = activity.root.findViewById<View>(R.id.categories_spinner)
        val list = picker.findViewById<RecyclerView>(R.id.categories_list)
        val input = picker.findViewById<EditText>(R.id.search_input)
        fun listed(): List<String> = (0 until list.adapter!!.itemCount).flatMap {
            texts(list.adapter!!.run { createViewHolder(list, getItemViewType(it)).also { h -> bindViewHolder(h, it) } }.itemView) }
        picker.findViewById<View>(R.id.selected_category).performClick()
        input.setText("p")
        // Runs about one second of looper time; a single letter never brings up the search-results
        // heading.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertFalse(listed().toString(), activity.getString(R.string.search_results) in listed())

        // A place without a location opens its detail at once.
        input.setText("tours")
        waitUntil("the place") { "Park tours desk" in listed() }
        clickRow(list, "Park tours desk")
        waitUntil("its detail") {
            (activity.supportFragmentManager.findFragmentById(R.id.detail_fragment_container) as? ItemDetailFragment)?.view
                ?.let { "Park tours desk" in texts(it) } == true
        }

        // Reopens the picker, because picking the place closed it.
        picker.findViewById<View>(R.id.selected_category).performClick()

        input.setText("park")
        waitUntil("the results") { listed().containsAll(listOf(activity.getString(R.string.search_results), "Central Park")) }
        // Bryant Park is a route item, so only Central Park is found.
        assertTrue(listed().toString(), "Central Park" in listed() && "Bryant Park" !in listed())
        clickRow(list, "Central Park")
        assertTrue(texts(picker.findViewById(R.id.selected_category)).contains("Central Park"))
        val map = activity.mapView.getMapboxMap()
        val park = Point.fromLngLat(-73.965355, 40.782865)
        // The camera counts as arrived only when its centre equals the park's point exactly.
        waitUntil("the camera on it") { map.cameraState.center.let { it.longitude() == park.longitude() && it.latitude() == park.latitude() } }
        val source = activity.style.styleSources.values.filterIsInstance<GeoJsonSource>()
            .map { FeatureCollection.fromJson(it.data!!).features()!!.map { f -> f.getStringProperty("name") } }
        // After the pick, some GeoJSON source holds Central Park and nothing else.
        assertTrue(source.toString(), listOf("Central Park") in source)
    }

    @Test
    fun locationButtonTellsInsideFromOutsideNewYork() {
        val activity = launch().get()
        // Permissions are granted before the button is clicked, so the click can turn the location
        // component on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        activity.root.findViewById<View>(R.id.location_button).performClick()
        val location = activity.mapView.location
        assertTrue(location.settings.enabled)
        // No reminder date exists before the first position fix.
        assertNull(app.keyValueStorage.tipEricInNYDate)

        // For a fix inside New York, the reminder is stored at noon three days ahead: a test run
        // on day D expects D+3 at 12:00, and no bubble appears.
        location.notifyIndicatorPositionChanged(Point.fromLngLat(-73.98513, 40.758896))
        waitUntil("the fix in New York") { app.keyValueStorage.tipEricInNYDate != null }
        assertEquals(LocalDate.now().plusDays(3).atTime(12, 0), app.keyValueStorage.tipEricInNYDate)
        assertFalse(activity.bubble.isShown)

        // A fix in London brings the bubble saying that GPS is not in New York and switches
        // location display off.
        location.notifyIndicatorPositionChanged(Point.fromLngLat(-0.1276, 51.5072))
        waitUntil("the bubble") { activity.bubble.isShown && app.getString(R.string.no_gps_in_newyork) in texts(activity.bubble) }
        assertFalse(location.settings.enabled)
    }

    @Test
    fun metroShowsStopsAndLinesAndTheNearbyStopWalkFromAMarkersDetail() {
        // The file is written before launch and named in FirebaseRemoteConfig.FILE_PROPERTY;
        // fetchAndActivate is called after launch, and tearDown clears the property.
        val config = tmp.newFile("remote-config.json").apply { writeText("""{"closest_metro_enabled": "true"}""") }
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        val activity = launch().get()
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val fragment = activity.mapFragment!!
        // Metro data loads in the background, so the layer's data stays null until it arrives.
        waitUntil("the metro data") { fragment.layerManager.metroLayer.data != null }
        val metro = fragment.layerManager.metroLayer.data!!
        // Marker data holds either a stop id or an annotation id, so both kinds count as metro
        // markers; orEmpty covers data that has no annotations.
        val metroIds = metro.stops.map { it.id } + metro.annotations.orEmpty().map { it.id }
        fun metroMarkers() = activity.pointAnnotations().filter { it.getData()?.asString in metroIds }
        fun metroLines() = activity.lines().filter { it in metro.lines.map { line -> line.points } }
        // Zoom 14 is set before metro is turned on, and the assertions below expect a marker for
        // every metro id at this zoom.
        activity.mapView.getMapboxMap().setCamera(CameraOptions.Builder().zoom(14.0).build())

        activity.root.findViewById<View>(R.id.metro_button).performClick()
        // Comparing the sorted lists requires exactly one marker per metro id, with none missing
        // and none extra.
        assertEquals(metroIds.sorted(), metroMarkers().map { it.getData()!!.asString }.sorted())
        assertEquals(metro.lines.size, metroLines().size)

        // The Empire State Building's marker (Eric's tip) opens its detail in the sheet, which lists the nearby stop.
        val esb = activity.features("Eric's tip").first { it.getStringProperty("name") == "Empire State Building" }
        activity.mapView.getMapboxMap().renderedFeatures["pois"] = mutableListOf(QueriedFeature(esb, "Eric's tip"))
        activity.mapView.gestures.performMapClick(esb.geometry() as Point)
        // Filled in inside the wait so the detail's view can be used after it.
        lateinit var detail: View
        waitUntil("the detail's metro") {
            activity.supportFragmentManager.findFragmentById(R.id.detail_fragment_container)?.view
                ?.also { detail = it }?.findViewById<View>(R.id.metro_container)?.isShown == true
        }
        clickRow(detail.findViewById(R.id.metro_stops_recycler_view), "34 St-Herald Sq")
        val stop = metro.stops.single { it.name == "34 St-Herald Sq" }
        // Picking the stop in the detail's list selects that stop's marker on the map.
        waitUntil("the stop selected") { metroMarkers().any { it.getData()!!.asString == stop.id && it.isSelected() } }
        assertFalse(activity.isFinishing)
        assertNotNull(activity.style.styleLayers.singleOrNull { it.layerId == "walking-navigation-layer" })
        val walk = LineString.fromJson((activity.style.styleSources["walking-navigation-source"] as GeoJsonSource).data!!)
        // The walking line has just two points: the building's marker point and the stop's point.
        assertEquals(listOf(esb.geometry() as Point, stop.point), walk.coordinates())

        // Metro off removes the walking line and every metro line and marker.
        activity.root.findViewById<View>(R.id.metro_button).performClick()
        // Turning metro off again removes every metro marker and line and the walking layer.
        assertEquals(emptyList<PointAnnotation>(), metroMarkers())
        assertEquals(0, metroLines().size)
        assertTrue(activity.style.styleLayers.none { it.layerId == "walking-navigation-layer" })
    }

    @Test
    fun routeButtonsOpenRoutesUntilARouteIsBoughtThenDrawTheRoutes() {
        // Cleared at the start as well, so no purchase carried over from an earlier test unlocks
        // routes.
        BillingClient.clearPurchasesForTest()
        val activity = launch().get()
        val button = activity.root.findViewById<View>(R.id.day_routes_button)
        // Discards earlier intents, so the wait below sees only what the button starts.
        startedActivities()
        button.performClick()
        lateinit var routes: Intent
        waitUntil("the Routes screen") { startedActivities().firstOrNull { it.embedded() == FragmentHostActivity.Embedded.Routes }?.also { routes = it } != null }
        // No route line is drawn until a route is bought.
        assertTrue(activity.lines().isEmpty())

        // On the Routes screen the user buys the route (the billing stand-in's test call completes it).
        val routesScreen = Robolectric.buildActivity(FragmentHostActivity::class.java, routes).setup()
        // Completes the purchase of SKU "501" while the Routes screen is alive to receive it.
        BillingClient.completePurchaseForTest("501")
        waitUntil("the purchase") { app.keyValueStorage.purchasedSkus.contains("501") }
        // Destroys the Routes screen before the map's button is used again.
        routesScreen.pause().stop().destroy()

        button.performClick()
        // The seven points the bought route's line is expected to follow, given as
        // longitude–latitude pairs.
        val route = listOf(-73.98513 to 40.758896, -73.98382 to 40.75529, -73.983233 to 40.753597, -73.98548 to 40.75058,
            -73.985428 to 40.748817, -73.98841 to 40.74472, -73.989699 to 40.741061).map { Point.fromLngLat(it.first, it.second) }
        waitUntil("the route's line") { route in activity.lines() }
        val ends = activity.pointAnnotations().filter { it.getData()?.asString in listOf("1007", "1009") }
        // Sorted by id, the markers for items "1007" and "1009" sit at the first and last points
        // of the route.
        assertEquals(listOf("1007" to route.first(), "1009" to route.last()), ends.map { it.getData()!!.asString to it.point }.sortedBy { it.first })
    }

    @Test
    fun threeFavouritesBringTheRatingBubbleWhoseAnswersMarkItAsked() {
        val controller = launch()
        val activity = controller.get()
        // Adds three items to My Trip through their detail screens, destroying each screen before
        // opening the next.
        listOf("1001", "1002", "1003").forEach { id ->
            val detail = Robolectric.buildActivity(FragmentHostActivity::class.java,
                FragmentHostActivity.newItemDetailActivity(app, DeepLink.Item(id))).setup()
            val root = detail.get().window.decorView
            waitUntil("the add button of $id") { root.findViewById<View>(R.id.button_add_to_trip)?.isShown == true }
            root.findViewById<View>(R.id.button_add_to_trip).performClick()
            waitUntil("$id in My Trip") { root.findViewById<View>(R.id.button_remove_from_trip).isShown }
            detail.pause().stop().destroy()
        }
        startedActivities()
        // The pause and resume are what bring up the rating bubble after the three favourites.
        controller.pause().resume()
        activity.answerBubble(app.getString(R.string.ratings_message), R.id.primary_button)
        // Exactly one activity is started: a VIEW intent for the store URL that storage holds.
        assertEquals(listOf(Intent.ACTION_VIEW to app.keyValueStorage.playStoreWebUrl), startedActivities().map { it.action to it.dataString })
        assertTrue(app.keyValueStorage.hasAskedRating())

        // Resets the asked flag directly in the preferences; commit() writes synchronously, so the
        // next resume asks again.
        app.getSharedPreferences("mainStorage", Context.MODE_PRIVATE).edit().putBoolean("ratingAsked_v1", false).commit()
        controller.pause().resume()
        activity.answerBubble(app.getString(R.string.ratings_message), R.id.close_button)
        assertTrue(app.keyValueStorage.hasAskedRating())
        // Closing the bubble still marks the rating as asked but starts no activity.
        assertTrue(startedActivities().isEmpty())
    }
}
