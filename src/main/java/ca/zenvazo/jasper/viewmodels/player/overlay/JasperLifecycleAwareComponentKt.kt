/*
 * Runs a monitoring block only while a visibility publisher reports true, and cancels that block's
 * work when visibility turns false.
 */
@file:JvmName("JasperLifecycleAwareComponentKt")

package ca.zenvazo.jasper.viewmodels.player.overlay

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

fun startMonitoringWhenVisible(cancellableManager: CancellableManager, visibilityPublisher: Publisher<Boolean>,
                               startMonitoringBlock: (CancellableManager) -> Unit) {
    // Registered on the outer manager, so cancelling cancellableManager also cancels the current
    // block's manager.
    val blockCancellableManagerProvider = CancellableManagerProvider()
    cancellableManager.add(blockCancellableManagerProvider)

    // Repeated values are skipped, so true, true, false gives one start and one cancel.
    visibilityPublisher.distinctUntilChanged().subscribe(cancellableManager) {
        // Runs on every change, including a change to false, so a hide cancels the previous block
        // before anything new can start.
        val blockCancellableManager = blockCancellableManagerProvider.cancelPreviousAndCreate()
        if (it) {
            startMonitoringBlock(blockCancellableManager)
        }
    }
}
