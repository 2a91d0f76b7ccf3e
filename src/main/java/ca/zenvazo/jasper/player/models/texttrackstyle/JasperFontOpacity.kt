/*
 * Fixed text track opacity levels, each pairing a fraction from 0.25 to 1.0 with the percent label
 * returned as its display name.
 */
package ca.zenvazo.jasper.player.models.texttrackstyle

import ca.zenvazo.jasper.api.config.JasperPickerValue

/**
 * Represents the opacity for text track style settings.
 */
enum class JasperFontOpacity(val opacity: Double, private val fontName: String) : JasperPickerValue {
    TWENTY_FIVE_PERCENT(0.25, "25%"),
    FIFTY_PERCENT(0.5, "50%"),
    SEVENTY_FIVE_PERCENT(0.75, "75%"),
    HUNDRED_PERCENT(1.0, "100%"),
    ;

    override fun displayName(): String = fontName

    /**
     * Key is the lowercased constant name, e.g. fifty_percent.
     */
    override fun key(): String = name.lowercase()
}
