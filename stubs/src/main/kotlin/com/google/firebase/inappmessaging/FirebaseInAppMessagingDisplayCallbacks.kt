// Stand-in for Firebase In-App Messaging's FirebaseInAppMessagingDisplayCallbacks (com.google.firebase:firebase-inappmessaging).
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action

interface FirebaseInAppMessagingDisplayCallbacks {
    fun impressionDetected()
    fun messageClicked(action: Action)
    fun messageDismissed(dismissType: InAppMessagingDismissType)

    /**
     * Only CLICK here; the real enum also has AUTO, SWIPE and UNKNOWN_DISMISS_TYPE.
     */
    enum class InAppMessagingDismissType { CLICK }
}
