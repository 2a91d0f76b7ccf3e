package ca.zenvazo.jasper.player.models.texttrackstyle

import kotlinx.serialization.Serializable

/**
 * The captions style the viewer chose in the styling modal; stored in the user settings as JSON.
 */
@Serializable
data class JasperClosedCaptionsStyle(
    val fontFamily: JasperFontFamily = JasperFontFamily.DEFAULT,
    val fontOpacity: JasperFontOpacity = JasperFontOpacity.HUNDRED_PERCENT,
    val fontSizeMultiplier: JasperFontSizeMultiplier = JasperFontSizeMultiplier.HUNDRED_PERCENT,
    val characterEdge: JasperCharacterEdge = JasperCharacterEdge.NONE,
    val backgroundOpacity: JasperBackgroundOpacity = JasperBackgroundOpacity.HUNDRED_PERCENT,
    val fontColor: JasperFontColor = JasperFontColor.WHITE,
    val backgroundColor: JasperBackgroundColor = JasperBackgroundColor.BLACK
) {
    companion object {
        /** White text on an opaque black background, the player's own font at full size. */
        val default = JasperClosedCaptionsStyle()
    }
}
