/*
 * Contract for scheduling, posting, dismissing and cancelling local notifications keyed by
 * ScheduledNotificationType. EXTRA_DATA is the intent key shared by the alarm writer and
 * AlarmReceiver; CHANNEL_ID must match the channel created before notifications are posted on
 * Android O and later.
 */
package com.prironor.notifications

import android.content.Intent
import java.time.LocalDateTime

interface ScheduledNotificationManager {
    companion object {
        const val EXTRA_DATA = "data_extra"
        const val CHANNEL_ID = "scheduled_notifications"
    }

    fun scheduleNotification(date: LocalDateTime, notificationType: ScheduledNotificationType)
    fun createNotificationChannel()
    fun presentNotification(notificationType: ScheduledNotificationType)
    fun dismissNotification(notificationType: ScheduledNotificationType)
    fun cancelScheduledNotification(notificationType: ScheduledNotificationType)
    fun handleAlarmIntent(intent: Intent): ScheduledNotificationType?
}
