/*
 * Exposes a publisher of end content items and a start method tied to a cancellation manager.
 */
package ca.zenvazo.jasper.player.coordinator

import ca.zenvazo.jasper.player.models.EndContentItem
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

interface EndContentCoordinator {
    val endContentItem: Publisher<EndContentItem>

    fun startMonitoring(cancellableManager: CancellableManager)
}
