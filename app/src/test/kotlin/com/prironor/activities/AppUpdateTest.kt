/*
 * Robolectric tests for later app starts, each against a content server whose data folder is a
 * temporary copy of the sample data. downloaded makes a first start and waits for the tour bubble;
 * after that, a test edits the copied JSON files so the next launch sees changed content. Network
 * type, free storage and the stored last-update time are set before a launch to steer which path
 * the start takes. Assertions then read the item database, the key-value storage and the server's
 * request log.
 */
package com.prironor.activities

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prironor.App
import com.prironor.R
import com.prironor.stubs.contentserver.ContentServer
import java.nio.file.Files
import java.nio.file.Path
import java.time.LocalDate
import java.time.LocalDateTime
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs

/** The map start's other paths (update prompt, silent update, need-space bubble) and the contact information refresh. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as App
    private val storage get() = app.keyValueStorage
    /**
     * Assigned by each test as soon as it builds a start, so tearDown can close it; stays null if
     * a test never builds one.
     */
    private var start: AppStart? = null

    @After
    fun tearDown() {
        start?.close()
    }

    /** A copy of the sample data that the test may edit, and the content a first start downloaded from it. */
    private fun downloaded(key: String = ContentServer.API_KEY): Pair<AppStart, Path> {
        // A fresh folder per call, so edits never touch the shared sample data.
        val data = tmp.newFolder().toPath()
        copySampleData(data)
        // Stored in the field at once, so tearDown closes it even if the wait below fails.
        val start = AppStart(data, key).also { start = it }
        val first = start.launch()
        start.waitUntil("the tour") { first.findViewById<View>(R.id.erics_speech_bubble).isShown }
        return start to data
    }

    /**
     * Replaces every occurrence of old in the file. The check fails the test at once if the sample
     * file no longer contains that text, instead of leaving the content unchanged and letting a
     * later wait time out.
     */
    private fun Path.edit(file: String, old: String, new: String) = resolve(file).let { f ->
        val text = Files.readString(f)
        check(old in text) { "$old not in $file" }
        Files.writeString(f, text.replace(old, new))
    }

    /** The Met renamed, with a later items time. */
    private fun Path.changeAnItem() {
        // Both timestamps are moved later alongside the rename: the items time in updates.json and
        // the item's own time in items.json.
        edit("updates.json", "\"items\": \"2024-05-01T00:00:00Z\"", "\"items\": \"2024-06-01T00:00:00Z\"")
        edit("en_GB/items.json", "\"The Metropolitan Museum of Art\"", "\"The Met Fifth Avenue\"")
        edit("en_GB/items.json", "\"2024-03-15T09:00:00Z\"", "\"2024-05-15T00:00:00Z\"")
    }

    /**
     * Item 1002 is the one changeAnItem renames, so reading its name shows whether the update has
     * been applied.
     */
    private fun metName() = runBlocking { app.appDatabase.itemDaoKt().load("1002").name }

    /**
     * Reports a connected mobile network both through the older NetworkInfo and through
     * NetworkCapabilities with cellular transport, so a check made either way sees mobile data.
     */
    private fun onMobileData() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        connectivity.setNetworkCapabilities(app.getSystemService(ConnectivityManager::class.java).activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) })
    }

    /**
     * Depth-first list of the view and all its descendants, with the view itself first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()


    /**
     * single fails the test if no shown TextView, or more than one, carries exactly this text.
     */
    private fun View.withText(text: String) = views(this).single { it is TextView && it.text.toString() == text && it.isShown }

    /** A later start whose content is two weeks old on mobile data: returns the bubble once it asks to update. */
    private fun AppStart.updatePrompt(): View {
        // Fifteen days back makes the content more than two weeks old before the launch.
        storage.lastUpdated = LocalDateTime.now().minusDays(15)
        val bubble = launch().findViewById<View>(R.id.erics_speech_bubble)
        waitUntil("the update prompt") { bubble.isShown && app.getString(R.string.map_outdated) in shownTexts(bubble) }
        return bubble
    }

    @Test
    fun updatePromptOnMobileDataPostponesOrAppliesTheChange() {
        val (start, data) = downloaded()
        onMobileData()
        data.changeAnItem()

        val requests = start.server.requests.size
        start.updatePrompt().withText(app.getString(R.string.remind_later)).performClick()
        // Remind later sets lastUpdated to tomorrow's midnight minus two weeks. For example,
        // pressed on day D, it stores D+1 at 00:00 minus 14 days, so the content counts as two
        // weeks old again from tomorrow.
        assertEquals(LocalDate.now().plusDays(1).atStartOfDay().minusWeeks(2), storage.lastUpdated)
        // Only requests made after the prompt are checked, so the first start's downloads don't
        // count; no /items request means nothing was fetched.
        assertTrue(start.server.requests.drop(requests).none { "/items" in it })

        // A second prompt can appear because updatePrompt sets lastUpdated back again before
        // launching.
        start.updatePrompt().withText(app.getString(R.string.update_now)).performClick()
        start.waitUntil("the changed item") { metName() == "The Met Fifth Avenue" }
    }

    @Test
    fun laterStartOnWifiUpdatesSilently() {
        val (start, data) = downloaded()
        data.changeAnItem()
        storage.lastUpdated = LocalDateTime.now().minusDays(15)

        val main = start.launch()
        val states = mutableListOf<MainViewModel.State>()
        start.waitUntil("the map") { main.mapFragment?.viewModel?.view != null }
        // Observing starts only once the map's view model has a view, so earlier states are not
        // recorded.
        main.mapFragment!!.viewModel.state.observeForever { states += it }
        start.waitUntil("the changed item") { metName() == "The Met Fifth Avenue" }
        // On wifi the change must arrive without the downloading state or the outdated prompt ever
        // appearing.
        assertFalse(states.contains(MainViewModel.State.DownloadingContent))
        assertFalse(app.getString(R.string.map_outdated) in main.findViewById<View>(R.id.erics_speech_bubble).let(::shownTexts))
    }

    @Test
    fun withoutSpaceTheFirstStartAsksForSpace() {
        val start = AppStart().also { start = it }
        // Registers the data directory with 100 blocks, 10 free and 10 available, so the first
        // start finds little room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 10, 10)
        val root = start.launch().window.decorView
        start.waitUntil("the need-space bubble") { root.findViewById<View>(R.id.erics_download_popup).isShown }
        assertEquals(app.getString(R.string.more_space_needed), root.findViewById<TextView>(R.id.text_body).text.toString())
        // The need-space path must stop before any item download.
        assertTrue(start.server.requests.none { "/items" in it })
    }

    @Test
    fun laterStartStoresChangedContactInformationAndARefusalKeepsIt() {
        val (first, data) = downloaded()
        // The first start stored the sample's contact email, which gives the baseline for the
        // change below.
        assertEquals("eric@citytrips.example", storage.ericEmail)
        data.edit("en_GB/information.json", "eric@citytrips.example", "hello@citytrips.example")
        data.edit("en_GB/information.json", "https://www.citytrips.example/events", "https://www.citytrips.example/whats-on")
        first.launch()
        first.waitUntil("the new contact") { storage.ericEmail == "hello@citytrips.example" }
        assertEquals("https://www.citytrips.example/whats-on", storage.eventsUrl)
        first.close()

        data.edit("en_GB/information.json", "hello@citytrips.example", "refused@citytrips.example")
        // This run uses another key. The assertions below expect the email and events URL stored
        // by the previous start to survive it.
        val refused = AppStart(data, key = "another key").also { start = it }
        val main = refused.launch()
        // Waits until the information request has been made and startup has ended, so the check
        // runs after any write this start could make.
        refused.waitUntil("the refused request") { refused.server.requests.any { "/information" in it } && !main.isStartingUp }
        assertEquals("hello@citytrips.example" to "https://www.citytrips.example/whats-on", storage.ericEmail to storage.eventsUrl)
    }
}
