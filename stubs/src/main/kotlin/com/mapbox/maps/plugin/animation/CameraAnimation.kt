// Stand-in for the Mapbox Maps SDK camera animation plugin (a renderer, not available here):
// "animations" set the camera at once and report start and end to the listener.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.ValueAnimator
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

class MapAnimationOptions(val duration: Long?, val animatorListener: Animator.AnimatorListener?) {
    class Builder {
        private var duration: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null

        fun duration(duration: Long) = apply { this.duration = duration }
        fun animatorListener(listener: Animator.AnimatorListener) = apply { this.animatorListener = listener }
        fun build() = MapAnimationOptions(duration, animatorListener)
    }
}

/** Sets the camera to [cameraOptions] at once; the listener gets onAnimationStart, then onAnimationEnd. */
fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
    val listener = animationOptions?.animatorListener
    val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationOptions?.duration ?: 0L)
    listener?.onAnimationStart(animator)
    setCamera(cameraOptions)
    listener?.onAnimationEnd(animator)
}
