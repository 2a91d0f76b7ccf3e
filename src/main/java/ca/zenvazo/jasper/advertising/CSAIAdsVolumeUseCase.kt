/*
 * Handles CSAI ad volume under the caller's CancellableManager.
 */
package ca.zenvazo.jasper.advertising

import com.dralanor.trikot.streams.cancellable.CancellableManager

interface CSAIAdsVolumeUseCase {
    fun handleAdsVolume(cancellableManager: CancellableManager)
}
