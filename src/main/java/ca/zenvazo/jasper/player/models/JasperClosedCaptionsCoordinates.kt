package ca.zenvazo.jasper.player.models

import kotlinx.serialization.Serializable

/**
 * Where the user dragged the closed captions, as fractions of the player's width and height from
 * its top-left corner; stored with the user settings. The default is no move.
 */
@Serializable
data class JasperClosedCaptionsCoordinates(val x: Float? = null, val y: Float? = null) {
    companion object {
        val default = JasperClosedCaptionsCoordinates()
    }
}
