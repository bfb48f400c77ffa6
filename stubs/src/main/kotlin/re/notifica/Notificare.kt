// Stand-in for the Notificare SDK core (re.notifica:notificare): Notificare, NotificareCallback and
// NotificareIntentReceiver. Notificare is a push service that doesn't run here: launch() does what
// the service would once ready, on the main thread: registers this device once per process
// (calling the registered intent receiver's onDeviceRegistered) and then calls its onReady.
// Notificare's own dynamic links and test-device links need the service, so their intent handlers
// always answer false (not theirs).
package re.notifica

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import re.notifica.models.NotificareApplication
import re.notifica.models.NotificareDevice
import java.util.UUID

object Notificare {

    @Volatile var intentReceiver: Class<out NotificareIntentReceiver>? = null

    @Volatile var isReady = false
        private set

    @Volatile var device: NotificareDevice? = null
        private set

    fun launch() = NotificareInternal.post {
        val context = NotificareInternal.context()
        val receiver = intentReceiver?.getDeclaredConstructor()?.newInstance()
        if (device == null) {
            val registered = NotificareDevice(UUID.randomUUID().toString())
            device = registered
            receiver?.onDeviceRegistered(context, registered)
        }
        isReady = true
        receiver?.onReady(context, NotificareApplication(context.packageName, context.applicationInfo.loadLabel(context.packageManager).toString()))
    }

    @Suppress("UNUSED_PARAMETER")
    fun handleDynamicLinkIntent(activity: Activity, intent: Intent): Boolean = false

    @Suppress("UNUSED_PARAMETER")
    fun handleTestDeviceIntent(intent: Intent): Boolean = false
}

interface NotificareCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(e: Exception)
}

open class NotificareIntentReceiver {
    open fun onReady(context: Context, application: NotificareApplication) {}
    open fun onDeviceRegistered(context: Context, device: NotificareDevice) {}
}

internal object NotificareInternal {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun context(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }
}
