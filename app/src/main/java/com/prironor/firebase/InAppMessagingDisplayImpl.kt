/*
 * Shows Firebase in-app messages in custom UI, gated by a small state machine. Before the first
 * showDeferredMessage, or while the state is Pending or Buffered, displayMessage keeps only the
 * newest message as Pending; in Ready it shows the message at once. Card messages have their image
 * prefetched, then open BigPromoActivity as Buffered until its result reports a click or dismissal
 * and restores Ready. Modal messages go to the BubbleMessage popup.
 */
package com.prironor.firebase

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import com.prironor.activities.DeepLink
import com.prironor.views.BubbleMessage
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.ModalMessage
import com.google.firebase.inappmessaging.model.Text
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class InAppMessagingDisplayImpl(
	private val activity: AppCompatActivity,
	private val popup: BubbleMessage,
	private val listener: InAppMessagingDisplay.Listener
) : InAppMessagingDisplay {
	/*
	Custom implementation of FirebaseInAppMessagingDisplay. Messages arriving while the display
	is not ready are kept pending until showDeferredMessage is called.
 	CARD messages are shown full screen in BigPromoActivity once their image has been fetched.
 	MODAL messages are shown in the BubbleMessage popup.
	 */
	private var state: State? = null
	/**
	 * Registered at construction because AndroidX only allows registerForActivityResult before the
	 * host activity is started, so this object must be created early.
	 */
	private val promoActivity: ActivityResultLauncher<Intent> =
		activity.registerForActivityResult(
			ActivityResultContracts.StartActivityForResult()
		) { result ->
			(state as? State.Buffered)?.let { state ->
				when (result.resultCode) {
					Activity.RESULT_OK -> {
						state.callbacks?.messageClicked(state.action)
					}
					else -> {
						state.callbacks?.messageDismissed(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK)
					}
				}
				this.state = State.Ready
			}
		}

	/**
	 * A null state becomes Ready; Pending becomes Ready and its message is shown; Ready or
	 * Buffered is left alone.
	 */
	override fun showDeferredMessage() {
		state?.let {
			when (it) {
				is State.Pending -> {
					// Ready again first, so the next message shows at once and a later call does
					// not show this one again.
					state = State.Ready
					show(it.message, it.callbacks)
				}
				else -> {
					// Do nothing.
				}
			}
		} ?: run {
			state = State.Ready
		}
	}

	override fun displayTestMessage(message: InAppMessage) {
		// Bypasses the state and passes no callbacks, so no click, dismissal or impression is
		// reported.
		show(message, null)
	}

	override fun displayMessage(
		message: InAppMessage,
		callbacks: FirebaseInAppMessagingDisplayCallbacks
	) {
		// Example: a message arriving before showDeferredMessage, then a second one, leaves only
		// the second as Pending; the first is dropped without callbacks.
		state?.let {
			when (it) {
				is State.Ready -> show(message, callbacks)
				else -> state = State.Pending(message, callbacks)
			}
		} ?: run {
			state = State.Pending(message, callbacks)
		}

	}

	private fun show(message: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks?) {
		// Message types other than modal and card are ignored and get no callbacks.
		when (message) {
			is ModalMessage -> showEricMessage(
				title = message.title,
				body = message.body,
				action = message.action,
				callbacks = callbacks
			)
			is CardMessage -> showFullScreenMessage(
				message.portraitImageData?.imageUrl ?: "<NO IMAGE>",
				message.primaryAction,
				callbacks
			)
			else -> {
			}
		}
	}

	private fun showFullScreenMessage(
		imageUrl: String,
		action: Action,
		callbacks: FirebaseInAppMessagingDisplayCallbacks?
	) {
		// fetch only loads the image into Picasso's cache, so BigPromoActivity can later load the
		// same URL without a second download.
		Picasso.get()
			.load(imageUrl).fetch(object : Callback {
				override fun onSuccess() {
					// If the host is not resumed, nothing is launched, no impression is reported
					// and the state is left as it was.
					if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
						// Set before launching so the result callback finds the callbacks and
						// action it must report.
						state = State.Buffered(callbacks, action)
						promoActivity.launch(
							BigPromoActivity.newInstance(
								activity,
								imageUrl,
								action.button?.text?.text ?: "<NO TITLE>",
								action.actionUrl ?: "<NO URL>",
								action.button?.text?.hexColor ?: "#000000"
							),
							ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
						)
						callbacks?.impressionDetected()
					}
				}

				override fun onError(e: Exception) {
					// On a failed fetch the impression is still reported, but no promo is launched
					// and the state stays unchanged.
					callbacks?.impressionDetected()
				}
			})
	}

	private fun showEricMessage(
		title: Text,
		body: Text?,
		action: Action?,
		callbacks: FirebaseInAppMessagingDisplayCallbacks?
	) {
		// Close dismisses the popup, then reports a dismissal; the primary action forwards any
		// deep link from DeepLink.fromAction to the listener, reports the click, then dismisses.
		popup.run {
			showMessage(
				title = title.text ?: "",
				message = body?.text ?: "",
				primaryAction = action?.let {
					BubbleMessage.Action(
						title = com.prironor.views.Text.Raw(it.button?.text?.text ?: "OK"),
						onClick = {
							DeepLink.fromAction(it)?.let { action -> this@InAppMessagingDisplayImpl.listener.onCustomActionClick(action) }
							callbacks?.messageClicked(it)
							popup.dismiss()
						})
				},
				closeAction = {
					popup.dismiss()
					callbacks?.messageDismissed(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK)
				}
			)
		}
	}

	sealed class State {
		object Ready: State()
		data class Pending(val message: InAppMessage, val callbacks: FirebaseInAppMessagingDisplayCallbacks): State()
		data class Buffered(val callbacks: FirebaseInAppMessagingDisplayCallbacks?, val action: Action): State()
	}
}
