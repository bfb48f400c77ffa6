// Stand-in for the Notificare SDK's push UI module (re.notifica:notificare-push-ui, Notificare.pushUI()):
// presents a notification, or one of its actions, as an AlertDialog showing the notification's message.
package re.notifica.push.ui

import android.app.Activity
import android.app.AlertDialog
import re.notifica.models.NotificareNotification

object NotificarePushUI {

    @Volatile var lastPresentedNotification: NotificareNotification? = null
        private set

    @Volatile var lastPresentedAction: NotificareNotification.Action? = null
        private set

    fun presentNotification(activity: Activity, notification: NotificareNotification) {
        lastPresentedNotification = notification
        lastPresentedAction = null
        show(activity, notification.title, notification.message)
    }

    fun presentAction(activity: Activity, notification: NotificareNotification, action: NotificareNotification.Action) {
        lastPresentedNotification = notification
        lastPresentedAction = action
        show(activity, action.label, notification.message)
    }

    private fun show(activity: Activity, title: String?, message: String) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
