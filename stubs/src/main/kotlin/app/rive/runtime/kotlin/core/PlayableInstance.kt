// Stand-in for Rive's app.rive.runtime.kotlin.core.PlayableInstance (a playing animation or state
// machine), as passed to RiveArtboardRenderer.Listener callbacks in the app.
package app.rive.runtime.kotlin.core

interface PlayableInstance {
    val name: String
}
