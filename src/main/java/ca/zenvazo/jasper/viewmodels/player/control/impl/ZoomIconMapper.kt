/*
 * Maps whether zoom is possible to the display mode button's image selector.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.viewmodels.properties.StateSelector

internal object ZoomIconMapper {
    /**
     * When zoom is possible the selector gets three images, reusing the active image as the third;
     * otherwise it gets only the normal and highlighted images.
     */
    fun displayModeSelector(canZoom: Boolean): StateSelector<JasperImageResource> = if (canZoom) {
        StateSelector(
            JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE,
            JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE_HIGHLIGHTED,
            JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE
        )
    } else StateSelector(
        JasperImageResource.DISPLAY_MODE_BUTTON,
        JasperImageResource.DISPLAY_MODE_BUTTON_HIGHLIGHTED
    )
}
