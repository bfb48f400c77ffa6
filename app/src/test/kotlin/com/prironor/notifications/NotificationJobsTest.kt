/*
 * Exercises three notification paths end to end under Robolectric: the tip reminder scheduled from
 * saved visit dates, the geofence welcome posted after a simulated Play services delivery, and
 * Notificare's device registration and presentation of opened notifications. Geofencing calls
 * reach RecordingLocationServices, whose companion lists collect what the app adds and removes, so
 * tests read those lists and clear them themselves. Each test stores its AppStart in `start` so
 * tearDown can close it. downloaded() runs a first launch as far as the tour, so that launches
 * made afterwards can reach app-ready. Posted notifications are always read fresh from the shadow
 * NotificationManager.
 */
package com.prironor.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import com.prironor.R
import com.prironor.activities.AppStart
import com.prironor.activities.FragmentHostActivity
import com.prironor.activities.MainActivity
import com.prironor.checklist.CalendarFragment
import com.prironor.services.GeofenceTransitionsIntentService
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import re.notifica.Notificare
import re.notifica.NotificareDeviceModule
import re.notifica.iam.NotificareInAppMessaging
import re.notifica.iam.ktx.inAppMessaging
import re.notifica.models.NotificareNotification
import re.notifica.push.NotificarePush
import re.notifica.push.ui.NotificarePushUI

/** Play services' geofencing, which doesn't run here: the app's add and remove calls are recorded. */
@Implements(LocationServices::class)
class RecordingLocationServices {
    companion object {
        /**
         * The app may call the client from another thread while the test reads on its own, and
         * CopyOnWriteArrayList allows both without locking.
         */
        val added = CopyOnWriteArrayList<Pair<GeofencingRequest, PendingIntent>>()
        val removed = CopyOnWriteArrayList<PendingIntent>()

        @JvmStatic
        @Implementation
        fun getGeofencingClient(@Suppress("UNUSED_PARAMETER") context: Context): GeofencingClient =
            Proxy.newProxyInstance(GeofencingClient::class.java.classLoader, arrayOf(GeofencingClient::class.java)) { _, method, args ->
                when (method.name) {
                    "addGeofences" -> added += args[0] as GeofencingRequest to args[1] as PendingIntent
                    "removeGeofences" -> (args[0] as? PendingIntent)?.let { removed += it }
                }
                // Every proxied call, recorded or not, returns an already-succeeded Task with a
                // null result, so listeners the app attaches see success at once.
                Tasks.forResult<Void>(null)
            } as GeofencingClient
    }
}

/** The tip reminder, the geofence welcome and Notificare's push, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingLocationServices::class])
class NotificationJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each read inside a waitUntil lambda sees
     * notifications posted since the last poll.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    /**
     * Null until a test launches; a test that fails before launching leaves nothing for tearDown
     * to close.
     */
    private var start: AppStart? = null

    @After
    fun tearDown() {
        start?.close()
    }

    /** The content downloaded by a first start, whose tour passes the onboarding, so later starts reach app-ready. */
    private fun downloaded(): AppStart = AppStart().also { start = it }.apply {
        // The first launch downloads the content; the tour's speech bubble being shown marks that
        // the onboarding has been reached.
        val first = launch()
        waitUntil("the tour") { first.findViewById<View>(R.id.erics_speech_bubble).isShown }
    }

    /**
     * App-ready needs two conditions: in-app messages no longer suppressed and the main screen no
     * longer starting up.
     */
    private fun AppStart.appReady(main: MainActivity) =
        waitUntil("app ready") { !Notificare.inAppMessaging().hasMessagesSuppressed && !main.isStartingUp }

    @Test
    fun savedVisitDatesScheduleTheTipWhoseNotificationOpensTheTipDialog() {
        val start = downloaded()
        // Granted before the alarm fires, so that the app is allowed to post the reminder.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val calendar = Robolectric.buildActivity(FragmentHostActivity::class.java, FragmentHostActivity.newCalendarActivity(app)).setup().get()
        val dates = calendar.supportFragmentManager.fragments.filterIsInstance<CalendarFragment>().single()
        // A five-day visit ending ten days from today: if today is day D, the start date is D+6
        // and the end date is D+10.
        val end = LocalDate.now().plusDays(10)
        dates.startDate = end.minusDays(4)
        dates.endDate = end
        dates.update()
        calendar.findViewById<View>(R.id.btn_saved_dates).performClick()

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        start.waitUntil("the alarm") { alarms.peekNextScheduledAlarm() != null }
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The alarm is due at noon, in the system zone, on the day after the visit ends: with the
        // end on D+10 that is D+11 at 12:00, compared as epoch milliseconds.
        assertEquals(end.plusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtMs)
        // fireAlarm sends the alarm's PendingIntent as AlarmManager would.
        alarms.fireAlarm(alarm)
        start.waitUntil("the notification") { notifications.any { it.channelId == ScheduledNotificationManager.CHANNEL_ID } }
        // single() also checks that exactly one notification was posted on the tip channel.
        val notification = notifications.single { it.channelId == ScheduledNotificationManager.CHANNEL_ID }
        assertEquals(app.getString(R.string.tip_notification_title), notification.extras.getString(Notification.EXTRA_TITLE))

        // Launching MainActivity with the Intent saved inside the content PendingIntent mirrors a
        // user tapping the notification.
        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        start.waitUntil("the tip dialog") { opened.supportFragmentManager.findFragmentByTag("tip_eric") != null }
    }

    @Test
    fun geofenceEnterDeliveredThroughTheAppsPendingIntentPostsTheWelcome() {
        // `added` is process-wide state, and the single() below needs exactly the one request made
        // by this launch.
        RecordingLocationServices.added.clear()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        AppStart().also { start = it }.launch()
        val (request, operation) = RecordingLocationServices.added.single()
        val geofence = request.geofences.single()
        // The request must fire on entry even when the device is already inside the fence, and it
        // must hold one geofence with id "NY" that watches only enter transitions.
        assertEquals(GeofencingRequest.INITIAL_TRIGGER_ENTER, request.initialTrigger)
        assertEquals("NY" to Geofence.GEOFENCE_TRANSITION_ENTER, geofence.requestId to geofence.transitionTypes)

        // Play services fills in the transition, the triggering geofences (marshalled) and the location.
        val bytes = Parcel.obtain().run { (geofence as Parcelable).writeToParcel(this, 0); marshall().also { recycle() } }
        // The app's own PendingIntent is sent with a fill-in Intent that carries the event extras,
        // so whatever it targets receives the event as if Play services had delivered it.
        operation.send(app, 0, Intent()
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes))
            .putExtra("com.google.android.location.intent.extra.triggering_location", Location("fused").apply { latitude = 40.75; longitude = -73.99 }))
        // Robolectric records started services without running them, so the test takes the
        // recorded Intent and runs GeofenceTransitionsIntentService on it by hand.
        val delivered = shadowOf(app).nextStartedService
        Robolectric.buildService(GeofenceTransitionsIntentService::class.java, delivered).create().startCommand(0, 1)

        // The welcome path removes the geofence, and that recorded removal is what marks the
        // notification as having been handled.
        start!!.waitUntil("the welcome") { RecordingLocationServices.removed.isNotEmpty() }
        val welcome = notifications.single { it.channelId == app.getString(R.string.default_notification_channel_id) }
        assertEquals(app.getString(R.string.welcome_to_ny_notif_title), welcome.extras.getString(Notification.EXTRA_TITLE))
        // The welcome's content Intent carries EXTRA_FROM_GEOFENCE set to true, which the default
        // of false here would hide if it were missing.
        assertTrue(shadowOf(welcome.contentIntent).savedIntent.getBooleanExtra(GeofenceTransitionsIntentService.EXTRA_FROM_GEOFENCE, false))
    }

    @Test
    fun notificareRegistersTheDevicePresentsOpenedNotificationsAndUnsuppressesMessages() {
        // The stand-in registers once a process; App.onCreate's launch() registers this app afresh.
        listOf(Notificare::class.java to "device", NotificarePush::class.java to "hasRemoteNotificationsEnabled").forEach { (type, field) ->
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, if (field == "device") null else false)
        }
        // Together with the reflection above, which clears Notificare's device and switches remote
        // notifications off, this empties the tags so that the assertions after the launch can
        // only pass through registration done by this launch.
        NotificareDeviceModule.tags.clear()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val start = downloaded()
        // Registration leaves exactly one device tag, "Android".
        assertEquals(setOf("Android"), NotificareDeviceModule.tags)
        assertTrue(NotificarePush.hasRemoteNotificationsEnabled)

        val action = NotificareNotification.Action("See the tips")
        val notification = NotificareNotification("n1", "Welcome", "New York awaits", listOf(action))
        // MainActivity is created from a notification-opened Intent, just as Notificare delivers
        // one when a user taps a push notification.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(NotificarePush.INTENT_ACTION_NOTIFICATION_OPENED)
            .putExtra(NotificarePush.INTENT_EXTRA_NOTIFICATION, notification)).setup()
        start.appReady(controller.get())
        // The opened notification is presented with no action, and in-app messaging's last
        // evaluate call received false.
        assertEquals(notification, NotificarePushUI.lastPresentedNotification)
        assertNull(NotificarePushUI.lastPresentedAction)
        assertFalse(NotificareInAppMessaging.lastEvaluateContext)

        // newIntent hands the action-opened Intent to the already running activity instead of
        // creating another one.
        controller.newIntent(Intent(NotificarePush.INTENT_ACTION_ACTION_OPENED)
            .putExtra(NotificarePush.INTENT_EXTRA_NOTIFICATION, notification).putExtra(NotificarePush.INTENT_EXTRA_ACTION, action))
        start.waitUntil("the action") { NotificarePushUI.lastPresentedAction == action }
    }
}
