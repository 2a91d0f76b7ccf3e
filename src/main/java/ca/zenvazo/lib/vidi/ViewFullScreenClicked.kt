/*
 * Stateless singleton function that calls onOrientationChangeRequested on whichever EventListener
 * it receives.
 */
package ca.zenvazo.lib.vidi

internal object ViewFullScreenClicked : (VidiPlayer.EventListener) -> Unit {

    override fun invoke(it: VidiPlayer.EventListener) {
        it.onOrientationChangeRequested()
    }
}
