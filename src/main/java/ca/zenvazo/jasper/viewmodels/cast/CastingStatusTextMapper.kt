/*
 * Builds the casting status line from a device name and an ended flag, choosing between an
 * end-of-playback message and a casting-to message.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N

internal class CastingStatusTextMapper(private val i18n: I18N) : (Pair<String, Boolean>) -> String {
    override fun invoke(pair: Pair<String, Boolean>): String {
        val (deviceName, isEnded) = pair
        // Once ended, the device name is ignored; otherwise ("Living Room", false) gives the
        // CASTING_TO text, one space, then "Living Room".
        return if (isEnded) {
            i18n.get(JasperKWordTranslation.CASTING_END_PLAYBACK_MESSAGE)
        } else {
            "${i18n.get(JasperKWordTranslation.CASTING_TO)} $deviceName"
        }
    }
}
