package ca.zenvazo.jasper.player.models.texttrackstyle

import ca.zenvazo.jasper.api.config.JasperPickerValue

/**
 * The caption fonts the styling modal offers; DEFAULT leaves the player's own font.
 */
enum class JasperFontFamily(private val fontName: String) : JasperPickerValue {
    DEFAULT("Default"),
    MONOSPACED_SERIF("Monospaced Serif"),
    PROPORTIONAL_SERIF("Proportional Serif"),
    MONOSPACED_SANS_SERIF("Monospaced Sans Serif"),
    PROPORTIONAL_SANS_SERIF("Proportional Sans Serif"),
    CASUAL("Casual"),
    CURSIVE("Cursive"),
    SMALL_CAPITALS("Small Capitals");

    override fun displayName(): String = fontName

    override fun key(): String = name.lowercase()
}
