/*
 * Decides whether closed captions can be used from the live flag, the captions state and the
 * ad-session flag.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.cast.JasperClosedCaptionsState

internal object ClosedCaptionsEnabledMapper : (Triple<Boolean, JasperClosedCaptionsState, Boolean>) -> Boolean {
    override fun invoke(triple: Triple<Boolean, JasperClosedCaptionsState, Boolean>): Boolean {
        val (isLive, closedCaptionsState, adSessionActive) = triple
        // All three conditions must hold; any live stream, ad session or UNAVAILABLE state gives
        // false.
        return !isLive && closedCaptionsState != JasperClosedCaptionsState.UNAVAILABLE && !adSessionActive
    }
}
