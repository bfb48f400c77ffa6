/*
 * Animates a view's translation over 500 ms with one shared decelerating interpolator and calls a
 * callback when the animation ends.
 */
package com.prironor.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

object AnimationUtils {

    private val translateInterpolator: Interpolator = DecelerateInterpolator()

    fun translateViewX(view: View, from: Float, to: Float, completion: () -> Unit) {
        translateView(view, from, to, View.TRANSLATION_X.name, completion)
    }

    fun translateView(view: View?, from: Float, to: Float, propertyName: String?, completion: () -> Unit) {
        ObjectAnimator.ofFloat(view, propertyName, from, to).apply {
            duration = 500
            addListener(object : AnimatorListenerAdapter() {
                // Animator also calls onAnimationEnd after a cancel, so completion runs whether
                // the animation finishes or is cancelled.
                override fun onAnimationEnd(animation: Animator) {
                    completion()
                }
            })
            interpolator = translateInterpolator
        }.start()
    }
}
