// Stand-in for Rive's app.rive.runtime.kotlin.RiveAnimationView: an XML-inflatable View that draws
// nothing and hands play/pause/stop and listeners to a RiveArtboardRenderer that keeps the state.
package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val renderer = RiveArtboardRenderer()

    val isPlaying: Boolean
        get() = renderer.isPlaying

    fun registerListener(listener: RiveArtboardRenderer.Listener) = renderer.registerListener(listener)

    fun unregisterListener(listener: RiveArtboardRenderer.Listener) = renderer.unregisterListener(listener)

    /** Plays the one-shot animation; see RiveArtboardRenderer.play for the listener calls. */
    fun play() = renderer.play()

    fun pause() = renderer.pause()

    fun stop() = renderer.stop()
}
