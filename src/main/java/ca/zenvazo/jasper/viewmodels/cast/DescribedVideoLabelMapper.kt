/*
 * Turns the described-video state into an accessibility label, where the wording describes what
 * pressing the button would do.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N

internal class DescribedVideoLabelMapper(private val i18n: I18N) : (JasperDescribedVideoState) -> String {
    override fun invoke(state: JasperDescribedVideoState): String {
        return when (state) {
            // While described video is on, the label describes turning it off.
            JasperDescribedVideoState.ACTIVE ->
                i18n.get(
                    JasperKWordTranslation.ACCESSIBILITY_DISABLE_DESCRIBED_VIDEO_BUTTON
                )
            // While described video is off, the label describes turning it on.
            JasperDescribedVideoState.INACTIVE ->
                i18n.get(
                    JasperKWordTranslation.ACCESSIBILITY_ENABLE_DESCRIBED_VIDEO_BUTTON
                )
            // Each state has its own branch and there is no else, so adding an enum value forces
            // this mapping to be updated.
            JasperDescribedVideoState.UNAVAILABLE ->
                i18n.get(
                    JasperKWordTranslation.ACCESSIBILITY_UNAVAILABLE_DESCRIBED_VIDEO_BUTTON
                )
        }
    }
}
