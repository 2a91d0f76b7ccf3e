package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.player.JasperKorePlayer

/** `player.skipBreak(jasperBreak)` bound to a player. */
internal class SkipBreakAction(private val player: JasperKorePlayer) : (JasperBreak) -> Unit {
    /**
     * The given break passes unchanged to skipBreak on the bound player.
     */
    override fun invoke(jasperBreak: JasperBreak) = player.skipBreak(jasperBreak)
}
