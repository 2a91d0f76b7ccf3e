package ca.zenvazo.jasper.player.monitor

import com.dralanor.trikot.streams.cancellable.CancellableManager

/**
 * Monitors AirPlay-related activity during media playback.
 */
interface AirPlayActivityMonitor {
    /**
     * Called with the caller's manager so monitoring can be ended by cancelling it.
     */
    fun startMonitoring(cancellableManager: CancellableManager)
}
