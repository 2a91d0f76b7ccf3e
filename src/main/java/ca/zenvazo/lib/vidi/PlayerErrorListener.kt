/*
 * Forwards the error fixed at construction to a listener's onPlayerError callback.
 */
package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.vidi.video.VidiError

private class PlayerErrorListener(
    private val error: VidiError
) : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onPlayerError(error)
    }
}
