/*
 * Tests a player state and trick-play pair. One shared instance is used.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperTrickPlay

internal class PlayerStateFilter private constructor() : (Pair<JasperPlayerState, JasperTrickPlay>) -> Boolean {
    companion object {
        val instance = PlayerStateFilter()
    }

    override fun invoke(pair: Pair<JasperPlayerState, JasperTrickPlay>): Boolean {
        val (playerState, trickplay) = pair
        // The result is false only when the player is BUFFERING and the trick play is not
        // SeekOnScrub. BUFFERING with SeekOnScrub gives true.
        return playerState !== JasperPlayerState.BUFFERING || trickplay is JasperTrickPlay.SeekOnScrub
    }
}
