package ca.zenvazo.jasper

import com.dralanor.trikot.viewmodels.properties.Color

/**
 * The player's text colours on its dark overlays: white for what is selected or active, gray for
 * the rest, and a dimmed white for a pressed white label.
 */
object JasperColors {
    val white = Color(255, 255, 255)
    val gray = Color(170, 170, 170)
    val whiteHighlighted = Color(255, 255, 255, 0.6f)
}
