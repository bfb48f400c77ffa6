/*
 * Drives the Tickets tab of My Trip end to end under Robolectric: it adds tickets from a picked
 * document, a picked photo and a camera shot, then checks the list, the detail view, renaming and
 * deletion. The helpers build on MyTripScreens. ticketsTab selects the tab and waits for its
 * fragment. add answers the picker's started activity with a result and fills in the add form.
 * detail waits for the detail screen and checks its title. backToMyTrip closes screens until
 * navigation is back at My Trip. After each step, stored reads the repository directly, so the
 * test compares what the screens show with what was saved, expecting titles in the order the
 * tickets were added.
 */
package com.prironor.mytickets

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.prironor.R
import com.prironor.mytrip.MyTripFragment
import com.prironor.mytrip.MyTripScreens
import com.prironor.mytrip.utils.MyTripTab
import com.prironor.stubs.contentserver.ContentServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowToast

/** My tickets: adding a PDF, a photo and a camera picture, the list, the detail, rename and delete. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
internal class MyTicketsTest : MyTripScreens() {
    /**
     * Builds a new repository on each access and blocks until its suspend call returns, so each
     * use sees the current saved tickets rather than an earlier snapshot.
     */
    private val stored get() = runBlocking { MyTicketsRepositoryImpl(app).getMyTickets() }

    /**
     * Selects the Tickets tab on the resumed My Trip fragment, then waits until the tickets
     * fragment is resumed with a view, so callers do not depend on how quickly the tab switch
     * lands.
     */
    private fun ticketsTab(activity: FragmentActivity): MyTicketsFragment {
        selectTab(activity.resumed<MyTripFragment>(), MyTripTab.Tickets.index)
        return activity.resumed<MyTicketsFragment>()
    }

    /** Adds a ticket through the add button's menu; [answer] acts as the picker or camera and gives its result data. */
    private fun add(activity: FragmentActivity, option: Int, name: String, answer: (Intent) -> Intent?) {
        val tickets = ticketsTab(activity)
        tickets.requireView().findViewById<View>(R.id.btn_book_ticket).performClick()
        chooseOption(tickets, app.getString(option))
        // The menu option starts a picker or the camera for a result. waitFor polls until
        // Robolectric has recorded that start, and answer can inspect the request, as the camera
        // case does for its output Uri.
        val request = waitFor("the picker") { shadowOf(activity).nextStartedActivityForResult }
        // Delivering RESULT_OK with answer's data (null in the camera case, which writes the file
        // itself) leads on to the add screen awaited next.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer(request.intent))
        val screen = activity.resumed<MyTicketAddFragment>().requireView()
        // The name is typed and add is tapped; whether the ticket is saved or refused is left to
        // the caller to check.
        screen.findViewById<EditText>(R.id.name_input).setText(name)
        screen.findViewById<View>(R.id.button_add).performClick()
    }

    /**
     * Waits for the detail screen, asserts its title, and returns its root view so callers can
     * wait on or tap its controls.
     */
    private fun detail(activity: FragmentActivity, title: String): View {
        val view = activity.resumed<MyTicketDetailFragment>().requireView()
        assertEquals(title, view.findViewById<TextView>(R.id.text_title).text.toString())
        return view
    }

    /**
     * Taps close until the current destination is My Trip, one tap per screen on the stack. After
     * each tap it waits for the destination id to change, so a second tap never lands on the same
     * screen.
     */
    private fun backToMyTrip(activity: FragmentActivity) {
        while (activity.nav.currentDestination?.id != R.id.myTripFragment) {
            val from = activity.nav.currentDestination?.id
            activity.findViewById<View>(R.id.close_button).performClick()
            start.waitUntil("back") { activity.nav.currentDestination?.id != from }
        }
    }

    /**
     * Writes the bytes to a file in the app's files directory, so a picker result can point at it
     * with a file Uri; the File is returned for that Uri and for later byte comparisons.
     */
    private fun file(name: String, bytes: ByteArray) = File(app.filesDir, name).apply { writeBytes(bytes) }

    @Test
    fun ticketsAreAddedFromAPdfAPhotoAndTheCameraListedShownRenamedAndDeleted() {
        // Image data that does not decode fails as it would on a device, so a PDF is no picture.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        // Reads a real PNG from the test resources of the content server stub, so the photo and
        // camera tickets carry image data that decodes.
        val png = ContentServer::class.java.getResourceAsStream("/contentserver/images/esb.png")!!.readBytes()
        // A bare PDF header and end marker. The bitmap decoder rejects it because invalid image
        // data is refused, and the test expects it to be handled as a document with an open
        // button.
        val pdf = file("pass.pdf", "%PDF-1.4\n%%EOF\n".toByteArray())
        val photo = file("photo.png", png)
        startApp()
        val activity = openMyTrip()

        add(activity, R.string.add_ticket_document, "Museum pass") { Intent().setData(Uri.fromFile(pdf)) }
        var view = detail(activity, "Museum pass")
        // The open button may not be shown at once, so the test waits for it before tapping.
        start.waitUntil("the open button") { view.findViewById<View>(R.id.button_view).isShown }
        view.findViewById<View>(R.id.button_view).performClick()
        // Opening a document goes through a chooser that wraps a VIEW intent typed
        // application/pdf.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val open = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)
        // single() also asserts that this is the only ticket saved so far.
        val pdfTicket = stored.single()
        // The saved file is served through the app's content provider under its own file name, and
        // its bytes must equal those of the picked file.
        assertEquals("content://com.prironor.provider/pictures/" + File(pdfTicket.path).name, open.data.toString())
        assertTrue(File(pdfTicket.path).readBytes().contentEquals(pdf.readBytes()))
        backToMyTrip(activity)

        add(activity, R.string.add_ticket_photos, "Boarding pass") { Intent().setData(Uri.fromFile(photo)) }
        view = detail(activity, "Boarding pass")
        // A photo ticket shows its image once decoded and has no open button.
        start.waitUntil("the picture") { view.findViewById<android.widget.ImageView>(R.id.photo_view).drawable != null }
        assertFalse(view.findViewById<View>(R.id.button_view).isShown)
        backToMyTrip(activity)

        // The camera returns no data. The app passes an output Uri in EXTRA_OUTPUT, and this
        // answer writes the PNG to a file of that name in the external Pictures directory, then
        // returns null as the result intent.
        add(activity, R.string.add_ticket_camera, "Show") { request ->
            @Suppress("DEPRECATION")
            val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!).writeBytes(png)
            null
        }
        detail(activity, "Show")
        backToMyTrip(activity)

        // A name already taken is refused.
        add(activity, R.string.add_ticket_photos, "Show") { Intent().setData(Uri.fromFile(photo)) }
        // The refusal arrives as a toast. The add screen stays current and the saved titles stay
        // unchanged, so the duplicate was not stored.
        start.waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ticket_with_same_name_already_exists) }
        assertEquals(R.id.myTicketAddFragment, activity.nav.currentDestination?.id)
        assertEquals(listOf("Museum pass", "Boarding pass", "Show"), stored.map { it.title })
        backToMyTrip(activity)

        // Rows are matched by child index. The tall screen qualifier lets all three rows be laid
        // out at once, so index 0 to 2 follows the saved order.
        val list = ticketsTab(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        start.waitUntil("the list") { list.childCount == 3 }
        assertEquals(listOf("Museum pass", "Boarding pass", "Show"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })

        // Child 1 is the second row, the Boarding pass ticket.
        list.getChildAt(1).performClick()
        view = detail(activity, "Boarding pass")
        view.findViewById<View>(R.id.btn_edit).performClick()
        // Renaming goes through the shared input dialog. The new title shows on the detail view
        // and in storage, and the ticket keeps its place in the list.
        answerInput("Flight")
        start.waitUntil("the new name") { view.findViewById<TextView>(R.id.text_title).text.toString() == "Flight" }
        assertEquals(listOf("Museum pass", "Flight", "Show"), stored.map { it.title })

        // Keeps the renamed ticket before deleting it, so its file path can still be checked
        // afterwards.
        val flight = stored[1]
        view.findViewById<View>(R.id.btn_remove).performClick()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming returns to My Trip; the file on disk is then gone along with the ticket's
        // record.
        start.waitUntil("the removal") { activity.nav.currentDestination?.id == R.id.myTripFragment }
        assertFalse(File(flight.path).exists())
        assertEquals(listOf("Museum pass", "Show"), stored.map { it.title })
    }
}
