/*
 * Drives a single BubbleMessage for the app's situations and decides how each message goes away:
 * by a main-thread timer, by a tap on a full-screen interceptor view, or only through its own
 * buttons. Each show method calls showMessage, then turns the tap interceptor on or off, then
 * calls startDelayedHide, which cancels any pending hide first so an older timer cannot close a
 * newer message. hideMessage is the shared exit path: it cancels the timer and, only once the
 * bubble reports a dismissal, hides the interceptor and clears the tag.
 */
package com.prironor.views

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.View
import com.prironor.R
import com.prironor.managers.KeyValueStorage

class MessagesManager(
	private val resources: Resources,
	private val bubbleMessage: BubbleMessage,
	private val touchInterceptor: View,
	private val keyValueStorageImpl: KeyValueStorage,
) {
	companion object {
		/**
		 * Durations are in milliseconds, as passed to Handler.postDelayed.
		 */
		const val DURATION_SHORT = 2000L
		const val DURATION_LONG = 3500L
		/**
		 * Sentinel for no auto-hide: startDelayedHide posts nothing for it, so the message stays
		 * until hideMessage runs by tap, button or another caller.
		 */
		const val DURATION_INFINITY = -1L
		/**
		 * Marks the two empty-places messages so hideNoPlacesMessage removes only those and leaves
		 * any other message showing.
		 */
		const val TAG_PLACES = 10
		const val TAG_NONE = -1
	}

	/**
	 * Bound to the main looper so the delayed hide touches views on the UI thread.
	 */
	private val handler = Handler(Looper.getMainLooper())
	/**
	 * One Runnable instance is kept so removeCallbacks can find and cancel the exact pending hide.
	 */
	private val hideMessageRunnable = Runnable { hideMessage() }

	fun showNotInNewYorkYetMessage() {
		bubbleMessage.showMessage(
			title = R.string.app_name,
			message = R.string.no_gps_in_newyork,
		)

		enableScreenTapDismiss()

		// Schedule automatic hiding after duration
		startDelayedHide(DURATION_SHORT)
	}

	fun showEnableLocationServicesMessage() {
		bubbleMessage.showMessage(
			title = R.string.location_services_disabled_title,
			message = R.string.location_services_disabled_text,
		)

		enableScreenTapDismiss()

		// Schedule automatic hiding after duration
		startDelayedHide(DURATION_LONG)
	}

	fun showNoLocationPermissionsMessage(
		openSettings: () -> Unit
	) {
		bubbleMessage.showMessage(
			title = R.string.no_location_permission_title,
			message = R.string.no_location_permission_text,
			primaryAction = BubbleMessage.Action(
				title = Text.Resource(R.string.settings),
				onClick = openSettings
			)
		)

		enableScreenTapDismiss()

		// The Settings button only calls openSettings and does not hide the bubble; a screen tap
		// or another hide removes it.
		startDelayedHide(DURATION_INFINITY)
	}

	fun showAppVersionMessage() {
		bubbleMessage.showMessage(
			title = resources.getString(R.string.app_name),
			message = keyValueStorageImpl.applicationVersion,
		)

		enableScreenTapDismiss()

		startDelayedHide(DURATION_INFINITY)
	}

	fun showRateAppMessage(
		onRateApp: () -> Unit,
		onClosed: () -> Unit
	) {
		bubbleMessage.showMessage(
			message = R.string.ratings_message,
			primaryAction = BubbleMessage.Action(
				title = Text.Resource(R.string.ratings_rate),
				onClick = {
					onRateApp()
					hideMessage()
				}
			),
			closeAction = onClosed
		)

		// Outside taps must not close this one; it leaves through its buttons.
		disableScreenTapDismiss()

		startDelayedHide(DURATION_INFINITY)
	}

	fun showNoHotelsMessage(onAddHotel: () -> Unit) {
		bubbleMessage.showMessage(
			message = R.string.no_hotel_message,
			primaryAction = BubbleMessage.Action(
				title = Text.Resource(R.string.add_my_hotel),
				onClick = { onAddHotel() }
			),
			tag = TAG_PLACES,
		)

		// The add button does not hide the bubble; hideNoPlacesMessage later removes it by its
		// tag.
		disableScreenTapDismiss()

		startDelayedHide(DURATION_INFINITY)
	}

	fun showNoMyPlacesMessage(onAddMyPlace: () -> Unit) {
		bubbleMessage.showMessage(
			message = R.string.no_places_message,
			primaryAction = BubbleMessage.Action(
				title = Text.Resource(R.string.add_a_place),
				onClick = { onAddMyPlace() }
			),
			tag = TAG_PLACES,
		)

		disableScreenTapDismiss()

		startDelayedHide(DURATION_INFINITY)
	}

	fun hideNoPlacesMessage() {
		// The tag check keeps this from closing an unrelated message shown since.
		if (bubbleMessage.tag == TAG_PLACES) {
			hideMessage()
		}
	}

	fun showEmptyFavoritesMessage(
		onSeeTips: () -> Unit
	) {
		bubbleMessage.showMessage(
			message = R.string.eric_no_favourites_text,
			primaryAction = BubbleMessage.Action(
				title = Text.Resource(R.string.eric_no_favourites_button),
				onClick = {
					onSeeTips()
					hideMessage()
				}
			),
		)

		disableScreenTapDismiss()

		startDelayedHide(DURATION_INFINITY)
	}

	fun showTipThanksPopup() {
		bubbleMessage.showMessage(
			message = R.string.tip_thanks,
			primaryAction = BubbleMessage.Action(
				title = Text.Resource(R.string.tip_button),
				onClick = { hideMessage() }
			)
		)

		// The interceptor is left in whatever state the previous message set.
		startDelayedHide(DURATION_INFINITY)
	}

	fun showUpdateContentMessage(
		onUpdate: () -> Unit,
		onPostpone: () -> Unit
	) {
		bubbleMessage.showMessage(
			title = R.string.oops,
			message = R.string.map_outdated,
			primaryAction = BubbleMessage.Action(
				title = Text.Resource(R.string.update_now),
				onClick = {
					onUpdate()
					hideMessage()
				},
			),
			tertiaryAction = BubbleMessage.Action(
				title = Text.Resource(R.string.remind_later),
				onClick = {
					onPostpone()
					hideMessage()
				}
			)
		)

		disableScreenTapDismiss()

		startDelayedHide(DURATION_INFINITY)
	}

	fun hideAllMessages() {
		hideMessage()
	}

	// Private helper methods

	private fun startDelayedHide(duration: Long) {
		// Cancelling first means only the latest message's timer can fire.
		cancelTimer()
		if (duration != DURATION_INFINITY) {
			// Zero or negative durations other than -1 fall back to DURATION_SHORT, so 0 gives a
			// 2000 ms hide.
			handler.postDelayed(hideMessageRunnable, duration.takeIf { it > 0 } ?: DURATION_SHORT)
		}
	}

	private fun cancelTimer() {
		handler.removeCallbacks(hideMessageRunnable)
	}

	private fun hideMessage() {
		cancelTimer()
		// Cleanup runs only if the bubble reports a real dismissal; otherwise the interceptor and
		// tag keep their values.
		bubbleMessage.dismiss(didDismiss = { dismissed ->
			if (dismissed) {
				disableScreenTapDismiss()
				bubbleMessage.tag = TAG_NONE
			}
		})
	}

	private fun enableScreenTapDismiss() {
		touchInterceptor.apply {
			visibility = View.VISIBLE
			// Any tap on the overlay then closes the current message.
			setOnClickListener { hideMessage() }
		}
	}

	private fun disableScreenTapDismiss() {
		touchInterceptor.apply {
			visibility = View.GONE
			// Replaces the hide listener with a no-op so the overlay holds no reference to
			// hideMessage.
			setOnClickListener { }
		}

	}
}
