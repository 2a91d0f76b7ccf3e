/*
 * Chooses the skip-backward images from a size flag, wrapped as a normal and highlighted pair in a
 * StateSelector. As a stateless object, one instance serves every mapping and needs no setup.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.viewmodels.properties.StateSelector

internal object SkipBackwardImageMapper : (Boolean) -> StateSelector<JasperImageResource> {
    override fun invoke(isLarge: Boolean) = skipBackwardImage(isLarge)

    private fun skipBackwardImage(isLarge: Boolean): StateSelector<JasperImageResource> {
        // Example: true gives the large button with its large highlighted variant.
        return if (isLarge) {
            StateSelector(
                JasperImageResource.SKIP_BACKWARD_LARGE_BUTTON,
                JasperImageResource.SKIP_BACKWARD_LARGE_BUTTON_HIGHLIGHTED
            )
        } else {
            // false gives the regular-size pair.
            StateSelector(
                JasperImageResource.SKIP_BACKWARD_BUTTON,
                JasperImageResource.SKIP_BACKWARD_BUTTON_HIGHLIGHTED
            )
        }
    }
}
