/*
 * Gives the volume button's accessibility label, which names the action a tap would perform.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N

internal class VolumeButtonLabelMapper(
    private val i18n: I18N,
) : (Boolean) -> String {
    fun labelFor(isMuted: Boolean): String {
        // When muted, a tap would unmute, so the label reads unmute; otherwise it reads mute.
        return if (isMuted) {
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_UNMUTE_BUTTON)
        } else {
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_MUTE_BUTTON)
        }
    }

    override fun invoke(isMuted: Boolean) =
        labelFor(isMuted)
}
