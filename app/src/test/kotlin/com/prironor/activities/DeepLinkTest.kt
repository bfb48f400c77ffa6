/*
 * Robolectric tests that hand VIEW intents to the map screen driven by GuideRun and check which
 * activity each intent starts. link clears activities started earlier, passes the intent to the
 * activity controller's newIntent and returns what run.started reports. host then builds that
 * FragmentHostActivity and waits until it shows a screen or finishes. Custom-scheme links must
 * open item, route, section, sports, routes and planner screens. A web link must be handed on as a
 * VIEW of the same URL, and an unknown host or scheme must start nothing.
 */
package com.prironor.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prironor.R
import com.prironor.fragments.ItemDetailFragment
import com.prironor.menu.GuideRun
import com.prironor.menu.ItemListFragmentArgs
import com.prironor.menu.chosen
import com.prironor.menu.guideData
import com.prironor.walkingroutes.routes.detail.RouteDetailFragment
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Links `prironor://…` and https handed to the map screen open their screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class DeepLinkTest {
    /**
     * Each test instance gets its own temporary data folder, which tearDown deletes.
     */
    private val dataDir = Files.createTempDirectory("guide-data")
    private val run = GuideRun(guideData(dataDir))

    @After
    fun tearDown() {
        // The run is closed before its data folder is deleted.
        run.close()
        dataDir.toFile().deleteRecursively()
    }

    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /** Hands [uri] to the running map screen, as Android does with a VIEW intent, and returns what it started. */
    private fun link(uri: String): Intent {
        shadowOf(run.main).clearNextStartedActivities() // e.g. a cold start's permission request
        run.mainController.newIntent(view(uri))
        return run.started()
    }

    /** Starts the activity [intent] names and waits for its screen, or its end. */
    private fun host(intent: Intent): FragmentHostActivity {
        // Fails early if the link started some other activity, since building a
        // FragmentHostActivity from that intent would test the wrong screen.
        assertEquals(FragmentHostActivity::class.java.name, intent.component?.className)
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get()
        // An unknown item finishes the host instead of showing a screen, so finishing also ends
        // the wait.
        run.waitUntil("the linked screen") { host.isFinishing || screen(host)?.view != null }
        return host
    }

    private fun screen(host: FragmentHostActivity): Fragment? = host.supportFragmentManager.findFragmentById(R.id.content)

    /** The destination a linked navigation graph shows, with its arguments. */
    private fun destination(host: FragmentHostActivity) = (screen(host) as NavHostFragment).navController.currentBackStackEntry!!

    @Test
    fun itemAndRouteLinksOpenTheirDetailsAndAnUnknownItemCloses() {
        // A link that starts the app is handled once the app is ready.
        val started = Robolectric.buildActivity(MainActivity::class.java, view("prironor://item/1001")).setup().get()
        // For a cold start, the intent is taken from the activity that was launched with the link,
        // which must itself start the item host.
        val item = host(run.started(started))
        assertTrue(screen(item) is ItemDetailFragment)
        run.waitUntil("the item") { item.findViewById<TextView>(R.id.text_title).text.toString() == "Empire State Building" }

        assertTrue(screen(host(link("prironor://route/501"))) is RouteDetailFragment)
        // Item 9999 is not among the sample items, so the host is expected to close.
        assertTrue(host(link("prironor://item/9999")).isFinishing)
    }

    @Test
    fun sectionLinksOpenTheListByIdBySlugAndSports() {
        // The numeric id 31 and the slug attractions must reach the same list, and sports opens
        // the same list destination with its own title.
        for ((uri, title) in listOf("prironor://section/31" to "Attractions", "prironor://section/attractions" to "Attractions",
                "prironor://sports" to "Sports")) {
            val host = host(link(uri))
            val entry = destination(host)
            // The uri is the assertion message, so a failure names the link that broke.
            assertEquals(uri, R.id.itemListFragment, entry.destination.id)
            assertEquals(uri, title, ItemListFragmentArgs.fromBundle(entry.arguments!!).title)
        }
        val attractions = host(link("prironor://section/31")).window.decorView
        // Waits for two known entries, which shows the section loaded its items and not only its
        // title.
        run.waitUntil("the attractions") { shownTexts(attractions).containsAll(listOf("Main Deck", "Bike rental, 2 hours")) }
    }

    @Test
    fun routesPlannerAndWebLinks() {
        assertEquals(R.id.routesFragment, destination(host(link("prironor://routes"))).destination.id)
        assertEquals(R.id.myTripFragment, destination(host(link("prironor://planner"))).destination.id)
        // The web link must leave the app as a VIEW intent carrying the same URL.
        link("https://www.citytrips.example/news").chosen().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://www.citytrips.example/news", it.dataString)
        }
        // Neither an unknown scheme nor an unknown host opens anything.
        run.mainController.newIntent(view("prironor://nowhere"))
        run.mainController.newIntent(view("ftp://www.citytrips.example/news"))
        // Runs pending main-thread work, so any activity these links started would be recorded
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(run.main).peekNextStartedActivity())
    }
}
