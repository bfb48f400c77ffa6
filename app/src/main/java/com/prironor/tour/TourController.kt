/*
 * Drives a five-step onboarding tour over the main screen through a step counter, and every
 * assignment to that counter redraws the current step. startTour shows an overlay and a
 * click-swallowing interceptor, then sets the first step. Each step shows a bubble whose button
 * sets the next step. Steps 1 and 2 raise and pulse the views being described, and later steps
 * lower them again. Permission requests and final readiness go to the Listener, and complete
 * undoes the overlay state that startTour set up.
 */
package com.prironor.tour

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.CycleInterpolator
import com.prironor.R
import com.prironor.views.BubbleMessage
import com.prironor.views.Text
import com.prironor.views.category.CategoryPicker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.properties.Delegates

class TourController(
    resources: Resources,
    private val overlay: View,
    private val touchInterceptor: View,
    private val categoryPicker: CategoryPicker,
    private val metroButton: FloatingActionButton,
    private val locationButton: FloatingActionButton,
    private val tourPopup: BubbleMessage
) {

    /**
     * Callbacks the tour fires: location permission on leaving step 2, notification permission on
     * leaving step 3, and onAppReady once with the choice made at step 4.
     */
    interface Listener {
        fun onAppReady(addDates: Boolean)
        fun onShouldAskNotificationPermissions()
        fun onShouldAskLocationPermissions()
    }

    var listener: Listener? = null

    /**
     * One value shared by every showMessage call and by the final dismiss.
     */
    private val popupPriority = 10

    /**
     * The observable delegate runs showStep after every assignment, even when the same value is
     * assigned again, so setting step is the only way the tour advances.
     */
    private var step: Int by Delegates.observable(0) { _, _, _ ->
        showStep()
    }
    /**
     * Lifts the views a step describes; they are set back to defaultElevation once their step
     * ends.
     */
    private var highlightedElevation: Float = resources.getDimension(R.dimen.elevation_tour_elements)
    private var defaultElevation: Float = resources.getDimension(R.dimen.elevation_default)

    fun startTour() {
        overlay.visibility = View.VISIBLE
        touchInterceptor.visibility = View.VISIBLE
        // One unit above the highlighted elevation, so the interceptor also sits over the raised
        // views; the empty listener makes it clickable, so taps do not reach views beneath it.
        touchInterceptor.elevation = highlightedElevation + 1f
        touchInterceptor.setOnClickListener { }
        // Kept hidden until step 0 calls showMessage.
        tourPopup.visibility = View.GONE

        // Assigning 0 triggers showStep even if step already holds 0.
        step = 0
    }

    internal fun showStep() {
        // Each branch undoes the previous step's highlighting before showing its own bubble;
        // values above 4 match no branch and show nothing.
        when (step) {
            0 -> {
                tourPopup.showMessage(
                    priority = popupPriority,
                    title = R.string.eric_welcome_message_title,
                    message = R.string.onboarding1_subtitle,
                    primaryAction = BubbleMessage.Action(
                        title = Text.Resource(R.string.eric_welcome_message_button),
                        onClick = { step = 1 }
                    ),
                    delay = 1500
                )
            }
            1 -> {
                categoryPicker.elevation = highlightedElevation
                animateViews(listOf(categoryPicker), delay = 500L)

                tourPopup.showMessage(
                    priority = popupPriority,
                    title = R.string.onboarding2_title,
                    message = R.string.onboarding2_subtitle,
                    primaryAction = BubbleMessage.Action(
                        title = Text.Resource(R.string.tour_button_next),
                        onClick = { step = 2 }
                    ),
                    delay = 500
                )
            }
            2 -> {
                categoryPicker.elevation = defaultElevation
                metroButton.elevation = highlightedElevation
                locationButton.elevation = highlightedElevation
                animateViews(listOf(metroButton, locationButton), delay = 500L)
                stopAnimations(listOf(categoryPicker))

                tourPopup.showMessage(
                    priority = popupPriority,
                    title = R.string.onboarding3_title,
                    message = R.string.onboarding3_subtitle,
                    primaryAction = BubbleMessage.Action(
                        title = Text.Resource(R.string.tour_button_next),
                        onClick = {
                            listener?.onShouldAskLocationPermissions()
                            step = 3
                        }
                    ),
                    delay = 500
                )
            }
            3 -> {
                metroButton.elevation = defaultElevation
                locationButton.elevation = defaultElevation
                stopAnimations(listOf(metroButton, locationButton))

                tourPopup.showMessage(
                    priority = popupPriority,
                    image = R.drawable.onboarding_buy_tickets,
                    title = R.string.onboarding4_title,
                    message = R.string.onboarding4_subtitle,
                    primaryAction = BubbleMessage.Action(
                        title = Text.Resource(R.string.tour_button_next),
                        onClick = {
                            listener?.onShouldAskNotificationPermissions()
                            step = 4
                        }
                    ),
                    delay = 500
                )
            }
            // Final step: both buttons end the tour and differ only in the flag passed on to
            // onAppReady.
            4 -> {
                tourPopup.showMessage(
                    priority = popupPriority,
                    title = R.string.onboarding5_title,
                    message = R.string.onboarding5_subtitle,
                    primaryAction = BubbleMessage.Action(
                        title = Text.Resource(R.string.onboarding5_primary_button_title),
                        onClick = { complete(addDatesToCalendar = true) }
                    ),
                    secondaryAction = BubbleMessage.Action(
                        title = Text.Resource(R.string.onboarding5_secondary_button_title),
                        onClick = { complete(addDatesToCalendar = false) }
                    ),
                    delay = 500
                )
            }
        }
    }

    /**
     * Reverses startTour: it hides the overlay and interceptor, removes the interceptor's listener
     * so it no longer captures taps, and resets its elevation to 0.
     */
    private fun complete(addDatesToCalendar: Boolean) {
        overlay.visibility = View.GONE
        touchInterceptor.visibility = View.GONE
        touchInterceptor.setOnClickListener(null)
        touchInterceptor.elevation = 0f

        tourPopup.dismiss(popupPriority)
        listener?.onAppReady(addDatesToCalendar)
    }

    /**
     * Posted to the main looper after delay milliseconds. CycleInterpolator(60f) over 60_000 ms
     * gives 60 sine cycles, about one per second, swinging alpha around its start value toward
     * 0.6.
     */
    private fun animateViews(views: List<View>, delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            views.forEach {
                it.animate()
                    .alpha(0.6f)
                    .setInterpolator(CycleInterpolator(60f))
                    .setDuration(60_000)
                    .start()
            }
        }, delay)
    }

    /**
     * clearAnimation drops any view Animation and animate().cancel() stops the property animator;
     * alpha is then forced to 1, because cancelling leaves the view at whatever alpha the pulse
     * had reached.
     */
    private fun stopAnimations(views: List<View>) {
        views.forEach {
            it.clearAnimation()
            it.animate().cancel()
            it.alpha = 1f
        }
    }
}
