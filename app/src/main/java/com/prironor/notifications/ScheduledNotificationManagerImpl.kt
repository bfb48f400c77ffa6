/*
 * Implements local notifications with AlarmManager and NotificationManagerCompat.
 * scheduleNotification registers a broadcast PendingIntent built by createAlarmIntent. When it
 * fires, AlarmReceiver calls presentNotification, which maps the type to
 * ScheduledNotificationData, posts on CHANNEL_ID and logs the fire event.
 * cancelScheduledNotification rebuilds the same PendingIntent to remove the alarm, and
 * dismissNotification clears the posted notification. A tap opens MainActivity with the open event
 * and the type ordinal, which handleAlarmIntent reads back.
 */
package com.prironor.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.prironor.R
import com.prironor.activities.MainActivity
import com.prironor.managers.AnalyticsManager
import java.time.LocalDateTime
import java.time.ZoneId

class ScheduledNotificationManagerImpl(
    private val context: Context,
    private val analyticsManager: AnalyticsManager
) : ScheduledNotificationManager {

    @RequiresApi(Build.VERSION_CODES.S)
    override fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                ScheduledNotificationManager.CHANNEL_ID,
                context.getString(R.string.reminder_notifications_name),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                lightColor = context.getColor(R.color.colorPrimary)
                enableVibration(true)
                enableLights(true)
            }
            val notificationManager =
                context.getSystemService(NotificationManager::class.java)

            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun scheduleNotification(date: LocalDateTime, notificationType: ScheduledNotificationType) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = createAlarmIntent(notificationType)

        // Kotlin's indexed assignment calls AlarmManager.set(type, triggerAtMillis, operation).
        // The local date is read in the device's current zone and seconds are scaled to
        // milliseconds, so epoch second 1,000 becomes 1,000,000. RTC_WAKEUP wakes the device at
        // that wall-clock time.
        alarmManager[AlarmManager.RTC_WAKEUP, date.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000] =
            pendingIntent
    }

    override fun presentNotification(notificationType: ScheduledNotificationType) {
        val notificationData = createNotificationData(notificationType)

        val builder = NotificationCompat.Builder(context, ScheduledNotificationManager.CHANNEL_ID)
            .setContentTitle(context.getString(notificationData.titleRes))
            .setContentText(context.getString(notificationData.messageRes))
            .setSmallIcon(R.drawable.icon_notification)
            .setDefaults(Notification.DEFAULT_ALL)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setAutoCancel(true)

        val notificationIntent = createNotificationIntent(
            notificationData.type,
            notificationData.eventOnOpen
        )

        notificationIntent?.let {
            builder.setContentIntent(it)
        }

        val notificationManager = NotificationManagerCompat.from(context)
        // The builder is already made, but without the permission nothing is posted and the fire
        // event is not sent either.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // A fixed id means a new scheduled notification replaces one still shown instead of
        // stacking.
        notificationManager.notify(NOTIFICATION_ID, builder.build())

        notificationData.eventOnFire?.let {
            analyticsManager.send(it)
        }
    }

    override fun dismissNotification(notificationType: ScheduledNotificationType) {
        // Cancels by the shared id alone, so the type argument does not affect which notification
        // is removed.
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }

    override fun cancelScheduledNotification(notificationType: ScheduledNotificationType) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = createAlarmIntent(notificationType)
        alarmManager.cancel(pendingIntent)
    }

    @Suppress("SpellCheckingInspection")
    private fun createNotificationData(notificationType: ScheduledNotificationType): ScheduledNotificationData {
        // The when is an expression over the enum, so adding a constant will not compile until it
        // has its own branch here.
        return when (notificationType) {
            ScheduledNotificationType.TIP_ERIC -> ScheduledNotificationData(
                R.string.tip_notification_title,
                R.string.tip_notification_text,
                ScheduledNotificationType.TIP_ERIC,
                "tip_eric_received",
                "tip_eric_open"
            )
        }
    }

    private fun createAlarmIntent(notificationType: ScheduledNotificationType): PendingIntent {
        val intent = Intent(context.applicationContext, AlarmReceiver::class.java)
        intent.action = AlarmReceiver.ACTION_ID
        // The type takes part in intent matching while extras do not, so each enum constant gets
        // its own PendingIntent; ordinal 0 gives "Reminder-0". cancelScheduledNotification relies
        // on rebuilding an equal intent here.
        intent.type = "Reminder-" + notificationType.ordinal
        intent.putExtra(ScheduledNotificationManager.EXTRA_DATA, notificationType)

        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createNotificationIntent(notificationType: ScheduledNotificationType, eventOnOpen: String?): PendingIntent? {
        val intent = MainActivity.newInstance(context)
        // Both extras are added only when an open event exists, so without one handleAlarmIntent
        // finds no type.
        eventOnOpen?.let {
            intent.putExtra(EXTRA_OPEN_EVENT, it)
            intent.putExtra(ScheduledNotificationType::class.java.name, notificationType.ordinal)
        }

        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    override fun handleAlarmIntent(intent: Intent): ScheduledNotificationType? {
        // Reads the ordinal stored by createNotificationIntent under the enum's class name. An
        // absent extra yields -1 and maps to null, while 0 maps to the first constant.
        val notificationTypeOrdinal = intent.getIntExtra(ScheduledNotificationType::class.java.name, -1)
        return if (notificationTypeOrdinal == -1) {
            null
        } else {
            ScheduledNotificationType.values()[notificationTypeOrdinal]
        }
    }

    private companion object {
        const val NOTIFICATION_ID = 500
        const val EXTRA_OPEN_EVENT = "data_extra"
    }
}
