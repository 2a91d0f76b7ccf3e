/*
 * Chooses the closed-captions button's image set from whether captions are active and whether the
 * button is available.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.viewmodels.properties.StateSelector

internal object ClosedCaptionsImageMapper : (Pair<Boolean, Boolean>) -> StateSelector<JasperImageResource> {
    override fun invoke(pair: Pair<Boolean, Boolean>): StateSelector<JasperImageResource> {
        val (isClosedCaptionsActive, available) = pair
        // Active captions take this branch only when available; (true, false) falls through to the
        // disabled-only selector.
        return if (available && isClosedCaptionsActive) {
            StateSelector(
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE,
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE_HIGHLIGHTED,
                null,
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_DISABLED
            )
        } else if (available) {
            // Available but inactive uses the inactive images, keeping the same disabled image in
            // the fourth slot.
            StateSelector(
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE,
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE_HIGHLIGHTED,
                null,
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_DISABLED
            )
        } else {
            // When unavailable, this single-argument selector supplies only the disabled image,
            // whatever the active flag is.
            StateSelector(JasperImageResource.CLOSED_CAPTIONS_BUTTON_DISABLED)
        }
    }
}
