package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer

/** Forwards `player.onControlsOverlayVisibilityChanged` bound to a player. */
internal class ControlsOverlayVisibilityRelay(
    private val player: JasperKorePlayer,
) : (Boolean) -> Unit {
    /**
     * The flag reaches the player unchanged, and repeated equal values are not suppressed here.
     */
    override fun invoke(visible: Boolean) = player.onControlsOverlayVisibilityChanged(visible)
}
