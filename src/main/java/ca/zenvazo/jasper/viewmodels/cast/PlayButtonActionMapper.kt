/*
 * Maps the cast player state to the action the play button offers next: PLAY when paused, RESTART
 * when ended, and PAUSE otherwise.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.cast.JasperCastPlayerState

internal object PlayButtonActionMapper : (JasperCastPlayerState) -> JasperCastPlayButtonAction {
    fun actionFor(state: JasperCastPlayerState): JasperCastPlayButtonAction {
        return when (state) {
            // A paused ad also maps to PLAY. The else branch covers every other state, including
            // PLAYING_AD, so new states fall back to PAUSE.
            JasperCastPlayerState.PAUSED,
            JasperCastPlayerState.PAUSED_AD,
            -> JasperCastPlayButtonAction.PLAY
            JasperCastPlayerState.ENDED -> JasperCastPlayButtonAction.RESTART
            else -> JasperCastPlayButtonAction.PAUSE
        }
    }

    override fun invoke(state: JasperCastPlayerState) =
        actionFor(state)
}
