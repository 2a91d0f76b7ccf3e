/*
 * Builds the view model for one camera tile in a multi-view list, deriving everything from the
 * selected flag, the controls-overlay flag and the playbackState subject. Selection chooses the
 * bandwidth cap, label visibility and whether taps pass through. Playback state drives an offline
 * label that appears only after a ten-second debounce. onReady starts analytics reporting of state
 * transitions keyed by trackerId, tied to the lifetime of cancellableManager.
 */
package com.evtara.media.sdk.viewmodel.player.immersive.multiview

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.helper.unit.DataUnit
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.player.PlayerAnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerData
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

internal class MultiViewListItemViewModelImpl(
    i18N: I18N,
    override val playerData: ImmersivePlayerData,
    title: String,
    tapAction: Publisher<ViewModelAction>,
    selected: Publisher<Boolean>,
    controlsOverlayHidden: Publisher<Boolean>,
    bigPlayerMaxBandwidthKbps: Long,
    smallPlayerMaxBandwidthKbps: Long,
    private val cancellableManager: CancellableManager,
    private val playerAnalyticsUseCase: PlayerAnalyticsUseCase,
    override val preventVideoCapture: Boolean,
    private val isMainStream: Boolean,
) : MutableViewModel(), MultiViewListItemViewModel {
    companion object {
        /**
         * Playback must stay at NONE for this long before the offline label is shown; see
         * offlineHidden.
         */
        private val DEBOUNCE_DURATION = 10.toDuration(DurationUnit.SECONDS)
    }

    override val selected = selected
    override val trackerId: MutablePublisher<Int> = Publishers.behaviorSubject()
    /**
     * Selected tiles get bigPlayerMaxBandwidthKbps and others get smallPlayerMaxBandwidthKbps,
     * converted from kilobytes to bytes in the binary system. distinctUntilChanged drops repeats
     * when selection re-emits the same value.
     */
    override val maxBandwidth =
        selected.map { itemSelected ->
            DataUnit.KILOBYTES.toBytes(
                if (itemSelected) bigPlayerMaxBandwidthKbps
                else smallPlayerMaxBandwidthKbps,
                DataUnit.System.BINARY,
            )
        }.distinctUntilChanged()
    override val playbackState: BehaviorSubject<VideoPlayerPlaybackState> =
        Publishers.behaviorSubject(VideoPlayerPlaybackState.NONE)
    /**
     * True once playback has held NONE for the full debounce period. It starts as false so the
     * offline label stays hidden before any debounced value arrives. It is shared so the title and
     * offline labels use one debounce.
     */
    private val debouncedPlaybackState =
        playbackState.debounce(DEBOUNCE_DURATION).map { it == VideoPlayerPlaybackState.NONE }.startWith(false).shared()
    /**
     * Hidden unless both the debounced state and the current state are NONE. Example: a change
     * from PLAYING to NONE keeps it hidden for 10 seconds and then shows it. Any state other than
     * NONE hides it again at once.
     */
    private val offlineHidden =
        debouncedPlaybackState.safeCombine(playbackState).map { (isDebounceNone, anyState) ->
            !isDebounceNone || anyState != VideoPlayerPlaybackState.NONE
        }

    override val muted = (!playerData.isMainStream).just()

    override val title =
        label {
            text = title.just()
            // The title is hidden while the tile is selected, while the controls are hidden, or
            // while the offline label is shown.
            hidden = selected.safeCombine(controlsOverlayHidden, offlineHidden).map { (isSelected, isControlsHidden, isOffline) ->
                isSelected || isControlsHidden || !isOffline
            }
        }

    override val nowPlaying = label {
        text = i18N.get(KWordTranslation.PLAYER_NOW_PLAYING).just()
        hidden = selected.reverse()
    }

    override val offline =
        label {
            text = i18N.get(KWordTranslation.PLAYER_OFFLINE).just()
            hidden = offlineHidden
        }

    override val broadcastAudio =
        MutableImageViewModel(simpleImageFlowProvider(imageResource = ZenvaZoImageResources.PLAYER_AUDIO_ICON)).apply {
            hidden = (!isMainStream).just()
        }

    /**
     * Taps forward tapAction only for an unselected tile whose state isn't NONE. switchMap drops
     * the previous source on each change, so a stale tapAction never leaks through.
     */
    override var action =
        selected.safeCombine(playbackState).switchMap { (isSelected, isLive) ->
            if (!isSelected && isLive != VideoPlayerPlaybackState.NONE) {
                tapAction
            } else {
                ViewModelAction.none.just()
            }
        }

    override var comparableId = playerData.path

    override fun onReady() {
        // Reports each playback transition as a previous/current pair together with the latest
        // trackerId on the UI thread, with progress fixed at 0.
        playbackState.withPreviousValue().safeCombine(trackerId).observeOn(UIThreadDispatchQueue()).subscribe(cancellableManager) { (playerState, trackerId) ->
            playerAnalyticsUseCase.trackPlayerState(
                trackerId = trackerId,
                previous = playerState.first,
                current = playerState.second,
                progress = 0,
            )
        }
    }
}
