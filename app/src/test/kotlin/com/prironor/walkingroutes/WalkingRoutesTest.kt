/*
 * Exercises walking routes from the map's Routes tab against a billing catalogue and remote config
 * packages that setUp writes to temporary files and names through system properties. dataFolder
 * extends the sample content with routes 502 and 503, so the list shows three routes whose prices
 * come from CATALOGUE and whose packages come from PACKAGES. openRoutes launches the app, waits
 * for content, taps the tab and builds ContentActivity from the recorded Intent. The page, rows
 * and cards helpers then read RecyclerView children. Purchases are observed through the stored
 * SKUs, and tearDown clears purchases and both properties.
 */
package com.prironor.walkingroutes

import com.prironor.activities.copySampleData
import com.prironor.activities.shownTexts
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.prironor.App
import com.prironor.R
import com.prironor.activities.AppStart
import com.prironor.activities.ContentActivity
import com.prironor.databinding.FragmentItemDetailBinding
import com.prironor.databinding.FragmentPackageDetailBinding
import com.prironor.databinding.FragmentRoutesBinding
import com.prironor.di.DIHelper
import com.prironor.events.NotificationCenter
import com.prironor.events.NotificationType
import com.prironor.room.Route
import com.prironor.stubs.contentserver.ContentServer
import com.prironor.walkingroutes.packages.detail.PackageDetailFragment
import com.prironor.walkingroutes.packages.list.PackageListFragment
import com.prironor.walkingroutes.routes.detail.RouteDetailFragment
import com.prironor.walkingroutes.routes.list.RouteListFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/**
 * Walking routes as a user reaches them from the map's Routes tab (ContentActivity): three routes,
 * two packages and a bundle in the billing catalogue and in remote config; purchases complete only
 * through the billing stand-in's test call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough to lay out every card and place
class WalkingRoutesTest {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * Assigned in setUp, which runs before every test.
     */
    private lateinit var start: AppStart
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Empty entries are dropped so that "nothing purchased" compares equal to emptyList() however
     * the storage represents it.
     */
    private val skus get() = DIHelper.getAppComponent().keyValueStorage().purchasedSkus.filter { it.isNotEmpty() }

    @Before
    fun setUp() {
        // The catalogue file has to be named before the app first asks billing for products.
        System.setProperty(BillingClient.CATALOGUE_PROPERTY, tmp.newFile("catalogue.json").apply { writeText(CATALOGUE) }.path)
        // The file is a JSON object holding one string property, walking_route_packages, whose
        // value is the PACKAGES JSON text rather than a nested object.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, tmp.newFile("remoteconfig.json").apply {
            writeText(JsonObject().apply { addProperty("walking_route_packages", PACKAGES) }.toString())
        }.path)
        // App.onCreate fetched before the file was named; fetch again as the canary switch does.
        app.fetchRemoteConfigNow()
        // The content server is given the extended sample data; nothing is launched until
        // openRoutes.
        start = AppStart(dataFolder())
    }

    @After
    fun tearDown() {
        start.close()
        BillingClient.clearPurchasesForTest()
        System.clearProperty(BillingClient.CATALOGUE_PROPERTY)
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    /** The sample content with two more walking routes (502, 503), each with a preview place. */
    private fun dataFolder(): Path {
        val data = tmp.newFolder("content").toPath()
        copySampleData(data)
        val routes = JsonParser.parseString(Files.readString(data.resolve("en_GB/routes.json"))).asJsonArray
        val items = JsonParser.parseString(Files.readString(data.resolve("en_GB/items.json"))).asJsonArray
        listOf(Triple("502", "Central Park loop", listOf("1001", "1003")), Triple("503", "Museum Mile", listOf("1002", "1004")))
            .forEach { (id, name, places) ->
                routes.add(routes[0].deepCopy().asJsonObject.apply {
                    addProperty("id", id); addProperty("name", name); addProperty("slug", name.lowercase().replace(' ', '-'))
                    add("items", JsonArray().apply { places.forEachIndexed { i, place -> add(JsonObject().apply {
                        addProperty("id", place); addProperty("order", i + 1)
                        // The first place gets order 1, position "start" and preview true; the
                        // second gets order 2, position "end" and preview false.
                        addProperty("position", if (i == 0) "start" else "end"); addProperty("preview", i == 0) }) } })
                })
                // JsonObject.add replaces any existing "routes" member, so each listed place
                // belongs only to the new route; the two place lists share no ids, so one route
                // never overwrites the other.
                items.map { it.asJsonObject }.filter { it["id"].asString in places }
                    .forEach { it.add("routes", JsonArray().apply { add(JsonObject().apply { addProperty("id", id) }) }) }
            }
        Files.writeString(data.resolve("en_GB/routes.json"), routes.toString())
        Files.writeString(data.resolve("en_GB/items.json"), items.toString())
        return data
    }

    /** Launches the map, lets the first download finish and taps the Routes tab, as a user would. */
    private fun openRoutes(): Pair<ContentActivity, RoutesFragment> {
        val main = start.launch()
        start.waitUntil("the content") { !main.isStartingUp && main.mapFragment?.viewModel?.isMenuContentAvailable() == true }
        main.findViewById<View>(R.id.tabbar_item_routes).performClick()
        val content = Robolectric.buildActivity(ContentActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        return content to content.shown<RoutesFragment>()
    }

    private inline fun <reified T : Fragment> ContentActivity.shown(): T {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Unlike the settings test, this only waits for the destination's type, not for its view.
        start.waitUntil("${T::class.simpleName}") { host.childFragmentManager.fragments.lastOrNull() is T }
        return host.childFragmentManager.fragments.last() as T
    }

    /** The list of a tab's page. */
    private inline fun <reified T : Fragment> RoutesFragment.page(): RecyclerView {
        // The tab pages are children of RoutesFragment, and a page counts only once its view
        // exists, because its recycler_view is read from that view.
        start.waitUntil("${T::class.simpleName}") { childFragmentManager.fragments.any { it is T && it.view != null } }
        return childFragmentManager.fragments.first { it is T }.requireView().findViewById(R.id.recycler_view)!!
    }

    /**
     * Only the views the RecyclerView has laid out count, which is why the tall screen qualifier
     * is needed to lay out every card.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** Route cards (item_item_card) by title: their price button. */
    private fun cards(list: RecyclerView) =
        rows(list).associate { it.findViewById<TextView>(R.id.title).text.toString() to it.findViewById<TextView>(R.id.text_price) }

    private fun cardTexts(list: RecyclerView) = cards(list).mapValues { it.value.text.toString() }

    /** Lets the main looper and the billing and Room threads run for a moment. */
    private fun idle() = repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    @Test
    fun catalogueShowsPricesAndPackagesAndBuysOnlyThroughBilling() {
        val (_, routes) = openRoutes()
        val list = routes.page<RouteListFragment>()
        start.waitUntil("the route cards") { rows(list).size == 3 }
        // Prices come from CATALOGUE: 502 at 2.99, 501 at 3.99 and 503 at 1.99, each shown as "Buy
        // for $" and the amount.
        assertEquals(mapOf("Central Park loop" to "Buy for $2.99", "Midtown highlights" to "Buy for $3.99", "Museum Mile" to "Buy for $1.99"),
            cardTexts(list))
        // The bundle_all entry in PACKAGES carries discount 30 and CATALOGUE prices it at 6.99.
        assertTrue(shownTexts(routes.requireView()).containsAll(listOf("Save 30% with the bundle", "$6.99")))

        // The packages tab lists remote config's packages.
        FragmentRoutesBinding.bind(routes.requireView()).tabs.getTabAt(1)!!.select()
        val packages = routes.page<PackageListFragment>()
        start.waitUntil("the packages") { rows(packages).size == 2 }
        // Each row's title and subtitle: pkg_classic lists 501 and 502, giving "2 routes", and
        // pkg_museums lists only 503, giving "1 routes".
        assertEquals(listOf("Classic Manhattan", "2 routes", "Museums", "1 routes"),
            rows(packages).flatMap { row -> listOf(R.id.title, R.id.subtitle).map { row.findViewById<TextView>(it).text.toString() } })

        // Back on the routes tab, a buy whose flow the user leaves ends cancelled: nothing is stored.
        FragmentRoutesBinding.bind(routes.requireView()).tabs.getTabAt(0)!!.select()
        start.waitUntil("the routes tab") { list.isShown && rows(list).size == 3 }
        // The buy flow starts but is never completed here, so no SKU is stored and the card keeps
        // its price.
        cards(list).getValue("Museum Mile").performClick()
        idle()
        assertEquals(emptyList<String>(), skus)
        assertEquals("Buy for $1.99", cardTexts(list)["Museum Mile"])

        // Paid: the purchase is stored and the card offers the route.
        BillingClient.completePurchaseForTest("503")
        start.waitUntil("the bought route") { cardTexts(list)["Museum Mile"] == "Show route" }
        assertEquals(listOf("503"), skus)
        assertEquals("Buy for $3.99", cardTexts(list)["Midtown highlights"])

        // A device that lost its stored purchases gets them back from billing.
        DIHelper.getAppComponent().keyValueStorage().setPurchasedSkus(emptyList())
        FragmentRoutesBinding.bind(routes.requireView()).btnRestorePurchases.performClick()
        start.waitUntil("the restored purchase") { skus == listOf("503") }
    }

    @Test
    fun packageDetailShowsItsRoutesAndItsPurchaseOwnsThem() {
        val (content, routes) = openRoutes()
        FragmentRoutesBinding.bind(routes.requireView()).tabs.getTabAt(1)!!.select()
        val packages = routes.page<PackageListFragment>()
        start.waitUntil("the packages") { rows(packages).size == 2 }
        rows(packages).first { shownTexts(it).contains("Classic Manhattan") }.performClick()

        val detail = FragmentPackageDetailBinding.bind(content.shown<PackageDetailFragment>().requireView())
        // The routes follow pkg_classic's routeIds order, 501 then 502, which gives Midtown
        // highlights before Central Park loop.
        start.waitUntil("the package") { detail.title.text == "Classic Manhattan" && rows(detail.rvRoutes).size == 2 }
        assertEquals("$5.99", detail.textPrice.text.toString())
        assertEquals("$5.99", detail.btTextPrice.text.toString())
        assertEquals(listOf("Midtown highlights", "Central Park loop"), cards(detail.rvRoutes).keys.toList())

        // As with single routes, a buy that is not completed stores nothing and leaves the buy
        // button visible.
        detail.btnBuyPackage.performClick()
        idle()
        assertEquals(emptyList<String>(), skus)
        assertTrue(detail.btnBuyPackage.isShown)

        BillingClient.completePurchaseForTest("pkg_classic")
        start.waitUntil("the bought package") { detail.textPrice.text == "Purchased" }
        assertFalse(detail.btnBuyPackage.isShown)
        // Buying the package makes both of its routes show "Show route", while the stored SKU is
        // the package alone and not the route ids.
        start.waitUntil("the owned routes") { cardTexts(detail.rvRoutes).values.all { it == "Show route" } }
        assertEquals(listOf("pkg_classic"), skus)
        // The list laid out again keeps one spacing between its cards.
        assertEquals(1, detail.rvRoutes.itemDecorationCount)
    }

    @Test
    fun routeDetailPreviewThenBoughtOnTheOpenScreen() {
        val (content, routes) = openRoutes()
        val list = routes.page<RouteListFragment>()
        start.waitUntil("the route cards") { rows(list).size == 3 }
        // Midtown highlights is route 501, the SKU completed below.
        rows(list).first { shownTexts(it).contains("Midtown highlights") }.performClick()

        val fragment = content.shown<RouteDetailFragment>()
        val detail = FragmentItemDetailBinding.bind(fragment.requireView())
        val places = detail.routeAttractionsRecyclerView
        val button = detail.bottomButtonsContainer.btnBookTicket
        // The wait needs both the buy label and the two preview places, because they can arrive in
        // separate updates.
        start.waitUntil("the preview") { button.text == "Buy route" && rows(places).size == 2 }
        // Unpurchased: only the preview places, not tappable, with the buy button.
        assertEquals(listOf("Times Square", "Bryant Park"), rows(places).map { it.findViewById<TextView>(R.id.title).text.toString() })
        assertTrue(rows(places).none { it.hasOnClickListeners() })
        assertEquals("Buy this route to see all 3 places", detail.purchaseToViewText.text.toString())
        assertFalse(detail.buttonAddToTrip.isShown || detail.buttonRemoveFromTrip.isShown)

        // The buy flow is left uncompleted, so nothing is stored.
        button.performClick()
        idle()
        assertEquals(emptyList<String>(), skus)

        // Bought while the screen is open: every place is listed and tappable.
        BillingClient.completePurchaseForTest("501")
        start.waitUntil("the bought route") { button.text == "Show route" && rows(places).size == 3 }
        start.waitUntil("tappable places") { rows(places).all { it.hasOnClickListeners() } }
        assertEquals(listOf("Times Square", "Bryant Park", "Flatiron Building"),
            rows(places).map { it.findViewById<TextView>(R.id.title).text.toString() })
        assertFalse(detail.purchaseToViewText.isShown)

        // My Trip: add, then remove, each stored on the route.
        val dao = app.appDatabase.routeDao()
        detail.buttonAddToTrip.performClick()
        // Each My Trip tap is stored as the route's isFavorite flag, which is polled in Room
        // before the buttons are checked.
        start.waitUntil("the route in My Trip") { runBlocking { dao.loadById("501").isFavorite } }
        idle()
        assertTrue(detail.buttonRemoveFromTrip.isShown)
        assertFalse(detail.buttonAddToTrip.isShown)
        detail.buttonRemoveFromTrip.performClick()
        start.waitUntil("the route out of My Trip") { runBlocking { !dao.loadById("501").isFavorite } }
        idle()
        assertTrue(detail.buttonAddToTrip.isShown)

        // "Show route" hands the route to the map and closes.
        var started: Route? = null
        // The route is handed over as a Serializable extra named "source" on a START_ROUTE
        // broadcast.
        NotificationCenter.addObserver(app, NotificationType.START_ROUTE, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                started = intent.getSerializableExtra("source", Route::class.java)
            }
        })
        button.performClick()
        start.waitUntil("START_ROUTE") { started != null }
        assertEquals("501", started!!.routeId)
        // Handing the route to the map also finishes ContentActivity.
        assertTrue(content.isFinishing)
    }
}

/**
 * One catalogue entry, which CATALOGUE joins into a JSON array. In "$$price" the first $ is
 * literal and the second interpolates, so "3.99" yields formattedPrice "$3.99"; priceAmountMicros
 * moves the decimal point six places, so 3.99 becomes 3990000.
 */
private fun product(id: String, price: String) =
    """{"productId": "$id", "type": "inapp", "name": "$id", "formattedPrice": "$$price", "priceAmountMicros": ${price.toBigDecimal().movePointRight(6).toLong()}, "currency": "USD"}"""

/** Three routes, two packages, a bundle and the tip products. */
private val CATALOGUE = listOf("501" to "3.99", "502" to "2.99", "503" to "1.99", "pkg_classic" to "5.99", "pkg_museums" to "1.49",
    "bundle_all" to "6.99", "tip_sam_0" to "0.99", "tip_sam_1" to "2.99", "tip_sam_2" to "4.99")
    .joinToString(",\n", "[\n", "\n]") { (id, price) -> product(id, price) }

/**
 * One package or bundle object: the route ids are quoted and comma-joined, so "501", "502" gives
 * ["501", "502"], and the title is used both as the English title and inside the body.
 */
private fun pack(id: String, title: String, discount: Int, vararg routes: String) =
    """{"id": "$id", "imageLink": null, "colorStart": "#1B3A5C", "colorEnd": "#4A90C2", "discount": $discount,
        "routeIds": [${routes.joinToString { "\"$it\"" }}], "languages": {"en": {"title": "$title", "body": "<p>$title walks.</p>"}}}"""

/** Remote config walking_route_packages. */
private val PACKAGES = """{"packages": [${pack("pkg_classic", "Classic Manhattan", 25, "501", "502")}, ${pack("pkg_museums", "Museums", 10, "503")}],
    "bundles": [${pack("bundle_all", "All routes", 30, "501", "502", "503")}], "archivedPackages": []}"""
