/*
 * Fixed text track font size multipliers from 0.5 to 2.0, each paired with the percent label that
 * serves as its display name.
 */
package ca.zenvazo.jasper.player.models.texttrackstyle

import ca.zenvazo.jasper.api.config.JasperPickerValue

/**
 * Represents the font size multiplier for text track style settings.
 */
enum class JasperFontSizeMultiplier(val multiplier: Double, private val percentage: String) : JasperPickerValue {
    FIFTY_PERCENT(0.5, "50%"),
    SEVENTY_FIVE_PERCENT(0.75, "75%"),
    HUNDRED_PERCENT(1.0, "100%"),
    HUNDRED_FIFTY_PERCENT(1.5, "150%"),
    TWO_HUNDRED_PERCENT(2.0, "200%"),
    ;

    override fun displayName(): String = percentage

    /**
     * Key example: TWO_HUNDRED_PERCENT gives two_hundred_percent.
     */
    override fun key(): String = name.lowercase()
}
