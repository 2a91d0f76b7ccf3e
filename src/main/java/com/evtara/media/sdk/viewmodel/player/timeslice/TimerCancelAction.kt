/*
 * Cancels the given timer by calling its cancel method directly.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.dralanor.trikot.foundation.timers.Timer

private fun cancelTimer(timer: Timer) {
    timer.cancel()
}
