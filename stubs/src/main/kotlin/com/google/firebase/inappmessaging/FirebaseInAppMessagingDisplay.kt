// Stand-in for Firebase In-App Messaging's FirebaseInAppMessagingDisplay (com.google.firebase:firebase-inappmessaging).
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.InAppMessage

interface FirebaseInAppMessagingDisplay {
    fun displayMessage(message: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks)
}
