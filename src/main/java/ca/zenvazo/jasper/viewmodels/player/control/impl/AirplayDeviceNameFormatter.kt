/*
 * Builds the AirPlay device line by joining the translated now-playing text, one space and the
 * external display name. For "Salon" the result is the translated text followed by " Salon".
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N

internal class AirplayDeviceNameFormatter(private val i18n: I18N) : (String) -> String {
    override fun invoke(externalDisplayName: String) = "${i18n.get(JasperKWordTranslation.AIRPLAY_NOW_PLAYING_DEVICE_NAME)} $externalDisplayName"
}
