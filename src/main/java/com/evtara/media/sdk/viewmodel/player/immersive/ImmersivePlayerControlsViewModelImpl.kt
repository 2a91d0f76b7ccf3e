/*
 * Specializes the common player controls for immersive playback. The orientation stream hides the
 * back button in portrait, and the base hidden and closed-captions hidden streams combine into the
 * multi-view offset flag.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.evtara.media.sdk.usecase.player.PlayerAnalyticsUseCase
import com.evtara.media.sdk.usecase.player.VideoPlayerPreferencesUseCase
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.player.common.PlayerMetadata
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayer
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerControlsViewModelImpl
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerTimerControls
import com.evtara.media.sdk.viewmodel.player.common.VideoTracker
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import org.reactivestreams.Publisher

/**
 * Only orientationStatePublisher is kept as a property; every other argument goes straight to the
 * base constructor.
 */
class ImmersivePlayerControlsViewModelImpl(
    playerMetadata: PlayerMetadata,
    i18N: I18N,
    listener: ImmersiveVideoPlayerListener,
    hiddenPublisher: Publisher<Boolean>,
    cancellableManager: CancellableManager,
    videoPlayerTimerControls: VideoPlayerTimerControls,
    title: Publisher<String>,
    playerAnalyticsUseCase: PlayerAnalyticsUseCase,
    videoPlayer: VideoPlayer,
    videoPlayerPreferencesUseCase: VideoPlayerPreferencesUseCase,
    videoTrackers: Publisher<List<VideoTracker.Value>>,
    private val orientationStatePublisher: Publisher<Orientation>
) : VideoPlayerControlsViewModelImpl<ImmersiveVideoPlayerListener>(
    playerMetadata,
    i18N,
    listener,
    hiddenPublisher,
    cancellableManager,
    videoPlayerTimerControls,
    title,
    playerAnalyticsUseCase,
    videoPlayer,
    videoPlayerPreferencesUseCase,
    videoTrackers
), ImmersivePlayerControlsViewModel {

    /**
     * Set to true here; the base class decides what this flag changes.
     */
    override val goToLiveAfterPause: Boolean = true

    /**
     * True only when both the controls and the closed-captions button are shown; for example,
     * controls shown with the captions button hidden gives false. startWith emits false before the
     * combined stream does, and distinctUntilChanged drops repeats.
     */
    override val multiViewsShouldOffset: Publisher<Boolean> = hidden
        .safeCombine(closedCaptionsButton.hidden)
        .map { (isHidden, isClosedCaptionsHidden) -> !isHidden && !isClosedCaptionsHidden }
        .startWith(false)
        .distinctUntilChanged()

    /**
     * Modifies the base back button instance itself, replacing its hidden stream so that PORTRAIT
     * hides it and any other orientation shows it.
     */
    override val backButton: MutableButtonViewModel = super.backButton.apply {
        hidden = orientationStatePublisher.map { orientation -> orientation == Orientation.PORTRAIT }
    }
}
