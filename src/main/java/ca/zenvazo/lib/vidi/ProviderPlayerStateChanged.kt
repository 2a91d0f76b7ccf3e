/*
 * Captures a PlayerState and, when applied to an EventListener, passes it to onPlayerStateChanged.
 */
package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.vidi.player.state.PlayerState

internal class ProviderPlayerStateChanged(
    private val playbackState: PlayerState
) : (VidiPlayer.EventListener) -> Unit {

    override fun invoke(it: VidiPlayer.EventListener) {
        it.onPlayerStateChanged(playbackState)
    }
}
