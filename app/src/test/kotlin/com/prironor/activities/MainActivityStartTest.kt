/*
 * Tests MainActivity's first and later starts under Robolectric, along with the shared harness
 * that the map tests also use. AppStart does all its setup in its constructor: it starts the
 * ContentServer, puts the server's address in the "api.base.url" system property, creates the
 * Picasso provider, clears FileProvider's cached roots, initialises DIHelper, and fakes free space
 * and the network. launch then builds the activity, and close stops the server and removes the
 * property. waitUntil alternates fake main-looper time with short real sleeps, so that both worker
 * threads and main-thread callbacks make progress. Each test stores its AppStart in a field so
 * that tearDown closes it even after a failed assertion.
 */
package com.prironor.activities

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.prironor.R
import com.prironor.di.DIHelper
import com.prironor.stubs.contentserver.ContentServer
import com.prironor.views.category.CategoryPicker
import com.squareup.picasso.PicassoProvider
import re.notifica.Notificare
import re.notifica.iam.ktx.inAppMessaging
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs

/**
 * Starts the local content server, points the app's API at it, gives the device free space (the
 * app wants more than 300 MB on the data partition) and a network (Wi-Fi, or none), and launches
 * MainActivity as the launcher does.
 */
internal class AppStart(dataDir: Path? = null, key: String = ContentServer.API_KEY, connected: Boolean = true) : AutoCloseable {
    /**
     * The server is built with the key that requests are checked against; passing a different key
     * makes it refuse the app's requests.
     */
    val server = ContentServer(key)

    init {
        // The property is set before DIHelper.init and before any launch, so everything built
        // after this point can read the server's address.
        System.setProperty("api.base.url", server.start(dataDir))
        val app = RuntimeEnvironment.getApplication()
        // A device creates the manifest's providers at process start; Robolectric only on demand.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.prironor.com.squareup.picasso")
        // FileProvider keeps its roots for the process (a device's app has one data folder; each test has its own).
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        DIHelper.init(app)
        // Robolectric's ShadowStatFs uses 4096-byte blocks, so 1,000,000 available blocks gives
        // about 4.1 GB, well above the 300 MB the app asks for.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000)
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        if (connected) {
            // Both the older NetworkInfo and the active network's NetworkCapabilities are faked,
            // so either way of asking reports a connected Wi-Fi network.
            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            connectivity.setNetworkCapabilities(app.getSystemService(ConnectivityManager::class.java).activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        } else {
            // With no active network info, the device reports that it has no connection.
            connectivity.setActiveNetworkInfo(null)
        }
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible before it
     * is returned.
     */
    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Runs the main looper (and its clock) until [done] holds; the downloads run on real threads. */
    fun waitUntil(what: String, done: () -> Boolean) {
        // The deadline is 20 seconds of wall time. Each pass advances the looper clock by 100 ms
        // and then sleeps 20 ms of real time, and check throws IllegalStateException naming the
        // missing condition.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The real sleep gives the download threads time to run, while idleFor fires any
            // delayed posts on the main thread.
            Thread.sleep(20)
        }
    }

    override fun close() {
        // Clearing the property means the next test's AppStart has to set its own server address.
        server.stop()
        System.clearProperty("api.base.url")
    }
}

/** A copy of the content server's sample data in [dir], for a test to edit. */
internal fun copySampleData(dir: Path): Path {
    val sample = ContentServer.sampleData()
    // Files.walk visits each directory before its contents, so target folders exist before files
    // are copied into them. The sample root maps to dir itself, and createDirectories accepts a
    // folder that already exists.
    Files.walk(sample).use { all -> all.forEach { p -> dir.resolve(sample.relativize(p).toString()).let { t ->
        if (Files.isDirectory(p)) Files.createDirectories(t) else Files.copy(p, t) } } }
    return dir
}

/** The texts of [view]'s text views, shown or not. */
internal fun texts(view: View): List<String> =
    if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else listOfNotNull((view as? TextView)?.text?.toString())

/** The texts that [view] shows. */
internal fun shownTexts(view: View): List<String> =
    if (!view.isShown) emptyList()
    else if (view is ViewGroup) (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else listOfNotNull((view as? TextView)?.text?.toString())

/** MainActivity's first start: splash, map, the first download with its bubble, then the content on the map. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    // Kept outside the test body so that tearDown can close whatever server a test started.
    private var start: AppStart? = null

    @After
    fun tearDown() {
        start?.close()
    }

    private fun View.isShown(id: Int) = findViewById<View>(id).isShown

    @Test
    fun firstStartDownloadsAndShowsTheCategoriesAndTheirMarkers() {
        // The local value shadows the field; also() stores it there for tearDown.
        val start = AppStart().also { start = it }
        val activity = start.launch()
        val states = mutableListOf<MainViewModel.State>()
        start.waitUntil("the map") { activity.mapFragment?.viewModel?.view != null }
        // The observer is attached only after the map's view model has a view. LiveData hands it
        // the current value at once, so states.first() is the state at that moment.
        activity.mapFragment!!.viewModel.state.observeForever { states += it }
        start.waitUntil("the content") { states.lastOrNull() is MainViewModel.State.LoadedCategory && !activity.isStartingUp }

        val root = activity.window.decorView
        assertEquals(MainViewModel.State.DownloadingContent, states.first())
        // After the download finishes, the progress view holds exactly one text, "100%".
        assertEquals("100%", root.findViewById<View>(R.id.progress_download).let(::texts).single())
        assertFalse(root.isShown(R.id.erics_download_popup))
        // Every listed endpoint must have been requested at least once with a GET.
        assertTrue(listOf("updates", "images", "metro", "items", "categories", "information").all { endpoint ->
            start.server.requests.any { it.startsWith("GET /wp-json/hs-api/v2/$endpoint") } })

        // The picker lists the sample's categories and shows Eric's tip, whose three places are on the map.
        val picker = root.findViewById<CategoryPicker>(R.id.categories_spinner)
        assertTrue(picker.isShown)
        assertEquals(listOf("Eric's tip"), texts(picker.findViewById(R.id.selected_category)).filter { it.isNotBlank() })
        val list = picker.findViewById<RecyclerView>(R.id.categories_list)
        val rows = list.adapter!!
        // Builds and binds a fresh holder for each adapter position and reads its texts, so the
        // check does not depend on which rows the list has laid out.
        val listed = (0 until rows.itemCount).flatMap { texts(rows.createViewHolder(list, rows.getItemViewType(it)).also { holder -> rows.bindViewHolder(holder, it) }.itemView) }
        assertTrue(listed.toString(), listed.containsAll(listOf("All", "Eric's tip", "Landmarks", "Museums", "Parks", "Dining")))
        val style = root.findViewById<MapView>(R.id.map_view).getMapboxMap().getStyle()!!
        val source = style.styleSources["Eric's tip"] as GeoJsonSource
        // The style source is named after the selected category, and its feature collection holds
        // three points.
        assertEquals(3, FeatureCollection.fromJson(source.data!!).features()!!.size)
        // The "pois" layer is added after the sources, so the test waits for it separately.
        start.waitUntil("the markers") { style.styleLayers.any { it.layerId == "pois" } }
        // The splash is gone and, on a first start, the tour greets the user.
        start.waitUntil("the tour") { root.isShown(R.id.erics_speech_bubble) }
        assertTrue(texts(root.findViewById(R.id.erics_speech_bubble)).contains(activity.getString(R.string.eric_welcome_message_title)))
    }

    @Test
    fun laterStartUsesTheStoredContentAndReachesAppReady() {
        val start = AppStart().also { start = it }
        val first = start.launch()
        start.waitUntil("the tour") { first.window.decorView.isShown(R.id.erics_speech_bubble) }
        // Snapshots the request count so that only requests made by the second launch are checked.
        val requests = start.server.requests.size
        val second = start.launch()
        // The app is ready only once in-app messages are no longer suppressed and the second
        // activity has finished starting up.
        start.waitUntil("app ready") { !Notificare.inAppMessaging().hasMessagesSuppressed && !second.isStartingUp }
        assertTrue(second.window.decorView.isShown(R.id.categories_spinner))
        assertFalse(second.window.decorView.isShown(R.id.erics_speech_bubble))
        // No request after the snapshot touches "/items", so the second start draws on stored
        // content.
        assertTrue(start.server.requests.drop(requests).none { it.contains("/items") })
    }

    @Test
    fun withoutNetworkTheFirstStartShowsNoNetwork() {
        val start = AppStart(connected = false).also { start = it }
        val root = start.launch().window.decorView
        start.waitUntil("the no-network bubble") { root.isShown(R.id.btn_retry) }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_network),
            root.findViewById<TextView>(R.id.text_body).text.toString())
        // With no network, the app never contacts the server at all.
        assertTrue(start.server.requests.isEmpty())
    }

    @Test
    fun refusedRequestsEndTheFirstDownloadInTheRetryBubble() {
        // A key that does not match the server's makes every request fail, which ends the first
        // download.
        val start = AppStart(key = "another key").also { start = it }
        val root = start.launch().window.decorView
        start.waitUntil("the retry bubble") { root.isShown(R.id.btn_retry) }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.startup_error_text),
            root.findViewById<TextView>(R.id.text_body).text.toString())
        assertFalse(root.isShown(R.id.categories_spinner))
    }
}
