/*
 * Wraps a player as a function value, so invoking it with a closed-captions style passes that
 * style directly to the player's setClosedCaptionsStyle.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle

internal class ClosedCaptionsStyleSetter(
    private val player: JasperKorePlayer
) : (JasperClosedCaptionsStyle) -> Unit {

    private fun applyStyle(style: JasperClosedCaptionsStyle) {
        player.setClosedCaptionsStyle(style = style)
    }

    override fun invoke(style: JasperClosedCaptionsStyle) {
        applyStyle(style = style)
    }
}
