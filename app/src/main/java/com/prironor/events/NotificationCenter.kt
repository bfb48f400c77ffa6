@file:Suppress("DEPRECATION")

package com.prironor.events

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * In-process broadcasts keyed by NotificationType. The action is the type's name, and the extras
 * travel as Intent extras. Every call with a null context does nothing.
 *
 * LocalBroadcastManager is deprecated but still the simplest in-process bus with this shape.
 */
object NotificationCenter {

    /**
     * Delivered on the main thread to every receiver added for this type. The extras are copied
     * into the Intent, so receivers read them with i.extras or i.getXxxExtra.
     */
    @JvmStatic
    @JvmOverloads
    fun postNotification(context: Context?, type: NotificationType, extras: Bundle? = null) {
        context ?: return
        val intent = Intent(type.name)
        extras?.let { intent.putExtras(it) }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Receivers are held by the process-wide manager, whatever context is passed, until
     * removeObserver is called with them.
     */
    @JvmStatic
    fun addObserver(context: Context?, type: NotificationType, receiver: BroadcastReceiver) {
        context ?: return
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(type.name))
    }

    /**
     * Removes the receiver from every type it was added for.
     */
    @JvmStatic
    fun removeObserver(context: Context?, receiver: BroadcastReceiver) {
        context ?: return
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
