/*
 * Contract for starting next-content monitoring under a given cancellation manager.
 */
package ca.zenvazo.jasper.player.coordinator

import com.dralanor.trikot.streams.cancellable.CancellableManager

interface NextContentCoordinator {
    fun startMonitoring(cancellableManager: CancellableManager)
}
