package com.prironor.views.animation

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/**
 * Overshoots and settles like a damped spring: 1 - e^(-t / amplitude) * cos(frequency * t).
 * A smaller amplitude damps faster, a larger frequency wobbles more often. It starts at 0 but ends
 * only near 1 (e^(-1 / 0.1) = 0.00005 at the end for amplitude 0.1).
 */
class BounceInterpolator(
    private val amplitude: Double,
    private val frequency: Double
) : Interpolator {

    override fun getInterpolation(time: Float): Float =
        (1 - exp(-time / amplitude) * cos(frequency * time)).toFloat()
}
