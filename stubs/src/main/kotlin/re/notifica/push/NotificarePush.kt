// Stand-in for the Notificare SDK's push module (re.notifica:notificare-push): Notificare.push()
// and NotificarePushIntentReceiver. No push service: enabling remote notifications is kept as
// state, and a run hands a notification in with receiveNotification(notification). A trampoline
// intent is one with action INTENT_ACTION_REMOTE_MESSAGE_OPENED carrying a NotificareNotification
// under INTENT_EXTRA_NOTIFICATION; handleTrampolineIntent answers false for any other intent.
package re.notifica.push

import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import re.notifica.NotificareInternal
import re.notifica.models.NotificareNotification
import re.notifica.push.models.NotificareNotificationDeliveryMechanism

object NotificarePush {
    const val INTENT_ACTION_REMOTE_MESSAGE_OPENED = "re.notifica.intent.action.RemoteMessageOpened"
    const val INTENT_ACTION_NOTIFICATION_OPENED = "re.notifica.intent.action.NotificationOpened"
    const val INTENT_ACTION_ACTION_OPENED = "re.notifica.intent.action.ActionOpened"
    const val INTENT_EXTRA_NOTIFICATION = "re.notifica.intent.extra.Notification"
    const val INTENT_EXTRA_ACTION = "re.notifica.intent.extra.Action"

    @Volatile var hasRemoteNotificationsEnabled = false
        private set

    @Volatile var intentReceiver: Class<out NotificarePushIntentReceiver>? = null

    fun enableRemoteNotifications() {
        hasRemoteNotificationsEnabled = true
    }

    /** Opens the notification a trampoline intent carries (the receiver's onNotificationOpened); false if the intent isn't one. */
    fun handleTrampolineIntent(intent: Intent): Boolean {
        if (intent.action != INTENT_ACTION_REMOTE_MESSAGE_OPENED) return false
        val notification = IntentCompat.getParcelableExtra(intent, INTENT_EXTRA_NOTIFICATION, NotificareNotification::class.java)
            ?: return false
        receiver()?.onNotificationOpened(NotificareInternal.context(), notification)
        return true
    }

    /** Delivers a notification as the service would (the receiver's onNotificationReceived, on the main thread); false while remote notifications are off. */
    fun receiveNotification(notification: NotificareNotification): Boolean {
        if (!hasRemoteNotificationsEnabled) return false
        NotificareInternal.post {
            receiver()?.onNotificationReceived(NotificareInternal.context(), notification, NotificareNotificationDeliveryMechanism.STANDARD)
        }
        return true
    }

    private fun receiver() = intentReceiver?.getDeclaredConstructor()?.newInstance()
}

open class NotificarePushIntentReceiver {
    open fun onNotificationReceived(
        context: Context,
        notification: NotificareNotification,
        deliveryMechanism: NotificareNotificationDeliveryMechanism,
    ) {}

    open fun onNotificationOpened(context: Context, notification: NotificareNotification) {}
}
