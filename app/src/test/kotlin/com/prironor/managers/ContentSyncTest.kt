/*
 * Drives the map screen's content download end to end in Robolectric. Each test starts a
 * ContentServer and rebuilds the app component pointed at it. It then builds MainViewModel from an
 * injected MainActivity's fields and hands it a proxy MapFragment that records every call. The
 * tests poll those recorded calls with await, idling the main looper as they go, and then inspect
 * the app's database and key-value storage. The first test runs a full sync and then a delta sync
 * from edited copies of the sample files. In the second, the server refuses the app's key.
 */
package com.prironor.managers

import com.prironor.activities.copySampleData
import android.os.Environment
import android.os.Looper
import com.mapbox.geojson.Point
import com.prironor.App
import com.prironor.activities.MainActivity
import com.prironor.activities.MainViewModel
import com.prironor.activities.MainViewModelFactory
import com.prironor.di.DIHelper
import com.prironor.fragments.MapFragment
import com.prironor.models.Metro
import com.prironor.stubs.contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.nio.file.Path

/**
 * Content download as the map screen runs it (MainViewModel.onViewCreated, then downloadNewContent)
 * through the component's OfflineManager, downloaders and MetroManager against the local ContentServer.
 */
@RunWith(RobolectricTestRunner::class)
class ContentSyncTest {
    /**
     * TemporaryFolder is deleted after each test, so the sample-data copy edited for the delta
     * sync never reaches another test.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as App
    private val server = ContentServer()
    /**
     * Set only by the refusal test, so that stop can shut that server down too; it stays null
     * otherwise.
     */
    private var refusing: ContentServer? = null
    /**
     * Holds the method name and argument list of each call the view model made on view, in call
     * order; await reads it.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Proxy.newProxyInstance implements only interfaces, so MapFragment is an interface here.
     * Object's hashCode, equals and toString are answered directly so they are never recorded.
     * Every other method is recorded and returns null.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MapFragment::class.java)) { _, m, args ->
        when (m.name) { "hashCode" -> 0; "equals" -> false; "toString" -> "view"; else -> { calls += m.name to args.orEmpty().toList(); null } }
    } as MapFragment

    @After
    fun stop() {
        server.stop(); refusing?.stop()
        // Cleared so that a later test does not see this test's server address.
        System.clearProperty("api.base.url")
    }

    /** Points the app at [s], rebuilds the component as App does, and returns the map screen's view model. */
    private fun viewModel(s: ContentServer, data: Path? = null): MainViewModel {
        // start returns the address the server listens on, and it is stored before initDagger
        // rebuilds the component below.
        System.setProperty("api.base.url", s.start(data))
        // Registers block counts for the data directory with ShadowStatFs, so StatFs queries on it
        // during the download see these non-zero figures.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000)
        app.initDagger()
        // Robolectric does not run this activity; the instance only serves as an injection target
        // whose fields supply the factory's dependencies.
        val a = MainActivity().also { DIHelper.getAppComponent().inject(it) }
        return MainViewModelFactory(app, a.offlineManager, a.routesLayerStateMachine, a.metroManager, a.wifiManager, a.keyValueStorage, a.routeRepository)
            .create(MainViewModel::class.java)
    }

    /**
     * Polls for up to 20 seconds until name has been recorded count times. Each pass idles the
     * main looper so posted main-thread work runs, then sleeps 20 ms so background work can
     * progress. It returns the arguments of the latest matching call.
     */
    private fun await(name: String, count: Int = 1): List<Any?> {
        val end = System.currentTimeMillis() + 20_000
        while (calls.count { it.first == name } < count) {
            // On timeout, the failure message lists every method name the view received, in order.
            check(System.currentTimeMillis() < end) { "no $name; view got ${calls.map { it.first }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return calls.last { it.first == name }.second
    }

    private fun Path.edit(file: String, old: String, new: String) = resolve(file).let { f ->
        val text = Files.readString(f)
        // Fails loudly when the sample file no longer holds the text, instead of letting replace
        // leave the file unchanged; replace changes every occurrence.
        check(old in text) { "$old not in $file" }
        Files.writeString(f, text.replace(old, new))
    }

    @Test
    fun fullSyncStoresContentAndDeltaKeepsFavourites() = runBlocking {
        // The server serves this fresh copy of the sample data, so later edits change only this
        // test's content.
        val data = tmp.newFolder().toPath()
        copySampleData(data)
        val vm = viewModel(server, data)

        // onViewCreated starts the first sync, and onOfflineContentReady is the view's signal that
        // it finished.
        vm.onViewCreated(view)
        await("onOfflineContentReady")
        assertFalse(calls.any { it.first == "showFailDownloadOffline" })
        val db = app.appDatabase
        val ks = app.keyValueStorage
        // Items 1001 to 1009 inclusive, nine ids, are compared as a set, so load order does not
        // matter.
        assertEquals((1001..1009).map { "$it" }.toSet(), db.itemDaoKt().loadAllItems().map { it.itemId }.toSet())
        db.locationDaoKt().loadLocations("1001")!!.locations.single().let { assertEquals(40.748817 to -73.985428, it.latitude to it.longitude) }
        assertEquals(listOf("3001"), db.ticketDaoKt().loadTickets("1001")!!.tickets.map { it.ticketId })
        assertEquals(setOf("erics-tip", "landmarks"), db.mapCategoryDaoKt().loadCategories("1001")!!.categories.map { it.slug }.toSet())
        // Compared as a list, so the order that loadAll returns is part of what is checked.
        assertEquals(listOf("12", "16", "8", "9", "10", "5", "7", "15"), db.mapCategoryDaoKt().loadAll().map { it.mapCategoryId })
        val route = db.routeDao().loadRoutesAndItems().single()
        assertEquals(7, route.route.points.size)
        assertEquals(Point.fromLngLat(-73.98513, 40.758896), route.route.points.first())
        // itemOrderMap gives each route place its 1-based position, and the start and end items
        // checked next are positions 1 and 3.
        assertEquals(mapOf("1007" to 1, "1008" to 2, "1009" to 3), route.route.itemOrderMap)
        assertEquals("1007" to "1009", route.route.startItemId to route.route.endItemId)
        assertEquals(setOf("1007", "1008", "1009"), route.items.map { it.itemId }.toSet())
        assertEquals(listOf("31", "42", "53", "64", "75"), db.menuCategoryDaoKt().loadAll().map { it.menuCategoryId })
        assertTrue(ks.menuSections!!.map { it.id }.containsAll(listOf("my_trip", "explore", "erics-tips")))
        assertEquals("https://www.citytrips.example/events" to "eric@citytrips.example", ks.eventsUrl to ks.ericEmail)
        // Image and metro archives unpacked; MetroManager reads the metro files the screen is given.
        assertTrue(File(app.filesDir, "ny-poi-images/esb.png").isFile)
        assertTrue(File(app.filesDir, "ny-map-files/stops.json").isFile)
        // setMetro's single argument is the Metro that MetroManager built from the unpacked files.
        val metro = await("setMetro").single() as Metro
        assertEquals("Times Sq-42 St", metro.getStop("subway127").name)
        assertEquals("#00933C", metro.lines.single { it.groupId == "lexington" }.colorHex)

        // Delta: 1002 changed (a favourite with a custom name), 1003 deleted since the stored items time.
        db.itemDaoKt().update(db.itemDaoKt().load("1002").copy(isFavorite = true, customName = "My Met"))
        // Moves the items time in updates.json later, and the last assertion checks that the
        // storage takes over this new value.
        data.edit("updates.json", "\"items\": \"2024-05-01T00:00:00Z\"", "\"items\": \"2024-06-01T00:00:00Z\"")
        data.edit("en_GB/items.json", "\"The Metropolitan Museum of Art\"", "\"The Met Fifth Avenue\"")
        data.edit("en_GB/items.json", "\"2024-03-15T09:00:00Z\"", "\"2024-05-15T00:00:00Z\"")
        // Prepends a deletion entry for 1003 to the deleted-items array.
        data.edit("en_GB/deleted-items.json", "[", "[{\"id\": \"1003\", \"deleted\": \"2024-05-20T00:00:00Z\"},")
        // Starts the second sync on the same view model, without calling onViewCreated again.
        vm.downloadNewContent(background = false)
        // count 2 is needed because the first sync's onOfflineContentReady is still in calls, so
        // only a second one shows that the delta finished.
        await("onOfflineContentReady", 2)
        assertFalse(calls.any { it.first == "showFailDownloadOffline" })
        val met = db.itemDaoKt().load("1002")
        // The name comes from the server, while isFavorite and customName keep the values set
        // before the delta.
        assertEquals(Triple("The Met Fifth Avenue", true, "My Met"), Triple(met.name, met.isFavorite, met.customName))
        assertFalse(db.itemDaoKt().loadAllItems().any { it.itemId == "1003" })
        // The deleted item also disappears from the parks category's item list, not only from
        // loadAllItems.
        assertTrue(db.mapCategoryDaoKt().loadItemsBySlug("parks")!!.items.none { it.itemId == "1003" })
        assertEquals("2024-06-01T00:00:00Z", ks.updates.items)
    }

    @Test
    fun refusedSyncEndsInFailurePopup() = runBlocking {
        // The server is built with a key other than the app's, so it refuses the app's requests.
        val vm = viewModel(ContentServer(apiKey = "another key").also { refusing = it })

        vm.onViewCreated(view)
        await("showFailDownloadOffline")
        assertFalse(calls.any { it.first == "onOfflineContentReady" })
        // Requests did arrive, so the failure comes from the refusal and not from an unreachable
        // address.
        assertTrue(refusing!!.requests.isNotEmpty())
        // A refused sync leaves nothing behind: images are not marked cached and no items are
        // stored.
        assertFalse(app.keyValueStorage.isImagesCached)
        assertTrue(app.appDatabase.itemDaoKt().loadAllItems().isEmpty())
    }
}
