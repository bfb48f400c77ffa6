/*
 * Registers a stop callback on the view, then starts playback.
 */
@file:JvmName("RiveCompletionHandlerKt")

package com.prironor.views.animation

import app.rive.runtime.kotlin.RiveAnimationView

fun RiveAnimationView.play(onComplete: () -> Unit) {
    registerListener(RiveCompletionHandler(onComplete))
    play()
}
