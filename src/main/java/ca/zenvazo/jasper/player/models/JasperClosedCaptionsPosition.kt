package ca.zenvazo.jasper.player.models

/**
 * Where the viewer dragged the captions: the edges of their box in the player view.
 */
data class JasperClosedCaptionsPosition(val coordinates: Coordinates? = null) {
    data class Coordinates(val left: Float, val right: Float, val top: Float, val bottom: Float)
}
