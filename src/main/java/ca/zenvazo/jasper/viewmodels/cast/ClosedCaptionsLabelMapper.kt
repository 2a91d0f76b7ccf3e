/*
 * Turns the closed-captions state into an accessibility label, where the wording describes what
 * pressing the button would do.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N

internal class ClosedCaptionsLabelMapper(private val i18n: I18N) : (JasperClosedCaptionsState) -> String {
    override fun invoke(state: JasperClosedCaptionsState): String {
        return when (state) {
            // While captions are on, the label describes turning them off.
            JasperClosedCaptionsState.ACTIVE ->
                i18n.get(
                    JasperKWordTranslation.ACCESSIBILITY_DISABLE_CLOSED_CAPTION_BUTTON
                )
            // While captions are off, the label describes turning them on.
            JasperClosedCaptionsState.INACTIVE ->
                i18n.get(
                    JasperKWordTranslation.ACCESSIBILITY_ENABLE_CLOSED_CAPTION_BUTTON
                )
            // The when covers all three states with no else branch, so a new enum value would stop
            // this from compiling until it is handled here.
            JasperClosedCaptionsState.UNAVAILABLE ->
                i18n.get(
                    JasperKWordTranslation.ACCESSIBILITY_UNAVAILABLE_CLOSED_CAPTION_BUTTON
                )
        }
    }
}
