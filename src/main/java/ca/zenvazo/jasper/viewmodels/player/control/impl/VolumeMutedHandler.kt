/*
 * Passes the mute flag unchanged to the player's setMute.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.player.JasperKorePlayer

internal class VolumeMutedHandler(private val player: JasperKorePlayer) {
    fun applyMute(isMuted: Boolean) {
        player.setMute(isMuted)
    }
}
