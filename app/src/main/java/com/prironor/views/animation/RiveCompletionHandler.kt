/*
 * Turns Rive renderer stop notifications into calls of a plain callback, so callers only supply
 * the code to run when an animation stops.
 */
package com.prironor.views.animation

import app.rive.runtime.kotlin.RiveArtboardRenderer
import app.rive.runtime.kotlin.core.PlayableInstance

class RiveCompletionHandler(
    private val onComplete: () -> Unit
) : RiveArtboardRenderer.Listener {

    override fun notifyStop(animation: PlayableInstance) {
        onComplete()
    }

    /**
     * Loop, pause, play and state-change notifications do nothing.
     */
    override fun notifyLoop(animation: PlayableInstance) {
    }

    override fun notifyPause(animation: PlayableInstance) {
    }

    override fun notifyPlay(animation: PlayableInstance) {
    }

    override fun notifyStateChanged(stateMachineName: String, stateName: String) {
    }
}
