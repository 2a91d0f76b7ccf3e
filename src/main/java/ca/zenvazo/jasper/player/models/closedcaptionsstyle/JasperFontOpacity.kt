/*
 * Enumerates caption font opacities, each pairing a fraction from 0.25 to 1.0 with the percent
 * label shown in a picker.
 */
package ca.zenvazo.jasper.player.models.closedcaptionsstyle

import ca.zenvazo.jasper.api.config.JasperPickerValue

enum class JasperFontOpacity(val value: Double, private val percentageLabel: String) :
    JasperPickerValue {
    TWENTY_FIVE_PERCENT(0.25, "25%"),
    FIFTY_PERCENT(0.5, "50%"),
    SEVENTY_FIVE_PERCENT(0.75, "75%"),
    HUNDRED_PERCENT(1.0, "100%");

    override fun displayName(): String {
        return percentageLabel
    }

    override fun key(): String {
        // Key is the lowercased constant name, e.g. "fifty_percent".
        return name.lowercase()
    }
}
