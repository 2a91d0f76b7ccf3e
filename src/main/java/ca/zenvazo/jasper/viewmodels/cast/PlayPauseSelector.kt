/*
 * Chooses the play button's icon set from its next action and whether the stream is live. Each
 * result is a StateSelector holding a normal image, a highlighted image and, in most cases, a
 * disabled image. The branching matches the label and hint mappers, so (PAUSE, true) shows the
 * stop icon, which agrees with the stop label and hint.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.viewmodels.properties.StateSelector
import kotlin.Pair

internal object PlayPauseSelector : (Pair<JasperCastPlayButtonAction, Boolean>) -> StateSelector<*> {
    override fun invoke(pair: Pair<JasperCastPlayButtonAction, Boolean>): StateSelector<*> {
        val (action, isLive) = pair
        // This exhaustive when over the enum has no else branch, so every new action value must be
        // given icons here.
        return when (action) {
            JasperCastPlayButtonAction.PLAY -> StateSelector(
                JasperImageResource.PLAY_BUTTON,
                JasperImageResource.PLAY_BUTTON_HIGHLIGHTED,
                disabled = JasperImageResource.PLAY_BUTTON_DISABLED
            )
            // The isLive flag matters only for PAUSE; PLAY and RESTART use the same icons whether
            // or not the stream is live.
            JasperCastPlayButtonAction.PAUSE -> {
                if (isLive) {
                    StateSelector(
                        JasperImageResource.STOP_BUTTON,
                        JasperImageResource.STOP_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.STOP_BUTTON_DISABLED
                    )
                } else {
                    StateSelector(
                        JasperImageResource.PAUSE_BUTTON,
                        JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.PAUSE_BUTTON_DISABLED
                    )
                }
            }
            // RESTART is the only set given no disabled image, so it relies on whatever default
            // StateSelector uses for that state.
            JasperCastPlayButtonAction.RESTART -> StateSelector(
                JasperImageResource.RESTART_BUTTON,
                JasperImageResource.RESTART_BUTTON_HIGHLIGHTED
            )
        }
    }
}
