/*
 * Computes "hidden" for the next-content button from the up-next enabled flag and the player
 * state. One shared instance is used.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.player.JasperPlayerState

internal class NotEndedFilter private constructor() : (Pair<Boolean, JasperPlayerState>) -> Boolean {
    companion object {
        val instance = NotEndedFilter()
    }

    override fun invoke(pair: Pair<Boolean, JasperPlayerState>): Boolean {
        val (upNextEnabled, playerState) = pair
        // The result is false only when up-next is enabled and the state is ENDED. For example,
        // enabled with PLAYING gives true.
        return !upNextEnabled || playerState !== JasperPlayerState.ENDED
    }
}
