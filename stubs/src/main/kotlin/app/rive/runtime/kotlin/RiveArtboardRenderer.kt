// Stand-in for Rive's app.rive.runtime.kotlin.RiveArtboardRenderer. Nothing is rendered: it only
// keeps the playback state of one one-shot animation and tells the registered listeners about it.
package app.rive.runtime.kotlin

import app.rive.runtime.kotlin.core.PlayableInstance

class RiveArtboardRenderer {

    interface Listener {
        fun notifyPlay(animation: PlayableInstance)
        fun notifyPause(animation: PlayableInstance)
        fun notifyStop(animation: PlayableInstance)
        fun notifyLoop(animation: PlayableInstance)
        fun notifyStateChanged(stateMachineName: String, stateName: String)
    }

    private class Animation(override val name: String) : PlayableInstance

    private val listeners = mutableListOf<Listener>()
    private val animation: PlayableInstance = Animation("animation")

    var isPlaying = false
        private set

    fun registerListener(listener: Listener) {
        listeners += listener
    }

    fun unregisterListener(listener: Listener) {
        listeners -= listener
    }

    /**
     * There are no frames to advance, so the one-shot animation starts and ends at once: listeners
     * get notifyPlay and then notifyStop (the stop is what the app's RiveCompletionHandler waits
     * for), and the renderer is idle again when this returns.
     */
    fun play() {
        isPlaying = true
        notify { it.notifyPlay(animation) }
        isPlaying = false
        notify { it.notifyStop(animation) }
    }

    fun pause() {
        if (!isPlaying) return
        isPlaying = false
        notify { it.notifyPause(animation) }
    }

    fun stop() {
        if (!isPlaying) return
        isPlaying = false
        notify { it.notifyStop(animation) }
    }

    // A copy, so a listener may register or unregister listeners while being called.
    private fun notify(event: (Listener) -> Unit) = listeners.toList().forEach(event)
}
