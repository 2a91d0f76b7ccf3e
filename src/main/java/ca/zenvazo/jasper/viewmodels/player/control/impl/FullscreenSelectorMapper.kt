/*
 * Maps the fullscreen state to the fullscreen button's images: the exit images when fullscreen,
 * the enter images otherwise.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.viewmodels.properties.StateSelector

internal object FullscreenSelectorMapper {
    fun fullscreenSelector(isFullscreen: Boolean): StateSelector<JasperImageResource> =
        if (isFullscreen) {
            // Each selector pairs a normal image with its highlighted variant, in that order.
            StateSelector(
                JasperImageResource.EXIT_FULLSCREEN,
                JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED
            )
        } else {
            StateSelector(
                JasperImageResource.ENTER_FULLSCREEN,
                JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED
            )
        }
}
