/*
 * Combines a close flag with three state flags into one boolean result.
 */
package ca.zenvazo.jasper.viewmodels.cast

import com.dralanor.trikot.streams.reactive.processors.NTuple4

internal object ClosedCaptionsVisibilityMapper : (NTuple4<Boolean, Boolean, Boolean, Boolean>) -> Boolean {
    override fun invoke(tuple4: NTuple4<Boolean, Boolean, Boolean, Boolean>): Boolean {
        val (close, isLive, adSessionActive, playerState) = tuple4
        // (true, false, false, false) gives false; a false close flag or any true state flag gives
        // true.
        return !close || playerState || isLive || adSessionActive
    }
}
