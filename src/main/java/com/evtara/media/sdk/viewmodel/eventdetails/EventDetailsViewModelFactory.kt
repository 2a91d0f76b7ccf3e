/*
 * Contract for building the inline player view model on an event details screen, fed by a
 * retryable game-status stream and a user-location-request publisher.
 */
package com.evtara.media.sdk.viewmodel.eventdetails

import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

interface EventDetailsViewModelFactory {
    /**
     * Game status arrives as DataState values that can carry a Throwable error, and its publisher
     * supports retrying.
     */
    fun createInlinePlayer(
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        gameStatusEvent: RetryablePublisher<out DataState<SealedGameEventStatus, Throwable>>,
        cancellableManager: CancellableManager,
        userLocationRequestResult: Publisher<UserLocationRequestResult>,
    ): LeagueEventDetailsInlinePlayerViewModel
}
