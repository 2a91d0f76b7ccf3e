/*
 * Builds retry strategies for a player that publish a retry attempt number on a subject each time
 * a retryable error arrives. The first attempt is published at once and later ones wait a delay
 * that grows with the count, capped at ten seconds. Once attached, a strategy listens to three
 * streams. A return of connectivity from NONE resets the count and retries at once, each retryable
 * error schedules a retry, and an open stream resets the count. A pending timer lives in a child
 * cancellable manager that each schedule or reset replaces, and cancel() stops all subscriptions.
 */
package com.evtara.media.sdk.usecase.player.impl

import com.evtara.media.sdk.usecase.player.PlayerErrorUseCase
import com.evtara.media.sdk.usecase.player.PlayerRetryUseCase
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.PublishSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class PlayerRetryUseCaseImpl(
    @Named("PUBLISHER_CONNECTIVITY_STATE") private val connectivityStatePublisher: Publisher<ConnectivityState>,
    private val timerFactory: TimerFactory
) : PlayerRetryUseCase {
    /**
     * Each call returns a fresh strategy with its own count and subject, and it publishes nothing
     * until onAttach() subscribes it.
     */
    override fun buildRetryStrategy(
        playbackState: Publisher<VideoPlayerPlaybackState>,
        retryableErrors: Publisher<PlayerErrorUseCase.PlayerError>
    ): ExponentialBackoffRetryStrategy = ExponentialBackoffRetryStrategy(playbackState, retryableErrors)

    private companion object {
        // Maximum increase in time between retry count
        private const val MAXIMUM_RETRY_DURATION_SECONDS = 10

        // Multiplies retry count with this value to get duration to wait between attempts in seconds
        private const val BACKOFF_MULTIPLIER = 2
    }

    inner class ExponentialBackoffRetryStrategy(
        private val playbackState: Publisher<VideoPlayerPlaybackState>,
        private val retryableErrors: Publisher<PlayerErrorUseCase.PlayerError>
    ) : PlayerRetryUseCase.RetryStrategy {
        /**
         * Starts at 0, and the value published is the count before it is incremented, so the first
         * retry publishes 0.
         */
        private val retryCount = AtomicReference(0)
        private val retrySubject = Publishers.publishSubject<Int>()
        private val cancellableManager = CancellableManager()
        private val cancellableManagerProvider = CancellableManagerProvider()

        override val retryPublisher: PublishSubject<Int> = retrySubject

        /**
         * Delay is count times 2 seconds, capped at 10: count 1 gives 2 s, count 3 gives 6 s, and
         * count 5 or more gives 10 s.
         */
        private fun computeBackoffDelay(): Duration {
            val currentRetryCount = retryCount.value
            return min(currentRetryCount * BACKOFF_MULTIPLIER, MAXIMUM_RETRY_DURATION_SECONDS).seconds
        }

        private fun incrementRetryCount(): Boolean {
            // The count is read twice, and the swap returns false if it changed between those
            // reads; the callers here discard the result.
            return retryCount.compareAndSet(retryCount.value, retryCount.value + 1)
        }

        private fun emitRetryCount() {
            retrySubject.value = retryCount.value
        }

        private fun resetRetries() {
            // Replacing the child manager also cancels any pending backoff timer, so an old retry
            // cannot fire after recovery.
            cancellableManagerProvider.cancelPreviousAndCreate()
            retryCount.compareAndSet(retryCount.value, 0)
        }

        private fun scheduleRetry() {
            // A count of 0 means no attempt has been made since the last reset, so the retry is
            // published with no delay.
            if (retryCount.value == 0) {
                emitRetryCount()
                incrementRetryCount()
            } else {
                val timer: Timer = timerFactory.single(computeBackoffDelay()) {
                    emitRetryCount()
                    incrementRetryCount()
                }
                // Replacing the child manager cancels any earlier timer, so several errors before
                // it fires leave only the latest one, and the count does not grow until a timer
                // fires.
                cancellableManagerProvider.cancelPreviousAndCreate().add { timer.cancel() }
            }
        }

        override fun cancel() {
            // This also stops a pending timer, because the provider was added to this manager in
            // onAttach().
            cancellableManager.cancel()
        }

        override fun onAttach() {
            // Registering the provider here lets cancel() reach timers that are created later.
            cancellableManager.add(cancellableManagerProvider)
            // Only a change from NONE to any other state passes, so repeated connected states do
            // not trigger retries.
            connectivityStatePublisher
                .withPreviousValue()
                .filter { (previous, current) ->
                    previous == ConnectivityState.NONE && current != ConnectivityState.NONE
                }
                .subscribe(cancellableManager) {
                    // Resetting first brings the count to 0, so the following schedule publishes 0
                    // immediately.
                    resetRetries()
                    scheduleRetry()
                }

            retryableErrors.subscribe(cancellableManager) {
                scheduleRetry()
            }

            playbackState.subscribe(cancellableManager) { playerState ->
                if (playerState.isStreamOpen()) {
                    // After the stream opens, the next error starts again from an immediate retry.
                    resetRetries()
                }
            }
        }
    }
}
