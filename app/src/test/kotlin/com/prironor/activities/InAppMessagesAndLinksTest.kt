/*
 * Robolectric tests for Firebase in-app messages and dynamic links on MainActivity, run after a
 * first start has downloaded content. appReady waits until Notificare no longer suppresses in-app
 * messages and the activity has left startup. The tests treat that as the point where deferred
 * messages show and links open. started drains every intent the application has recorded, so a
 * call whose result is ignored clears the queue before the step being checked. Intents are
 * compared by their extra_embedded parcelable rather than as whole intents.
 */
package com.prironor.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.Button
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.ImageData
import com.google.firebase.inappmessaging.model.ModalMessage
import com.google.firebase.inappmessaging.model.Text
import com.prironor.R
import com.prironor.firebase.BigPromoActivity
import com.prironor.stubs.contentserver.ContentServer
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Firebase in-app messages and dynamic links on the map screen. */
@RunWith(RobolectricTestRunner::class)
class InAppMessagesAndLinksTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by downloaded, so tearDown closes it.
     */
    private var start: AppStart? = null

    @After
    fun tearDown() {
        start?.close()
    }

    /** The content downloaded by a first start, whose tour passes the onboarding, so later starts reach app-ready. */
    private fun downloaded(): AppStart = AppStart().also { start = it }.apply {
        val first = launch()
        waitUntil("the tour") { first.findViewById<View>(R.id.erics_speech_bubble).isShown }
    }

    /**
     * Builds and sets up a MainActivity, with an optional launch intent, and returns its
     * controller only once appReady holds.
     */
    private fun AppStart.ready(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { appReady(it.get()) }

    private fun AppStart.appReady(main: MainActivity) =
        waitUntil("app ready") { !Notificare.inAppMessaging().hasMessagesSuppressed && !main.isStartingUp }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun View.withText(text: String) = views(this).single { it is TextView && it.text.toString() == text && it.isShown }

    /**
     * Reads nextStartedActivity until it returns null; each read removes one intent, so the list
     * holds everything started since the last call.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /**
     * Intent does not override equals, so the tests compare this extra instead of the intents
     * themselves.
     */
    private fun Intent.embedded() = getParcelableExtra<Parcelable>("extra_embedded")

    @Test
    fun modalMessageFromTheStartShowsOnceReadyAndACardOpensThePromo() {
        val start = downloaded()
        // The activity is only created, not started, so the modal below arrives before the screen
        // is ready.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val modal = ModalMessage(Text("Eric says"), Text("The view from the top"), Action("prironor://item/1001", Button(Text("Show me"))))
        assertTrue(FirebaseInAppMessaging.getInstance().displayMessage(modal))
        // The rest of the lifecycle runs after the message was given, so the popup is expected to
        // appear only once the app is ready.
        controller.start().postCreate(null).resume().visible()
        start.appReady(controller.get())
        val popup = controller.get().findViewById<View>(R.id.erics_firebase_popup)
        start.waitUntil("Eric's bubble") { popup.isShown }
        popup.withText("Eric says")
        // Drains earlier starts, so the click's intent is the single one left.
        started()
        popup.withText("Show me").performClick()
        assertEquals(FragmentHostActivity.newItemDetailActivity(app, DeepLink.Item("1001")).embedded(), started().single().embedded())
        // Once the deferred message has been shown, the next one shows at once.
        start.waitUntil("the bubble to close") { !popup.isShown }
        FirebaseInAppMessaging.getInstance().displayMessage(ModalMessage(Text("Eric again")))
        popup.withText("Eric again")

        // On a ready screen a card message opens the full-screen promo once its image is fetched.
        val main = start.ready().get()
        started()
        // Copies a sample image into the temporary folder, so the card's image URL is a local
        // file.
        val image = tmp.root.toPath().resolve("promo.png").also { Files.copy(ContentServer.sampleData().resolve("images/esb.png"), it) }
        val link = "https://promo-links.example/summer"
        FirebaseInAppMessaging.getInstance().displayMessage(CardMessage(Action(link, Button(Text("Get the pass", "#FF0000"))), ImageData(image.toUri().toString())))
        start.waitUntil("the promo") { shadowOf(app).peekNextStartedActivity() != null }
        val promoIntent = started().single()
        assertEquals(BigPromoActivity::class.java.name, promoIntent.component!!.className)
        // The promo is started for a result from the main activity.
        assertTrue(shadowOf(main).nextStartedActivityForResult != null)
        val promo = Robolectric.buildActivity(BigPromoActivity::class.java, promoIntent).setup().get()
        promo.findViewById<View>(R.id.link_button).withText("Get the pass").performClick()
        val opened = started().single()
        assertEquals(Intent.ACTION_VIEW to Uri.parse(link), opened.action to opened.data)
        // Tapping the link button must both open the URL and set RESULT_OK on the promo.
        assertEquals(Activity.RESULT_OK, shadowOf(promo).resultCode)

        // A card whose image is fetched while the screen is paused opens nothing, counts no impression and holds up no later message.
        val paused = start.ready()
        paused.pause()
        started()
        val card = CardMessage(Action(link, Button(Text("Get the pass"))), ImageData(image.toUri().toString()))
        FirebaseInAppMessaging.getInstance().displayMessage(card)
        var fetched = false
        // A separate Picasso fetch of the same image ends the wait once it succeeds; onError
        // rethrows, so a failed load fails the test.
        Picasso.get().load(image.toUri().toString()).fetch(object : Callback {
            override fun onSuccess() { fetched = true }
            override fun onError(e: Exception) = throw e
        })
        start.waitUntil("the image") { fetched }
        paused.resume()
        FirebaseInAppMessaging.getInstance().displayMessage(ModalMessage(Text("Eric after the pause")))
        val bubble = paused.get().findViewById<View>(R.id.erics_firebase_popup)
        start.waitUntil("the bubble") { bubble.isShown && views(bubble).any { it is TextView && it.text.toString() == "Eric after the pause" } }
        // Nothing was started for the card shown while paused, yet the later modal still appeared.
        assertTrue(started().isEmpty())
        // No recorded event refers to the card, compared by identity.
        assertTrue(FirebaseInAppMessaging.getInstance().events.none { it.message === card })
    }

    @Test
    fun dynamicLinksOpenTheirScreensAtAColdStartAndOnARunningApp() {
        // Granted before the start, so the started list below can be expected to hold only the
        // link's screen.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val start = downloaded()
        // Each dynamic link wraps a site URL in the link parameter; the path after the site root
        // picks the screen.
        fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://citytrips.page.link/?link=https://www.citytrips.example$path"))
        started()
        // Cold start: the link comes with the launch intent, and the routes screen must be the
        // only thing started.
        val controller = start.ready(link("/walking-routes"))
        assertEquals(listOf(FragmentHostActivity.newRoutesActivity(app).embedded()), started().map { it.embedded() })

        // Running app: a second link arrives through newIntent and must open my trip.
        controller.newIntent(link("/my-trip"))
        start.waitUntil("my trip") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(listOf(FragmentHostActivity.newMyTripActivity(app).embedded()), started().map { it.embedded() })
    }
}
