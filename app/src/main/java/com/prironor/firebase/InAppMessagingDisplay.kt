/*
 * Adds a test display and a way to show a held-back message to the Firebase in-app display;
 * Listener receives deep links from message actions.
 */
package com.prironor.firebase

import com.prironor.activities.DeepLink
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.model.InAppMessage

interface InAppMessagingDisplay : FirebaseInAppMessagingDisplay {

	fun displayTestMessage(message: InAppMessage)
	fun showDeferredMessage()

	interface Listener {
		fun onCustomActionClick(link: DeepLink)
	}
}
