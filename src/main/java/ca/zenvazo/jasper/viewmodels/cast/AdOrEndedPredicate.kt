/*
 * Decides whether a control should be hidden: true when the ad session flag is set, the player is
 * in an ad state, or playback has ended.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.cast.JasperCastPlayerState
import kotlin.Pair

internal object AdOrEndedPredicate : (Pair<Boolean, JasperCastPlayerState>) -> Boolean {
    fun shouldHide(pair: Pair<Boolean, JasperCastPlayerState>): Boolean {
        val (adSessionActive, state) = pair
        // For example, (false, PAUSED_AD) gives true and (false, PAUSED) gives false.
        return adSessionActive || state == JasperCastPlayerState.PLAYING_AD ||
            state == JasperCastPlayerState.PAUSED_AD ||
            state == JasperCastPlayerState.ENDED
    }

    override fun invoke(pair: Pair<Boolean, JasperCastPlayerState>) =
        shouldHide(pair)
}
