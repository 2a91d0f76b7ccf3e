package ca.zenvazo.jasper.player.models.texttrackstyle

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.localization.JasperKWordTranslation

/**
 * A colour offered by a colour picker of the captions styling: its channels (0-255) and the key of
 * the name read to accessibility services.
 */
interface JasperColorPickerValue : JasperPickerValue {
    val red: Int
    val green: Int
    val blue: Int
    val i18nKey: JasperKWordTranslation
}
