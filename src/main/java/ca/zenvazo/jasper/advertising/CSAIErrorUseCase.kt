/*
 * Monitors CSAI ad stalls under the caller's CancellableManager.
 */
package ca.zenvazo.jasper.advertising

import com.dralanor.trikot.streams.cancellable.CancellableManager

interface CSAIErrorUseCase {
    fun monitorAdStalls(cancellableManager: CancellableManager)
}
