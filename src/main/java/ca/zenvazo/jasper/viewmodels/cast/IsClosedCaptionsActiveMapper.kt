/*
 * Reduces the closed-captions state to one boolean that is true only for ACTIVE.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.cast.JasperClosedCaptionsState

internal object IsClosedCaptionsActiveMapper : (JasperClosedCaptionsState) -> Boolean {
    override fun invoke(state: JasperClosedCaptionsState): Boolean = state == JasperClosedCaptionsState.ACTIVE
}
