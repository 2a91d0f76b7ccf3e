/*
 * Builds the accessibility hint for the play button from the button's next action and whether the
 * stream is live. It takes the same (action, isLive) pair as the label and image mappers, so the
 * hint, label and icon describe the same action. Each hint pairs a label with an announcement,
 * both read from i18n on every call.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import kotlin.Pair

internal class PlayPauseHintMapper(
    private val i18n: I18N,
) : (Pair<JasperCastPlayButtonAction, Boolean>) -> ViewModelAccessibilityHint {
    fun hintFor(pair: Pair<JasperCastPlayButtonAction, Boolean>): ViewModelAccessibilityHint {
        // The first value is the action from PlayButtonActionMapper. The second value is true for
        // live content.
        val (action, isLive) = pair
        // The when is used as an expression over the enum and has no else branch, so a new
        // JasperCastPlayButtonAction value will not compile until it is handled here.
        return when (action) {
            JasperCastPlayButtonAction.PLAY -> ViewModelAccessibilityHint(label = i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT), hintAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT))
            // On live content, pausing is offered as stopping, so the PAUSE action gets the stop
            // hint instead of the pause hint.
            JasperCastPlayButtonAction.PAUSE ->
                if (isLive) {
                    ViewModelAccessibilityHint(label = i18n.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT), hintAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT))
                } else {
                    ViewModelAccessibilityHint(label = i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT), hintAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT))
                }
            // The restart hint reuses the end screen's watch-again strings.
            JasperCastPlayButtonAction.RESTART ->
                ViewModelAccessibilityHint(label = i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON), hintAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON_HINT_ANNOUNCEMENT))
        }
    }

    override fun invoke(pair: Pair<JasperCastPlayButtonAction, Boolean>) =
        hintFor(pair)
}
