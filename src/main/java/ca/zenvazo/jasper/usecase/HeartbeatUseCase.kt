/*
 * Starts heartbeats for a content, tied to the passed cancellable manager.
 */
package ca.zenvazo.jasper.usecase

import com.dralanor.trikot.streams.cancellable.CancellableManager

interface HeartbeatUseCase {
    fun start(cancellableManager: CancellableManager, contentId: String, contentPackageId: String, destination: String)
}
