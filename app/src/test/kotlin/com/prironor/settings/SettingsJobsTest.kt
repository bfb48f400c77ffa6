/*
 * Drives settings, the tip dialog and language choice as a user would. openSettings launches the
 * app, waits for the menu content, taps the menu button, builds ContentActivity from the recorded
 * Intent and taps the settings row. The helpers act on real views: tap finds a shown text and
 * clicks its nearest clickable ancestor, idle advances the main looper while giving background
 * threads real time, and confirm presses the latest dialog's positive button. `start` and `main`
 * are set by openSettings. tearDown closes the start and resets purchases and app locales, so the
 * next test begins without a purchase and with default locales.
 */
package com.prironor.settings

import com.prironor.activities.copySampleData
import com.prironor.activities.shownTexts
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.BillingClient
import com.prironor.App
import com.prironor.R
import com.prironor.activities.AppStart
import com.prironor.activities.ContentActivity
import com.prironor.activities.MainActivity
import com.prironor.databinding.DialogTipEricBinding
import com.prironor.di.DIHelper
import com.prironor.managers.KeyValueStorage
import com.prironor.room.Item
import com.prironor.menu.MenuFragment
import com.prironor.stubs.contentserver.ContentServer
import com.prironor.tiperic.TipEricDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/**
 * Settings, the tip dialog and languages as a user reaches them: the map's menu button, then the
 * menu's settings (ContentActivity). Billing answers from its default catalogue (the tip products);
 * a purchase completes only through the billing stand-in's test call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough to lay out the whole menu and settings list
class SettingsJobsTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()
    private var start: AppStart? = null
    private lateinit var main: MainActivity
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Looked up through DI on every read, so it always reaches the component that is live during
     * the test.
     */
    private val storage: KeyValueStorage get() = DIHelper.getAppComponent().keyValueStorage()

    @After
    fun tearDown() {
        start?.close()
        BillingClient.clearPurchasesForTest()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /** Starts the map with [data], lets the first download finish and opens the menu's settings. */
    private fun openSettings(data: Path? = null): Pair<ContentActivity, SettingsFragment> {
        val start = AppStart(data).also { start = it }
        main = start.launch()
        // Waiting on both conditions matters: the menu needs downloaded content, and the start-up
        // must be over before the tap is handled.
        start.waitUntil("the content") { !main.isStartingUp && main.mapFragment?.viewModel?.isMenuContentAvailable() == true }
        main.findViewById<View>(R.id.menu_button).performClick()
        // The menu button starts an Activity, which Robolectric only records, so the test builds
        // ContentActivity from that recorded Intent.
        val content = Robolectric.buildActivity(ContentActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val menu = content.shown<MenuFragment>()
        start.waitUntil("the menu's settings") { shownTexts(menu.requireView()).contains(app.getString(R.string.settings)) }
        tap(menu.requireView(), app.getString(R.string.settings))
        return content to content.shown<SettingsFragment>()
    }

    private inline fun <reified T : Fragment> ContentActivity.shown(): T {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The nav host's last child fragment is the current destination, and it counts as shown
        // only once it has a view to find texts in.
        start!!.waitUntil("${T::class.simpleName}") { host.childFragmentManager.fragments.lastOrNull().let { it is T && it.view != null } }
        return host.childFragmentManager.fragments.last() as T
    }

    /** Taps the row or button that shows [text], as a finger would: its nearest clickable ancestor. */
    private fun tap(root: View, text: String) {
        start!!.waitUntil("\"$text\"") { find(root, text) != null }
        var view: View = find(root, text)!!
        // The matched text is often a TextView inside a row whose click listener sits on the row
        // itself, so the loop climbs parents until it reaches a view that has a listener.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    /**
     * Depth-first in child order, returning the first match; a ViewGroup never matches itself,
     * only a shown leaf TextView (buttons included) whose text is exactly equal.
     */
    private fun find(view: View, text: String): View? =
        if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else view.takeIf { it.isShown && (it as? TextView)?.text?.toString() == text }

    /**
     * Ten rounds, each of 100 ms of looper time and 20 ms of real sleep: about one second for the
     * looper and 200 ms for other threads to post results back.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun confirm() { dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle() }

    private fun dataFolder(): Path {
        // The sample data is copied into a temporary folder so that the test can edit content
        // files without touching the originals.
        val data = tmp.newFolder("content").toPath()
        copySampleData(data)
        return data
    }

    @Test
    fun settingsSyncOnMobileDataLinksAndDebugSection() {
        val data = dataFolder()
        val (content, settings) = openSettings(data)
        val root = settings.requireView()

        // Sync on mobile data asks first; confirmed, it downloads the content again.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Giving the active network a cellular transport makes the app treat the connection as
        // mobile data.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) })
        val items = data.resolve("en_GB/items.json")
        // Renaming the place in items.json makes a fresh download visible as a changed name in
        // Room.
        Files.writeString(items, Files.readString(items).replace("\"Empire State Building\"", "\"Empire State Building Observatory\""))
        // The request count is taken before the tap, so the check after it proves nothing was
        // downloaded before the dialog was confirmed.
        val requests = start!!.server.requests.size
        tap(root, app.getString(R.string.sync_content))
        assertTrue(dialog().isShowing)
        assertEquals(requests, start!!.server.requests.size)
        confirm()
        // Casting to a nullable Item keeps the wait polling instead of throwing while the row is
        // still missing.
        start!!.waitUntil("the new name in Room") { runBlocking { app.appDatabase.itemDaoKt().load("1001") as Item? }?.name == "Empire State Building Observatory" }

        // Each link row starts its intent.
        fun opened(title: Int): Intent {
            tap(root, app.getString(title))
            // Share and chooser Intents wrap their target in EXTRA_INTENT, so that target is
            // unwrapped when present and the started Intent is used as it is otherwise.
            return shadowOf(content).nextStartedActivity.let { it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: it }
        }
        opened(R.string.send_feedback).let { assertEquals(Intent.ACTION_SENDTO, it.action); assertTrue(it.data.toString().startsWith("mailto:")) }
        opened(R.string.checklist_item_facebook_title).let { assertEquals(app.getString(R.string.facebook_url_native), it.dataString) }
        opened(R.string.settings_rate_us).let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("com.android.vending", it.`package`) }
        opened(R.string.share_app).let { assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.contains(app.getString(R.string.app_share_url))) }
        opened(R.string.privacy_policy).let { assertEquals(app.getString(R.string.privacy_url), it.dataString) }

        // Eight taps on the version show the debug section; switching the environment clears the cache flags.
        val version = root.findViewById<View>(R.id.version)
        // Seven taps plus an idle are not enough to show the debug section; the eighth tap is what
        // reveals it.
        repeat(7) { version.performClick() }
        idle()
        assertFalse(shownTexts(root).contains(app.getString(R.string.switch_environments)))
        version.performClick()
        tap(root, app.getString(R.string.switch_environments))
        // The cache flag is checked before confirming, so the assertions after confirm prove that
        // switching to ACCEPTANCE cleared both it and the data locale.
        assertTrue(storage.isItemsCached)
        confirm()
        assertEquals(KeyValueStorage.EnvironmentOverride.ACCEPTANCE, storage.environmentOverride)
        assertFalse(storage.isItemsCached)
        assertEquals(null, storage.currentDataLocale)
    }

    @Test
    fun tipDialogOffersEachTipAndThanksAfterOne() {
        val (content, settings) = openSettings()
        // A map screen closed before the tip no longer answers it.
        val closed = Robolectric.buildActivity(MainActivity::class.java).setup()
        val closedFace = closed.get().findViewById<ImageView>(R.id.erics_face)
        closed.pause().stop().destroy()
        val closedDrawable = closedFace.drawable
        tap(settings.requireView(), app.getString(R.string.give_me_a_tip))
        var dialog = content.shown<TipEricDialog>()
        var tips = DialogTipEricBinding.bind(dialog.requireView())
        start!!.waitUntil("the tips") { tips.tip1.isShown }
        // The three tips are listed from the highest price to the lowest.
        assertEquals(listOf("$4.99", "$2.99", "$0.99"), listOf(tips.tip1Text, tips.tip2Text, tips.tip3Text).map { it.text.toString() })

        // "Later" closes it.
        tips.laterButton.performClick()
        idle()
        assertFalse(dialog.dialog?.isShowing == true)

        tap(settings.requireView(), app.getString(R.string.give_me_a_tip))
        dialog = content.shown()
        tips = DialogTipEricBinding.bind(dialog.requireView())
        start!!.waitUntil("the tips") { tips.tip2.isShown }
        // tip2 shows $2.99, and the purchase completed below is tip_sam_1.
        tips.tip2.performClick()
        idle()
        // Tapping a tip only starts the purchase, so the dialog stays open until billing reports
        // it as completed.
        assertTrue(dialog.dialog!!.isShowing)

        // Paid: the dialog closes with thanks, and the map thanks the user with the tipped face.
        BillingClient.completePurchaseForTest("tip_sam_1")
        start!!.waitUntil("the thanks") { shownTexts(main.window.decorView).contains(app.getString(R.string.tip_thanks)) }
        assertFalse(dialog.dialog?.isShowing == true)
        // The face is compared by the resource it was created from, because drawable instances
        // cannot be compared to a resource id.
        assertEquals(R.drawable.img_eric_tipped, shadowOf(main.findViewById<ImageView>(R.id.erics_face).drawable).createdFromResId)
        assertTrue(closedFace.drawable === closedDrawable)
    }

    @Test
    fun anotherLanguageIsSetAndTheNextStartDownloadsIt() {
        val (content, settings) = openSettings()
        tap(settings.requireView(), app.getString(R.string.language))
        val languages = content.shown<LanguagesFragment>()
        tap(languages.requireView(), "German")
        confirm()
        // Confirming a language finishes ContentActivity, and the app-wide locale then becomes
        // "de-US".
        assertTrue(content.isFinishing)
        start!!.waitUntil("the app locale") { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "de-US" }

        // Requests made before the next launch are dropped below, so only that launch's requests
        // are searched for the German locale.
        val requests = start!!.server.requests.size
        val next = start!!.launch()
        start!!.waitUntil("the German content") { !next.isStartingUp && storage.currentDataLocale == "de_DE" }
        assertTrue(start!!.server.requests.drop(requests).any { it.startsWith("GET /wp-json/hs-api/v2/categories?locale=de_DE") })
        // Room now holds categories under their German names.
        assertTrue(runBlocking { app.appDatabase.mapCategoryDaoKt().loadAll() }.any { it.name == "Sehenswürdigkeiten" })
    }
}
