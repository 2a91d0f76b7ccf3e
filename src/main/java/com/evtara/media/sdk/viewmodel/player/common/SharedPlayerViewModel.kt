/*
 * The surface a shared player view model exposes. It offers child view models for the score
 * indicator, the error screens, the call-to-action screens and the interruption toast. It also
 * offers publishers for the game status and for whether a permanent error is present, plus calls
 * for controls, back handling, unloading and readiness.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.viewmodel.player.common.retryable.VideoPlayerRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorViewModel
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface SharedPlayerViewModel {
    val scoreIndicator: ScoreIndicatorViewModel
    val retryableError: VideoPlayerRetryableErrorViewModel
    val fullscreenError: VideoPlayerFullscreenViewModel
    /**
     * The fullscreen error and all three call-to-action screens reuse
     * VideoPlayerFullscreenViewModel.
     */
    val streamingDataUsageCTA: VideoPlayerFullscreenViewModel
    val phoneNetworkPermissionCTA: VideoPlayerFullscreenViewModel
    val streamingOnNetworkPermissionCTA: VideoPlayerFullscreenViewModel
    val interruptionToast: InterruptionToastViewModel
    /**
     * Game status arrives as DataState values with Throwable errors, delivered through an
     * IRetryablePublisher.
     */
    val gameStatusEvent: IRetryablePublisher<DataState<GameStatusEvent, Throwable>>
    val hasPermanentError: Publisher<Boolean>

    fun canShowControls(): Boolean
    fun onBackPressed(progress: Long): Boolean
    fun trackCompleteAndUnload(progress: Long)

    fun onReady()
}
