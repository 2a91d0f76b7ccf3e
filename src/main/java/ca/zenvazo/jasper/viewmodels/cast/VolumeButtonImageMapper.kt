/*
 * Chooses the volume button's icons from the mute state. Muted selects the muted icon set and
 * unmuted selects the volume icon set. Each set has a normal image, a highlighted image and a
 * disabled image, so the button looks right in every state.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.viewmodels.properties.StateSelector

internal object VolumeButtonImageMapper : (Boolean) -> StateSelector<*> {
    fun selectorFor(isMuted: Boolean): StateSelector<*> {
        // The icon shows the current state, not the action: true gives the muted icon, while the
        // label mapper names the unmute action for the same input.
        return if (isMuted) {
            StateSelector(
                JasperImageResource.CAST_MUTED_BUTTON,
                JasperImageResource.CAST_MUTED_BUTTON_HIGHLIGHTED,
                disabled = JasperImageResource.CAST_MUTED_BUTTON_DISABLED
            )
        } else {
            StateSelector(
                JasperImageResource.CAST_VOLUME_BUTTON,
                JasperImageResource.CAST_VOLUME_BUTTON_HIGHLIGHTED,
                disabled = JasperImageResource.CAST_VOLUME_BUTTON_DISABLED
            )
        }
    }

    override fun invoke(isMuted: Boolean) =
        selectorFor(isMuted)
}
