/*
 * Reacts to device registration with the push SDK by tagging the device and, when allowed, turning
 * on remote notifications. onDeviceRegistered starts the asynchronous tag request and then calls
 * tryEnableRemoteNotifications without waiting for its result. That helper checks the notification
 * permission before delegating to the companion method, which enables push and routes push events
 * to CustomNotificarePushIntentReceiver.
 */
package com.prironor.notificare

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import re.notifica.Notificare
import re.notifica.NotificareCallback
import re.notifica.NotificareIntentReceiver
import re.notifica.ktx.device
import re.notifica.models.NotificareApplication
import re.notifica.models.NotificareDevice
import re.notifica.push.ktx.push

class CustomNotificareIntentReceiver : NotificareIntentReceiver() {
    override fun onReady(context: Context, application: NotificareApplication) {

    }

    override fun onDeviceRegistered(context: Context, device: NotificareDevice) {
        Notificare.device().addTags(listOf("Android"), object : NotificareCallback<Unit> {
            override fun onSuccess(result: Unit) {
            }

            override fun onFailure(e: Exception) {
                // Only failures are reported, to Crashlytics, and a failed tag does not stop
                // notifications from being enabled below.
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        })
        tryEnableRemoteNotifications(context)
    }

    private fun tryEnableRemoteNotifications(context: Context) {
        // The runtime notification permission exists only from API 33, so older devices skip the
        // check and go straight to enabling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        }

        enableRemoteNotifications()
    }

    companion object {
        /**
         * Has no permission check of its own; on the registration path it is guarded by
         * tryEnableRemoteNotifications.
         */
        fun enableRemoteNotifications() {
            Notificare.push().enableRemoteNotifications()
            Notificare.push().intentReceiver = CustomNotificarePushIntentReceiver::class.java
        }
    }
}
