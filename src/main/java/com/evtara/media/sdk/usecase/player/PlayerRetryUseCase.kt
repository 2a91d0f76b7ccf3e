/*
 * Declares a retry contract. A strategy is built from streams of playback states and retryable
 * player errors. It exposes an Int retryPublisher, an onAttach hook and, through Cancellable,
 * cancellation.
 */
package com.evtara.media.sdk.usecase.player

import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.dralanor.trikot.streams.cancellable.Cancellable
import org.reactivestreams.Publisher

internal interface PlayerRetryUseCase {
    fun buildRetryStrategy(
        playbackState: Publisher<VideoPlayerPlaybackState>,
        retryableErrors: Publisher<PlayerErrorUseCase.PlayerError>
    ): RetryStrategy

    interface RetryStrategy : Cancellable {
        val retryPublisher: Publisher<Int>

        fun onAttach()
    }
}
