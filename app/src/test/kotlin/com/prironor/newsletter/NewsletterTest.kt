/*
 * Tests the newsletter signup from the checklist and the newsletter dialog on a later start,
 * against a local MailChimp stub whose base URL reaches the app through the mailchimp.base.url
 * system property. setUp starts the stub and sets the property before any app code runs. tearDown
 * closes the checklist screens, stops the stub and clears the property. Screens are driven through
 * ChecklistScreens, built lazily on a temporary folder. The tests check the toasts, the stored
 * flags and the exact requests the stub received.
 */
package com.prironor.newsletter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonParser
import com.prironor.R
import com.prironor.checklist.ChecklistManager
import com.prironor.checklist.ChecklistScreens
import com.prironor.checklist.NewsletterFragment
import com.prironor.di.DIHelper
import com.prironor.stubs.mailchimp.MailChimpServer
import java.net.URI
import java.time.Duration
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The newsletter signup against the MailChimp stand-in, whose key and list the content's `information` gives. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class NewsletterTest {
    /**
     * JUnit creates the folder before each test and deletes it afterwards; screens is lazy, so it
     * only touches the folder after the rule has set it up.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val screens by lazy { ChecklistScreens(tmp) }
    private val mailChimp = MailChimpServer.forContent()

    @Before
    fun setUp() {
        // The MailChimp client is a singleton that reads its base URL when made.
        System.setProperty("mailchimp.base.url", mailChimp.start())
    }

    @After
    fun tearDown() {
        screens.close()
        mailChimp.stop()
        System.clearProperty("mailchimp.base.url")
    }

    @Test
    fun theNewsletterScreenSignsUpANewAddressAndCountsAnExistingMember(): Unit = with(screens) {
        startApp(data = null)
        val host = openMyTrip()
        val storage = DIHelper.getAppComponent().keyValueStorage()
        val newsletter = title(R.string.checklist_item_newsletter_title)
        fun signUp(email: String) {
            val view = (current(host) as NewsletterFragment).requireView()
            view.findViewById<TextView>(R.id.name_input).text = "Ann"
            view.findViewById<TextView>(R.id.email_input).text = email
            view.findViewById<View>(R.id.signup_button).performClick()
            idle()
        }
        fun closed() = navController(host).currentDestination!!.id == R.id.myTripFragment

        tap(host, newsletter)
        // An address without @ is refused on the device: a toast shows and no request reaches the
        // stub.
        signUp("ann.example.com")
        assertEquals(app.getString(R.string.email_invalid), ShadowToast.getTextOfLatestToast())
        assertTrue(mailChimp.requests.isEmpty())

        // MailChimp out of reach: the signup fails and the screen stays for another try.
        val port = URI(System.getProperty("mailchimp.base.url")).port
        mailChimp.stop()
        signUp("ann@example.com")
        waitUntil("the failed signup") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.email_signup_failed) }
        assertTrue((current(host) as NewsletterFragment).requireView().findViewById<View>(R.id.signup_button).isShown)
        mailChimp.start(port)

        signUp("ann@example.com")
        waitUntil("the signup") { closed() }
        assertEquals(app.getString(R.string.email_signup_success), ShadowToast.getTextOfLatestToast())
        val request = mailChimp.requests.single()
        // The request goes to the list's members endpoint with Basic auth whose password part is
        // the key; the user part is not checked.
        assertEquals("POST /3.0/lists/sample-list-id/members", "${request.method} ${request.path}")
        assertEquals("sample-mailchimp-key-us1",
            String(Base64.getDecoder().decode(request.authorization!!.removePrefix("Basic "))).substringAfter(':'))
        // Compared as parsed JSON, so key order and whitespace do not matter.
        assertEquals(JsonParser.parseString("""{"status":"pending","email_address":"ann@example.com",
            "merge_fields":{"FNAME":"Ann","LNAME":""},"tags":["app"]}"""), JsonParser.parseString(request.body))
        // A successful signup also records that the newsletter was asked for and marks the
        // checklist row as selected.
        assertTrue(storage.askedForNewsletter)
        assertTrue(row(checklist(host), newsletter).isSelected)

        // The same address from another install: MailChimp answers "Member Exists", which counts as signed up.
        storage.askedForNewsletter = false
        checklistPrefs().edit().putBoolean(ChecklistManager.ITEM_NEWSLETTER, false).commit()
        tap(host, newsletter)
        signUp("ann@example.com")
        waitUntil("the second signup") { closed() }
        // A second request did reach the stub.
        assertEquals(2, mailChimp.requests.size)
        assertEquals(app.getString(R.string.email_already_subscribed), ShadowToast.getTextOfLatestToast())
        assertTrue(storage.askedForNewsletter)
        assertTrue(checklistPrefs().getBoolean(ChecklistManager.ITEM_NEWSLETTER, false))
    }

    @Test
    fun theNewsletterDialogShowsOnALaterStartOnceAPlacesDetailWasClosed(): Unit = with(screens) {
        // App's start stored the first-open date; move it four days back, as if the user came back later.
        val prefs = app.getSharedPreferences("mainStorage", Context.MODE_PRIVATE)
        val firstOpened = prefs.getLong("firstOpenedDate", 0)
        // A zero would mean no stored date, and shifting it would not make the first open look
        // earlier.
        assertNotEquals(0L, firstOpened)
        // Moves the stored time back by four days' worth of milliseconds, so a stored t becomes t
        // minus 345,600,000.
        prefs.edit().putLong("firstOpenedDate", firstOpened - Duration.ofDays(4).toMillis()).commit()

        val main = startApp(data = null)
        fun dialog() = main.supportFragmentManager.findFragmentByTag("newsletter")
        // Takes the first offline item matching the search and shows its detail directly through
        // the map fragment.
        val place = runBlocking { main.offlineManager.getItems("Empire State") }.first()
        main.mapFragment!!.showDetails(place, null)
        val sheetView = main.findViewById<View>(R.id.standard_bottom_sheet)
        val sheet = BottomSheetBehavior.from(sheetView)
        // The detail is up once the bottom sheet is half expanded and its detail fragment is
        // resumed.
        waitUntil("the place's detail") {
            sheet.state == BottomSheetBehavior.STATE_HALF_EXPANDED &&
                main.supportFragmentManager.findFragmentById(R.id.detail_fragment_container)?.isResumed == true
        }
        // No newsletter dialog shows while the detail is open.
        assertNull(dialog())
        // The sheet's own close button (the detail inside has one of the same id).
        (sheetView as ViewGroup).children.single { it.id == R.id.close_button }.performClick()
        // Closing the sheet is what brings up the newsletter dialog, found under the tag
        // newsletter.
        waitUntil("the newsletter dialog") { (dialog() as? NewsletterDialog)?.dialog?.isShowing == true }
    }
}
