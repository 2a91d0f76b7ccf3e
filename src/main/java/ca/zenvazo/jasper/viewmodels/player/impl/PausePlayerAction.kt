package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer

/** `player.pause()` bound to a player. */
internal class PausePlayerAction(private val player: JasperKorePlayer) : () -> Unit {
    /**
     * Each call pauses the player fixed at construction, never another one.
     */
    override fun invoke() = player.pause()
}
