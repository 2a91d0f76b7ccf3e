/*
 * Drives a broadcast feed's overlay visibility and analytics from reactive streams. Playback state
 * lives in a behavior subject. Combined with the overlay-hidden and tutorial streams, it hides the
 * audio and fullscreen icons; on its own, it hides the background whenever the stream is not open.
 * onReady starts caching connectivity and reporting playback state changes with the current
 * tracker id, and both subscriptions are tied to the given cancellable manager. Errors are mapped
 * with the cached connectivity and the location access state before being sent to analytics.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.broadcast

import com.evtara.media.sdk.datasource.UserLocationDataSource
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.nexplayer.NexPlayerError
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.player.PlayerAnalyticsUseCase
import com.evtara.media.sdk.usecase.player.PlayerErrorUseCase
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.evtara.media.sdk.viewmodel.components.view
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.common.VideoTracker
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerData
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class BroadcastFeedViewModelImpl(
    override val playerData: Publisher<ImmersivePlayerData>,
    overlayHidden: Publisher<Boolean>,
    isTutorialShown: Publisher<Boolean>,
    private val videoTracker: Publisher<VideoTracker>,
    private val cancellableManager: CancellableManager,
    private val playerAnalyticsUseCase: PlayerAnalyticsUseCase,
    private val playerErrorUseCase: PlayerErrorUseCase,
    override val preventVideoCapture: Boolean,
    private val connectivityStatePublisher: Publisher<ConnectivityState>,
    private val userLocationDataSource: UserLocationDataSource
) : BroadcastFeedViewModel, MutableViewModel() {
    /**
     * Starts at NONE so that subscribers and withPreviousValue get a state before the player
     * publishes one.
     */
    override val playbackState: BehaviorSubject<VideoPlayerPlaybackState> =
        Publishers.behaviorSubject(VideoPlayerPlaybackState.NONE)
    /**
     * Latest connectivity seen after onReady; it stays NONE until then and is read when mapping
     * errors.
     */
    private val connectivityState: AtomicReference<ConnectivityState> = AtomicReference(ConnectivityState.NONE)
    /**
     * True when the caller hides the overlay, the tutorial is shown, or the stream is not open;
     * shared by both icons.
     */
    private val overlayHiddenState =
        overlayHidden.safeCombine(playbackState, isTutorialShown).map(HiddenOrClosedChecker)

    override val audioIcon: MutableImageViewModel = imageResource(ZenvaZoImageResources.PLAYER_AUDIO_ICON) {
        hidden = overlayHiddenState
    }
    override val fullscreenOverlay: MutableImageViewModel = imageResource(ZenvaZoImageResources.PLAYER_FULLSCREEN_ICON) {
        hidden = overlayHiddenState
    }
    override val background: MutableViewModel = view {
        // Hidden first, before any mapped playback state arrives, and afterwards whenever the
        // stream is not open.
        hidden = playbackState.map(StreamClosedChecker).startWith(true)
    }

    override fun trackError(error: NexPlayerError, trackerId: Int) {
        val mappedError = playerErrorUseCase.mapToPlayerError(
            error,
            connectivityState.value,
            userLocationDataSource.foregroundUserLocationAccessState()
        )
        playerAnalyticsUseCase.trackError(
            trackerId,
            playerErrorUseCase.generateApiErrorCode(mappedError).orDefault(
                mappedError.code.name
            ),
            mappedError.cause.message
                ?: ""
        )
    }

    override fun onReady() {
        connectivityStatePublisher.subscribe(cancellableManager) {
            // Replaces the cached value with each emitted connectivity state.
            connectivityState.setOrThrow(connectivityState.value, it)
        }

        // Pairs playback state transitions with the latest tracker that is a VideoTracker.Value,
        // dropping other tracker kinds, and reports them on the UI thread.
        playbackState.withPreviousValue()
            .safeCombine(
                videoTracker.filter { it is VideoTracker.Value }.map { it as VideoTracker.Value }
            )
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) { (playbackPair, valueVideoTracker) ->
                playerAnalyticsUseCase.trackPlayerState(
                    valueVideoTracker.id,
                    playbackPair.first,
                    playbackPair.second,
                    0L
                )
            }
    }

    override fun trackDroppedFrames(frames: Long, trackerId: Int) {
        playerAnalyticsUseCase.trackDroppedFrames(frames, trackerId)
    }
}
