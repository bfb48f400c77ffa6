// Stand-in for Firebase In-App Messaging's FirebaseInAppMessaging (com.google.firebase:firebase-inappmessaging).
// No campaign service: a run hands a message to the registered display with displayMessage(message)
// (call it on the main thread); what the display reports through its callbacks is kept in `events`
// and logged with android.util.Log under the tag "FirebaseInAppMessaging".
package com.google.firebase.inappmessaging

import android.util.Log
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import java.util.Collections

class FirebaseInAppMessaging private constructor() {

    /** kind is "impression", "click" (with action) or "dismiss" (with dismissType). */
    data class CallbackEvent(
        val kind: String,
        val message: InAppMessage,
        val action: Action? = null,
        val dismissType: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType? = null,
    )

    val events: MutableList<CallbackEvent> = Collections.synchronizedList(mutableListOf())

    @Volatile var displayComponent: FirebaseInAppMessagingDisplay? = null
        private set

    fun setMessageDisplayComponent(display: FirebaseInAppMessagingDisplay?) {
        displayComponent = display
    }

    /** Hands [message] to the registered display; false when none is registered. */
    fun displayMessage(message: InAppMessage): Boolean {
        val display = displayComponent ?: return false
        display.displayMessage(message, object : FirebaseInAppMessagingDisplayCallbacks {
            override fun impressionDetected() = record(CallbackEvent("impression", message))
            override fun messageClicked(action: Action) = record(CallbackEvent("click", message, action = action))
            override fun messageDismissed(dismissType: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) =
                record(CallbackEvent("dismiss", message, dismissType = dismissType))
        })
        return true
    }

    private fun record(event: CallbackEvent) {
        events.add(event)
        Log.i(TAG, "${event.kind} ${event.message} ${event.action ?: event.dismissType ?: ""}")
    }

    companion object {
        private const val TAG = "FirebaseInAppMessaging"
        private val shared by lazy { FirebaseInAppMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = shared
    }
}
