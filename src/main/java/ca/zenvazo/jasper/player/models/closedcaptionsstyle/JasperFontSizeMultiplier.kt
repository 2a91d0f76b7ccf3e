/*
 * Enumerates caption font size multipliers from 0.5 to 2.0, each paired with the percent label
 * shown in a picker.
 */
package ca.zenvazo.jasper.player.models.closedcaptionsstyle

import ca.zenvazo.jasper.api.config.JasperPickerValue

enum class JasperFontSizeMultiplier(val value: Double, private val percentageLabel: String) :
    JasperPickerValue {
    FIFTY_PERCENT(0.5, "50%"),
    SEVENTY_FIVE_PERCENT(0.75, "75%"),
    HUNDRED_PERCENT(1.0, "100%"),
    HUNDRED_FIFTY_PERCENT(1.5, "150%"),
    TWO_HUNDRED_PERCENT(2.0, "200%");

    override fun displayName(): String {
        return percentageLabel
    }

    /**
     * Key is the lowercased constant name, so TWO_HUNDRED_PERCENT gives "two_hundred_percent".
     */
    override fun key(): String {
        return name.lowercase()
    }
}
