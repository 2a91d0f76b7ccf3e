/*
 * Starts ad exclusion monitoring under the caller's CancellableManager.
 */
package ca.zenvazo.jasper.advertising

import com.dralanor.trikot.streams.cancellable.CancellableManager

interface CSAIAdExclusionCoordinator {
    fun startMonitoring(cancellableManager: CancellableManager)
}
