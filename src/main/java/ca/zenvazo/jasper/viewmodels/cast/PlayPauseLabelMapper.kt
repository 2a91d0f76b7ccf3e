/*
 * Gives the play button's accessibility label from its next action and whether the stream is live.
 * It follows the same branching as PlayPauseHintMapper and PlayPauseSelector, so the three stay
 * consistent. Changing one of them without the others would make the spoken label disagree with
 * the icon.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import kotlin.Pair

internal class PlayPauseLabelMapper(
    private val i18n: I18N,
) : (Pair<JasperCastPlayButtonAction, Boolean>) -> String {
    fun labelFor(pair: Pair<JasperCastPlayButtonAction, Boolean>): String {
        val (action, isLive) = pair
        return when (action) {
            JasperCastPlayButtonAction.PLAY ->
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
            // For example, (PAUSE, true) reads the stop label and (PAUSE, false) reads the pause
            // label.
            JasperCastPlayButtonAction.PAUSE ->
                if (isLive) {
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON)
                } else {
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
                }
            JasperCastPlayButtonAction.RESTART ->
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON)
        }
    }

    override fun invoke(pair: Pair<JasperCastPlayButtonAction, Boolean>) =
        labelFor(pair)
}
