/*
 * Contract for marking the data-usage message as seen and for streaming the current call-to-action
 * step.
 */
package com.evtara.media.sdk.viewmodel.player.common

import org.reactivestreams.Publisher

interface PlayerCallToActionProcessUseCase {
    fun trackDataUsageMessageWasSeen()
    fun getCurrentCallToActionStep(): Publisher<PlayerCallToActionStep>
}
