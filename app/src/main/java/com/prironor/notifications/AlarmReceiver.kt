/*
 * Handles the alarm broadcast that ScheduledNotificationManagerImpl schedules: it reads the
 * notification type back from the intent extras and asks the injected manager to post the matching
 * notification.
 */
package com.prironor.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.prironor.di.DIHelper
import javax.inject.Inject

class AlarmReceiver : BroadcastReceiver() {

    @Inject
    lateinit var scheduledNotificationManager: ScheduledNotificationManager

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection runs first, before any null check, so the field is set on every call.
        DIHelper.getAppComponent().inject(this)

        if (context == null) return
        if (intent == null || intent.action == null) return
        when (intent.action) {
            ACTION_ID -> {
                // API 33 offers the type-safe getSerializable, and older versions use the
                // deprecated form with a safe cast; missing extras or a value of another type end
                // in null, and the broadcast is dropped silently.
                val data = intent.extras?.let { extras ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getSerializable(ScheduledNotificationManager.EXTRA_DATA, ScheduledNotificationType::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getSerializable(ScheduledNotificationManager.EXTRA_DATA) as? ScheduledNotificationType?
                    }
                } ?: return
                scheduledNotificationManager.presentNotification(data)
            }
        }
    }

    companion object {
        const val ACTION_ID = "scheduled_notification"
    }
}
