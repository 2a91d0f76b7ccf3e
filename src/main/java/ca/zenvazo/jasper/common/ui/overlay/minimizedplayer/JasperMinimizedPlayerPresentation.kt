/*
 * Enumerates the two presentation states, HIDDEN and REDUCED, of the minimized player.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

enum class JasperMinimizedPlayerPresentation {
    HIDDEN,
    REDUCED
}
