package ca.zenvazo.jasper.player.models.texttrackstyle

import ca.zenvazo.jasper.localization.JasperKWordTranslation

/**
 * The caption background colours the styling modal offers.
 */
enum class JasperBackgroundColor(
    override val red: Int,
    override val green: Int,
    override val blue: Int,
    private val colorName: String
) : JasperColorPickerValue {
    WHITE(255, 255, 255, "White"),
    BLACK(0, 0, 0, "Black"),
    RED(255, 0, 0, "Red"),
    GREEN(0, 255, 0, "Green"),
    BLUE(0, 0, 255, "Blue"),
    YELLOW(255, 255, 0, "Yellow"),
    MAGENTA(255, 0, 255, "Magenta"),
    CYAN(0, 255, 255, "Cyan");

    override val i18nKey: JasperKWordTranslation
        get() = JasperKWordTranslation(translationKey = "closed_captions_styling_color_${key()}")

    override fun displayName(): String = colorName

    override fun key(): String = name.lowercase()
}
