/*
 * Chooses the skip-forward images from a size flag, wrapped as a normal and highlighted pair in a
 * StateSelector. As a stateless object, one instance serves every mapping and needs no setup.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.viewmodels.properties.StateSelector

internal object SkipForwardImageMapper : (Boolean) -> StateSelector<JasperImageResource> {
    override fun invoke(isLarge: Boolean) = skipForwardImage(isLarge)

    private fun skipForwardImage(isLarge: Boolean): StateSelector<JasperImageResource> {
        // Example: true gives the large button with its large highlighted variant.
        return if (isLarge) {
            StateSelector(
                JasperImageResource.SKIP_FORWARD_LARGE_BUTTON,
                JasperImageResource.SKIP_FORWARD_LARGE_BUTTON_HIGHLIGHTED
            )
        } else {
            // false gives the regular-size pair.
            StateSelector(
                JasperImageResource.SKIP_FORWARD_BUTTON,
                JasperImageResource.SKIP_FORWARD_BUTTON_HIGHLIGHTED
            )
        }
    }
}
