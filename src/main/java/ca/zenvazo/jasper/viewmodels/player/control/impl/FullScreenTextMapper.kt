/*
 * Chooses the fullscreen tooltip text: the exit translation when already fullscreen, otherwise the
 * enter translation, looked up on every call.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N

internal class FullScreenTextMapper(
    private val i18n: I18N
) {
    fun fullscreenTooltip(isFullscreen: Boolean): String = if (isFullscreen) {
        i18n.get(JasperKWordTranslation.TOOLTIP_EXIT_FULLSCREEN)
    } else {
        i18n.get(JasperKWordTranslation.TOOLTIP_FULLSCREEN)
    }
}
