/*
 * Passes the volume value unchanged to the player; no range check or clamping happens here.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.player.JasperKorePlayer

internal class VolumeChangeHandler(private val player: JasperKorePlayer) {
    fun applyVolume(volume: Int) {
        player.setVolume(volume)
    }
}
