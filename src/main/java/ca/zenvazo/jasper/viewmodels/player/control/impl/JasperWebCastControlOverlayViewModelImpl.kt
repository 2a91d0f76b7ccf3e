/*
 * Adapts the player control overlay for web cast playback by reusing the base overlay view model
 * and overriding a handful of its controls. The cast player state, taken from castRemoteUseCase,
 * is reduced to a shared "cast has ended" stream. That stream is folded into the seek bar's
 * linear-playback flag and into the hidden streams of the skip, closed captions and described
 * video buttons. The play/pause button and its tooltip come from a web-cast-specific factory, and
 * the share button is hidden outright.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.usecase.JasperWebCastDependenciesProvider
import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperPlayPauseButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel

import org.reactivestreams.Publisher

class JasperWebCastControlOverlayViewModelImpl(
    overlayViewModelFactory: JasperControlOverlayViewModelFactory,
    i18n: I18N,
    player: JasperKorePlayer,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>?>,
    isAuthenticated: Publisher<Boolean>,
    deviceScreenSizeUseCase: DeviceScreenSizeUseCase,
    upNextMetadata: Publisher<DataState<JasperUpNextMetadata?, Throwable>?>,
    updateCurrentPlaybackRequestWithContentId: (contentId: String, JasperPlaybackSessionContext) -> Unit,
    currentlyOpenedPanel: Publisher<JasperPanel?>,
    overlayActions: JasperOverlayActions,
    isLiveBufferEnabled: Publisher<Boolean>,
    userSettingsUseCase: JasperUserSettingsUseCase,
    isSettingsMenuEmpty: Publisher<Boolean>,
    isClosedCaptionsStylingEnabled: Boolean,
    webCastDependenciesProvider: JasperWebCastDependenciesProvider,
    actionDelegate: JasperControlActionDelegate
) : JasperControlOverlayViewModelImpl(
    overlayViewModelFactory = overlayViewModelFactory,
    i18n = i18n,
    player = player,
    isWatchNextStripHidden = isWatchNextStripHidden,
    isUpNextOverlayHidden = isUpNextOverlayHidden,
    controlsShouldBeAccessible = shouldBeAccessible,
    contentMetadata = contentMetadata,
    isAuthenticated = isAuthenticated,
    deviceScreenSizeUseCase = deviceScreenSizeUseCase,
    upNextMetadata = upNextMetadata,
    updateCurrentPlaybackRequestWithContentId = updateCurrentPlaybackRequestWithContentId,
    currentlyOpenedPanel = currentlyOpenedPanel,
    overlayActions = overlayActions,
    isLiveBufferEnabled = isLiveBufferEnabled,
    userSettingsUseCase = userSettingsUseCase,
    isSettingsMenuEmpty = isSettingsMenuEmpty,
    isFeatureEnabled = isClosedCaptionsStylingEnabled,
    webCastDependenciesProvider = webCastDependenciesProvider,
    actionDelegate = actionDelegate,
) {

    // distinctUntilChanged drops repeated states so the derived streams below only react to real
    // transitions, and shared lets the seek bar and the four button combinations reuse one
    // upstream subscription.
    private val castPlayerState = castRemoteUseCase.castPlayerState.distinctUntilChanged().shared()
    // Only the ENDED state maps to true; every other cast state, including paused or buffering,
    // maps to false.
    private val isCastEnded = castPlayerState.map { it == JasperCastPlayerState.ENDED }.shared()

    // The seek bar is treated as linear when either the base requires linear playback or the cast
    // has ended; for example, on-demand content (false) whose cast has ended (true) yields true.
    override val seekBar: JasperSeekBarViewModel =
        overlayViewModelFactory.createSeekBar(
            requiresLinearPlayback.safeCombine(isCastEnded).map { (requiresLinear, isEnded) -> requiresLinear || isEnded }
        )

    // Property initializers run top to bottom, so this factory must stay declared above the
    // play/pause button and tooltip that use it, or they would read it before it is assigned.
    private val webCastOverlayViewModelFactory = webCastDependenciesProvider.webCastPlayerOverlayViewModelFactory(i18n, player)

    override val playPauseButton: JasperPlayPauseButtonViewModel =
        webCastOverlayViewModelFactory.createWebCastPlayPauseButtonViewModel()

    override val playPauseButtonTooltip: LabelViewModel = webCastOverlayViewModelFactory.createWebCastPlayPauseButtonTooltip()

    // Skip, closed captions and described video controls are also hidden once the cast playback has ended
    override val skipForwardButton: MutableButtonViewModel = super._skipForwardButton.apply {
        // The right-hand hidden reads the base stream before reassignment, so the new stream is
        // the base visibility rule OR-ed with cast ended; e.g. base false and ended true gives
        // hidden.
        hidden = hidden.safeCombine(isCastEnded).map { (isHidden, isEnded) -> isEnded || isHidden }
    }

    override val skipBackwardButton: MutableButtonViewModel = super._skipBackwardButton.apply {
        // Same OR combination as skip forward, applied to the base skip backward stream.
        hidden = hidden.safeCombine(isCastEnded).map { (isHidden, isEnded) -> isEnded || isHidden }
    }

    override val closedCaptionsButton: MutableButtonViewModel = super._closedCaptionsButton.apply {
        // Captions stay governed by the base rule while the cast runs and become hidden once it
        // ends.
        hidden = hidden.safeCombine(isCastEnded).map { (isHidden, isEnded) -> isEnded || isHidden }
    }

    override val describedVideoButton: MutableButtonViewModel = super._describedVideoButton.apply {
        // Described video follows the same rule as captions: base visibility until the cast ends,
        // then hidden.
        hidden = hidden.safeCombine(isCastEnded).map { (isHidden, isEnded) -> isEnded || isHidden }
    }

    override val shareButton: MutableButtonViewModel = super._shareButton.apply {
        // Unlike the buttons above, the base hidden stream is discarded rather than combined, so
        // the share button never shows in this overlay.
        hidden = just(true)
    }
}
