package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer

/** `player.play()` bound to a player. */
internal class PlayAction(private val player: JasperKorePlayer) : () -> Unit {
    /**
     * Each invoke calls play on the player fixed at construction.
     */
    override fun invoke() = player.play()
}
