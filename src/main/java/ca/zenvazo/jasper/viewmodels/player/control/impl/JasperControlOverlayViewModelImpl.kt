/*
 * Builds the view model behind the player's control overlay, turning player streams, brand
 * configuration flags and accessibility state into the hidden, selected, image and label streams
 * of each button, label and tooltip. Small function objects at the top supply the mappers,
 * availability checks and click handlers that the class wires into its controls. A few derived
 * streams are shared by many controls: requiresLinearPlayback, isUserScrubbing and
 * sharedPlayerState. Click handlers take one snapshot of the current state with Promise.from, then
 * write user settings, update the player and report the interaction. Fields initialize in
 * declaration order, so a stream must be declared above every control that reads it.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isCustomBrandOverlayZoneEnabled
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.api.config.models.isSeekBackwardEnabled
import ca.zenvazo.jasper.api.config.models.isSeekForwardEnabled
import ca.zenvazo.jasper.api.config.models.isSeekbarEnabled
import ca.zenvazo.jasper.api.config.models.isZoomEnabled
import ca.zenvazo.jasper.api.config.models.shouldUsePlaybackEndpoint
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.cast.usecase.JasperWebCastDependenciesProvider
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.panelButton
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.WatchAgainButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutablePanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperLiveIndicatorViewModel
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperPlayPauseButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.filterDescribedVideo
import ca.zenvazo.jasper.viewmodels.player.language.hasMultipleLanguages
import ca.zenvazo.jasper.viewmodels.player.language.textTracks
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerControl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.volume.impl.JasperVolumeControlViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * Returns true only for the MINI display size; it backs isPlayerViewLarge, so that stream is true
 * exactly when the view is MINI.
 */
internal object MiniPlayerCheckFunction : (JasperPlayerViewDisplaySize) -> Boolean {
    override fun invoke(playerViewDisplaySize: JasperPlayerViewDisplaySize): Boolean = playerViewDisplaySize == JasperPlayerViewDisplaySize.MINI
}

/**
 * Returns true for MINI or SMALL and false for every other size; the web skip button icons use it
 * to choose their artwork.
 */
internal object SmallOrMiniCheckFunction : (JasperPlayerViewDisplaySize) -> Boolean {
    override fun invoke(playerViewDisplaySize: JasperPlayerViewDisplaySize): Boolean = listOf(JasperPlayerViewDisplaySize.MINI, JasperPlayerViewDisplaySize.SMALL).contains(playerViewDisplaySize)
}

/**
 * The label describes what a tap will do: when captions are active it returns the disable text,
 * otherwise the enable text.
 */
internal class ClosedCaptionsLabelFunction(private val i18n: I18N) : (Boolean) -> String {
    override fun invoke(active: Boolean): String = if (active) {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_CLOSED_CAPTION_BUTTON)
    } else {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_CLOSED_CAPTION_BUTTON)
    }
}

/**
 * The active selector lists three resources and the inactive selector lists two, so only the
 * active state gives a resource for the third StateSelector slot.
 */
internal object ClosedCaptionsSelectorFunction : (Boolean) -> StateSelector<JasperImageResource> {
    override fun invoke(active: Boolean): StateSelector<JasperImageResource> = if (active) {
        StateSelector(
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE,
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE_HIGHLIGHTED,
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE
        )
    } else {
        StateSelector(
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE,
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE_HIGHLIGHTED
        )
    }
}

/**
 * Click handler for the closed captions button. On each tap it builds a Promise from the combined
 * caption flag and text tracks, so it acts on the values current at that moment rather than
 * staying subscribed.
 */
internal class ClosedCaptionsSubscriber(
    private val viewModel: JasperControlOverlayViewModelImpl,
    private val userSettingsUseCase: JasperUserSettingsUseCase
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        Promise.from(
            viewModel.player.closedCaptionsActive.safeCombine(
                viewModel.textTracks()
            )
        )
            .onSuccess(ClosedCaptionsStateHandler(userSettingsUseCase, viewModel))
    }

    class ClosedCaptionsStateHandler(
        private val userSettingsUseCase: JasperUserSettingsUseCase,
        private val viewModel: JasperControlOverlayViewModelImpl
    ) : (Pair<Boolean, List<JasperPlayerTrack.Text>>) -> Unit {
        /**
         * Toggles captions from the snapshot: when they were on, the saved text language becomes
         * the none track's language; when they were off, the first text track's language is saved,
         * and an empty track list leaves the saved language unchanged. For example, active = false
         * with tracks [fr, en] saves fr, stores closedCaptionsActive = true, turns captions on in
         * the player and reports ENABLED_CLOSED_CAPTION.
         */
        override fun invoke(data: Pair<Boolean, List<JasperPlayerTrack.Text>>) {
            val (active, closedCaptionsTracks) = data
            if (active) {
                userSettingsUseCase.textLanguage = JasperPlayerTrack.Text.none.language
            } else {
                closedCaptionsTracks.firstOrNull()?.let { closedCaptionsTrack ->
                    userSettingsUseCase.textLanguage = closedCaptionsTrack.language
                }
            }
            // The persisted flag and the player flag are both set to the inverse of the snapshot,
            // so they are written together and the interaction is reported after both.
            userSettingsUseCase.closedCaptionsActive = !active
            viewModel.player.setClosedCaptionsActive(!active)
            val interactionType = if (!active) JasperUserInteractionType.ENABLED_CLOSED_CAPTION else JasperUserInteractionType.DISABLED_CLOSED_CAPTION
            viewModel.handleUserInteraction(interactionType.toUserInteraction())
        }
    }
}

/**
 * Used through switchMap as the closed captions button's hidden stream. Any true flag in the
 * triple forces just(true), and so does isControlsHidden, which the class fills from
 * isFeatureEnabled. Otherwise the button is hidden exactly while captions are unavailable, because
 * the availability stream is reversed.
 */
internal class ClosedCaptionsAvailabilityFunction(
    private val isControlsHidden: Boolean,
    private val viewModel: JasperControlOverlayViewModelImpl
) : (Triple<Boolean, Boolean, Boolean>) -> Publisher<Boolean> {
    /**
     * At the call site the triple is (isUserScrubbing, hasMultipleLanguages, isFloating); here
     * only their logical OR matters, so their order has no effect.
     */
    override fun invoke(data: Triple<Boolean, Boolean, Boolean>) =
        if (data.first || data.second || data.third || isControlsHidden) just(true) else viewModel.player.isClosedCaptionsAvailable.reverse()
}

/**
 * Combines two flags with OR, so the result is false only when both inputs are false.
 */
internal object ActiveFlagsCombiner : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(data: Pair<Boolean, Boolean>): Boolean = data.first || data.second
}

/**
 * As with captions, the label names the action a tap performs: disable when described video is
 * active, enable otherwise.
 */
internal class DescribedVideoLabelFunction(private val i18n: I18N) : (Boolean) -> String {
    override fun invoke(active: Boolean): String = if (active) {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_DESCRIBED_VIDEO_BUTTON)
    } else {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_DESCRIBED_VIDEO_BUTTON)
    }
}

/**
 * Click handler for the described video button; on each tap it takes a single snapshot of the
 * described video flag and the audio tracks, then toggles from that snapshot.
 */
internal class DescribedVideoSubscriber(
    private val viewModel: JasperControlOverlayViewModelImpl,
    private val userSettingsUseCase: JasperUserSettingsUseCase
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        Promise.from(
            viewModel.player.isDescribedVideoActive.safeCombine(
                viewModel.audioTracksState
            )
        )
            .onSuccess(DescribedVideoStateHandler(userSettingsUseCase, viewModel))
    }

    class DescribedVideoStateHandler(
        private val userSettingsUseCase: JasperUserSettingsUseCase,
        private val viewModel: JasperControlOverlayViewModelImpl
    ) : (Pair<Boolean, List<JasperPlayerTrack.Audio>>) -> Unit {
        /**
         * Passes the target state (!active) to filterDescribedVideo and saves the language of the
         * first track it returns. If none is returned, the saved audio language stays as it was,
         * while the flag is still flipped in settings and in the player.
         */
        override fun invoke(data: Pair<Boolean, List<JasperPlayerTrack.Audio>>) {
            val (active, audioTracks) = data
            filterDescribedVideo(audioTracks, !active).firstOrNull()?.let {
                userSettingsUseCase.audioLanguage = it.language
            }
            userSettingsUseCase.describedVideoActive = !active
            viewModel.player.setDescribedVideoActive(!active)
            // The reported interaction follows the snapshot: an active snapshot means this tap
            // turned described video off.
            if (active) {
                viewModel.handleUserInteraction(JasperUserInteractionType.DESCRIBED_VIDEO_DEACTIVATED.toUserInteraction())
            } else {
                viewModel.handleUserInteraction(JasperUserInteractionType.DESCRIBED_VIDEO_ACTIVATED.toUserInteraction())
            }
        }
    }
}

/**
 * Same rule as the captions check, but the triple arrives as (isUserScrubbing, isFloating,
 * hasMultipleLanguages). Any true flag, or isControlsHidden, hides the button; otherwise the
 * button is hidden while described video is unavailable.
 */
internal class DescribedVideoAvailabilityFunction(
    private val isControlsHidden: Boolean,
    private val viewModel: JasperControlOverlayViewModelImpl
) : (Triple<Boolean, Boolean, Boolean>) -> Publisher<Boolean> {
    override fun invoke(data: Triple<Boolean, Boolean, Boolean>): Publisher<Boolean> =
        if (data.first || data.second || data.third || isControlsHidden) just(true) else viewModel.player.isDescribedVideoAvailable.reverse()
}

/**
 * Configures the share button. Inside invoke, the parameter named viewModel shadows the property
 * of the same name, so this.viewModel is the overlay view model and the bare name is the button
 * being configured.
 */
internal class ShareButtonConfigurator(
    private val i18n: I18N,
    private val viewModel: JasperControlOverlayViewModelImpl,
    private val accessibilityPublisher: Publisher<Boolean>,
    private val currentPanelPublisher: Publisher<JasperPanel>,
    private val overlayActions: JasperOverlayActions
) : (MutableButtonViewModel) -> Unit {
    override fun invoke(viewModel: MutableButtonViewModel) {
        viewModel.accessibilityLabel = just(
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_SHARE_BUTTON)
        )
        // isShareEnabled is read once, when the button is built; later changes to it do not update
        // the hidden stream.
        viewModel.hidden = just(!this.viewModel.player.isShareEnabled)
        // This reads the hidden stream assigned on the line above, so the two assignments must
        // keep this order.
        viewModel.accessibilityElement = accessibilityPublisher.isAccessibilityElement(viewModel.hidden)
        viewModel.imageResource = just(StateSelector(JasperImageResource.SHARE_BUTTON))
        viewModel.action = just(
            ViewModelAction(
                SettingsPanelSubscriber(
                    currentPanelPublisher,
                    overlayActions,
                    this.viewModel
                )
            )
        )
    }

    class SettingsPanelSubscriber(
        private val publisher: Publisher<JasperPanel>,
        private val overlayActions: JasperOverlayActions,
        private val viewModel: JasperControlOverlayViewModelImpl
    ) : (Any?) -> Unit {
        /**
         * Reads the currently open panel once per tap and hands it to the change handler.
         */
        override fun invoke(data: Any?) {
            Promise.from(publisher).onSuccess(SettingsPanelChangeHandler(overlayActions, viewModel))
        }

        class SettingsPanelChangeHandler(
            private val overlayActions: JasperOverlayActions,
            private val viewModel: JasperControlOverlayViewModelImpl
        ) : (JasperPanel) -> Unit {
            /**
             * Works as a toggle on the settings panel. If settings is already open it closes it
             * and reports CLOSE_SETTINGS. Otherwise it opens settings on the SHARE tab, reports
             * OPEN_SETTINGS and also notifies the action delegate, which the close path does not
             * do.
             */
            override fun invoke(panel: JasperPanel) {
                if (panel == JasperPanel.SETTINGS) {
                    overlayActions.closeSettingsPanel()
                    viewModel.player.onUserInteraction(JasperUserInteractionType.CLOSE_SETTINGS.toUserInteraction())
                } else {
                    overlayActions.openSettingsPanel(JasperSettingsTab.SHARE)
                    viewModel.player.onUserInteraction(JasperUserInteractionType.OPEN_SETTINGS.toUserInteraction())
                    viewModel.actionDelegate.onOverlayInteraction()
                }
            }
        }
    }
}

/**
 * The translation is looked up once, when the publisher is created, and the same string is emitted
 * to every subscriber.
 */
fun I18N.tooltipInfoText(): Publisher<String?> = just(get(JasperKWordTranslation.TOOLTIP_INFO))
/**
 * Configures a fullscreen toggle button: the icon follows the fullscreen stream, a tap toggles and
 * reports, and the button is hidden while scrubbing or floating, or always when fullscreen is
 * disabled.
 */
fun MutableButtonViewModel.toggleFullscreenButtonOverLay(i18N: I18N, viewModel: JasperControlOverlayViewModelImpl, accessibilityState: Publisher<Boolean>) {
    accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON))
    // Shows the exit icon while fullscreen and the enter icon otherwise, so the icon matches the
    // action a tap would take.
    imageResource = viewModel.isFullscreen.map { isFullscreen ->
        if (isFullscreen) {
            JasperImageResource.EXIT_FULLSCREEN
        } else {
            JasperImageResource.ENTER_FULLSCREEN
        }
    }
    action = just(ViewModelAction {
        // The brand configuration is checked again on each tap, so a tap does nothing when
        // fullscreen is disabled at that moment.
        if (viewModel.player.brandConfiguration.playerConfiguration.isFullscreenEnabled()) {
            // Reads the current fullscreen state once, then toggles and reports it
            Promise.from(viewModel.isFullscreen).onSuccess { isFullscreen ->
                viewModel.player.toggleFullscreen()
                // The reported value is the state read before toggleFullscreen, so it describes
                // the state the user left.
                viewModel.onUserInteraction(UserInteractionFactory.onFullScreen(isFullscreen))
            }
        }
    })
    // Uses the playerConfiguration captured when the view model was built. When fullscreen is
    // enabled, the button is hidden while the user scrubs or the player floats; otherwise it is
    // always hidden. Emissions are delivered on the UI dispatch queue.
    hidden = (if (viewModel.playerConfiguration.isFullscreenEnabled()) {
        viewModel.isUserScrubbing.safeCombine(viewModel.player.isFloating).map { (isUserScrubbing, isFloating) ->
            isUserScrubbing || isFloating
        }
    } else {
        just(true)
    }).observeOn(UIThreadDispatchQueue())
    // Must follow the hidden assignment, because it reads that property.
    accessibilityElement = isAccessibilityElement(accessibilityState, hidden)
}
/**
 * Binds the label text to the info tooltip string.
 */
fun MutableLabelViewModel.toolTipInfoOverlay(aTooltipInfo: I18N) {
    text = aTooltipInfo.tooltipInfoText()
}
fun I18N.watchAgainTooltipText(): Publisher<String?> = just(get(JasperKWordTranslation.TOOLTIP_WATCH_AGAIN))
/**
 * Binds the label text to the watch again tooltip string.
 */
fun MutableLabelViewModel.watchAgainOverlay(aTooltipInfo: I18N) {
    text = aTooltipInfo.watchAgainTooltipText()
}
/**
 * Returns true for every state except ENDED. When the state is ENDED, it returns true only if the
 * user is scrubbing and the fullscreen button is hidden: (ENDED, true, true) gives true, while
 * (ENDED, false, true) gives false.
 */
fun playerStateVisibility(playerStateAndVisibilities: Triple<JasperPlayerState, Boolean, Boolean>): Boolean {
    val (playerState, isUserScrubbing, isFullscreenButtonHidden) = playerStateAndVisibilities
    return playerState != JasperPlayerState.ENDED || (isUserScrubbing && isFullscreenButtonHidden)
}
// True when there is at least one track and every track is described video
fun List<JasperPlayerTrack.Audio>.hasNoDescribedAudio() = isNotEmpty() && all { it.isDescribedVideo }
/**
 * Exposes onUserInteraction as a function value, bound to this instance.
 */
val JasperControlOverlayViewModelImpl.userInteractionListener: (JasperUserInteraction) -> Unit get() = this::onUserInteraction
/**
 * Maps each metadata value to its episodic flag.
 */
val Publisher<JasperContentMetadata>.isEpisodic: Publisher<Boolean> get() = map(JasperContentMetadata::isEpisodic)
/**
 * Maps each metadata value to its live flag.
 */
val Publisher<JasperContentMetadata>.isLive: Publisher<Boolean> get() = map(JasperContentMetadata::isLive)

/**
 * Control overlay view model exposing the player buttons, labels and tooltips.
 *
 * @param overlayViewModelFactory Factory responsible for creating nested view models.
 * @param i18n Localization source used to populate text.
 * @param player Reference to the active player instance.
 * @param isWatchNextStripHidden Publishes whether the watch next strip is hidden.
 * @param isUpNextOverlayHidden Publishes whether the upnext overlay is hidden.
 * @param controlsShouldBeAccessible Publishes whether controls participate in accessibility.
 * @param contentMetadata Stream of content metadata used to drive labels.
 * @param isAuthenticated Stream indicating whether the user is logged in.
 * @param deviceScreenSizeUseCase Use case that exposes device screen constraints.
 * @param upNextMetadata Stream of next content metadata (when available).
 * @param updateCurrentPlaybackRequestWithContentId Callback used by the next content button to start another content.
 * @param currentlyOpenedPanel Stream holding which panel is open.
 * @param overlayActions Container of overlay-specific actions executed by buttons.
 */
open class JasperControlOverlayViewModelImpl(
    overlayViewModelFactory: JasperControlOverlayViewModelFactory,
    i18n: I18N,
    internal val player: JasperKorePlayer,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isAuthenticated: Publisher<Boolean>,
    deviceScreenSizeUseCase: DeviceScreenSizeUseCase,
    upNextMetadata: Publisher<DataState<JasperUpNextMetadata, Throwable>>,
    updateCurrentPlaybackRequestWithContentId: (contentId: String, playbackSessionContext: JasperPlaybackSessionContext?) -> Unit,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    overlayActions: JasperOverlayActions,
    isLiveBufferEnabled: Publisher<Boolean>,
    userSettingsUseCase: JasperUserSettingsUseCase,
    isSettingsMenuEmpty: Publisher<Boolean>,
    isFeatureEnabled: Boolean,
    webCastDependenciesProvider: JasperWebCastDependenciesProvider,
    internal val actionDelegate: JasperControlActionDelegate,
) : MutableViewModel(), JasperControlOverlayViewModel {

    // Taken from the provider once, at construction; the cast streams below read it.
    val castRemoteUseCase: JasperCastRemoteUseCase = webCastDependenciesProvider.castRemoteUseCase

    // Default accessibility label for the player container; the overriding setter can replace this
    // publisher.
    private var accessibilityLabelSource: Publisher<String> =
        just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAYER_CONTAINER))
    // Default accessibility hint, which the overriding setter can replace in the same way.
    private var accessibilityHintSource: Publisher<ViewModelAccessibilityHint> =
        just(
            ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAYER_CONTAINER_HINT)
            )
        )

    override var accessibilityLabel: Publisher<String>
        get() = accessibilityLabelSource
        set(value) {
            accessibilityLabelSource = value
        }

    override var accessibilityHint: Publisher<ViewModelAccessibilityHint>
        get() = accessibilityHintSource
        set(value) {
            accessibilityHintSource = value
        }

    // The configuration may be null; the is...Enabled extensions below are called on it without a
    // safe call, so they accept a null receiver.
    internal val playerConfiguration: JasperBrandPlayerConfiguration? = player.brandConfiguration.playerConfiguration

    /** Shared playback state consumed by UI widgets. */
    internal val sharedPlayerState = player.playerState.shared()

    /** Stream holding the most recent audio track metadata list. */
    internal val audioTracksState = player.playerTracks.audioTracks()

    /** Stream holding the most recent text (caption) track metadata list. */
    private val textTracksState = player.playerTracks.textTracks()

    /** Indicates whether multiple audio or subtitles tracks exist. */
    internal val hasMultipleLanguages: Publisher<Boolean> = player.playerTracks.hasMultipleLanguages().startWith(false)

    // filterValue narrows the DataState stream to its metadata values before IsLiveMapper runs.
    internal val isLive = contentMetadata
        .filterValue()
        .map(IsLiveMapper)

    /** Indicates whether the player is presenting in fullscreen mode. */
    internal val isFullscreen = player.isFullscreen.shared()

    // Although named for the title, this stream carries the IsEpisodicMapper result for each
    // metadata value.
    internal val contentTitleState = contentMetadata
        .filterValue()
        .map(IsEpisodicMapper)

    // Starts false; the display mode button reads it to decide whether zoom is selected.
    internal val zoomState: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /** Emits whether zooming controls should be available (depends on screen size). */
    internal val canZoom = deviceScreenSizeUseCase.deviceScreenCanZoom

    /** Indicates whether playback is currently routed via AirPlay. */
    internal val isAirplayStreaming = player.isAirplayStreaming

    /** Emits true when the UI should run in linear playback mode. */
    override val requiresLinearPlayback = isLive.safeCombine(isLiveBufferEnabled)
        .map { (isLive, isLiveBufferEnabled) -> isLive && !isLiveBufferEnabled }
        .startWith(true)
        .distinctUntilChanged()
        .shared()

    // The seek bar is hidden when configuration disables it, when playback must be linear, or when
    // the player floats; any one reason is enough.
    internal val isSeekbarHidden = requiresLinearPlayback.safeCombine(player.isFloating)
        .map { (requiresLinearPlayback, isFloatingPlayer) ->
            !playerConfiguration.isSeekbarEnabled() || requiresLinearPlayback || isFloatingPlayer
        }

    /** View model used by the seek bar to report user scrubbing progress. */
    override val seekBar: JasperSeekBarViewModel = overlayViewModelFactory.createSeekBar(isSeekbarHidden)

    // Decides below whether scrubbing is tracked at all.
    private val isMobile = player.platformInformation.platform.isMobile

    // Only mobile platforms follow the seek bar's scrubbing stream; every other platform gets a
    // constant false, so scrubbing never hides controls there. seekBar must be initialized above
    // this line, because properties initialize in declaration order.
    internal val isUserScrubbing = if (isMobile) {
        seekBar.isUserScrubbing
    } else {
        just(false).distinctUntilChanged().shared()
    }

    // Builds its own audio track stream rather than reusing audioTracksState;
    // NoDescribedAudioMapper turns each track list into the unavailability flag.
    private val isDescribedVideoUnavailable: Publisher<Boolean> = player.playerTracks.audioTracks()
        .map(NoDescribedAudioMapper)

    // True for SMALL or MINI views; the web skip icons map it.
    private val isPlayerViewSmall: Publisher<Boolean> = player.playerViewDisplaySize
        .map(SmallOrMiniCheckFunction)

    // True only for MINI views, according to MiniPlayerCheckFunction.
    private val isPlayerViewLarge: Publisher<Boolean> = player.playerViewDisplaySize
        .map(MiniPlayerCheckFunction)

    // The play/pause view model is created on the first read of playPauseButton, so
    // PlayPauseButtonFactory, which receives this, runs then rather than while fields initialize.
    private val playPauseButtonLazy = lazy(PlayPauseButtonFactory(overlayViewModelFactory, this))

    /** View model exposing button state for the play/pause control. */
    override val playPauseButton: JasperPlayPauseButtonViewModel
        get() = playPauseButtonLazy.value

    /** Label used to display the play/pause tooltip. */
    override val playPauseButtonTooltip: LabelViewModel = overlayViewModelFactory.createPlayPauseButtonTooltip()

    /** View model responsible for representing live playback. */
    override val liveIndicator: JasperLiveIndicatorViewModel = overlayViewModelFactory.createLiveIndicator(isUserScrubbing)

    /** Panel button view model showing the given content information. */
    override val infoButton: JasperPanelButtonViewModel = overlayViewModelFactory.createInfoButton(isUserScrubbing)

    /** Content title label. */
    override val contentTitle: LabelViewModel = label(
        TitleLabelConfigurator(
            contentMetadata,
            this,
            controlsShouldBeAccessible,
            i18n
        )
    )

    /** Content main title label. */
    override val contentMainTitle: LabelViewModel = label(
        MainTitleLabelConfigurator(
            contentMetadata,
            this,
            controlsShouldBeAccessible
        )
    )

    /** Content series subtitle label. */
    override val contentSeriesSubtitle: LabelViewModel = label(
        SubtitleLabelConfigurator(
            contentMetadata,
            this,
            controlsShouldBeAccessible,
            i18n
        )
    )

    /** View model describing the fullscreen toggle button. */
    override val fullscreenButton = button(
        FullscreenButtonConfigurator(
            i18n,
            this,
            controlsShouldBeAccessible,
        )
    )

    /** Indicates whether skip buttons are hidden (linear playback, ended playback or scrubbing outside the web). */
    internal val areSkipButtonsHidden = requiresLinearPlayback.safeCombine(
        isUserScrubbing,
        sharedPlayerState,
    )
        .map { (requiresLinearPlayback, isUserScrubbing, playerState) ->
            requiresLinearPlayback || when (playerState) {
                // Ended playback always hides the skip buttons. In any other state they are hidden
                // while the user scrubs, except on the web. For example, PLAYING with scrubbing on
                // a mobile app gives true, and the same on the web gives false. A linear playback
                // requirement overrides both cases.
                JasperPlayerState.ENDED -> true
                else -> (!player.platformInformation.platform.isWeb(false)) && isUserScrubbing
            }
        }
        .startWith(true)
        .distinctUntilChanged()

    // When the configuration disables forward seeking, the button is permanently hidden; otherwise
    // it follows the shared skip visibility.
    private val isSkipForwardHidden = if (playerConfiguration.isSeekForwardEnabled()) {
        areSkipButtonsHidden
    } else {
        just(true)
    }

    /** Button view model triggering a forward seek. */
    internal val _skipForwardButton: MutableButtonViewModel = button {
        // On the web the icon depends on whether the view is small or mini; other platforms use a
        // fixed normal/highlighted pair.
        imageResource = if (player.platformInformation.platform.isWeb(false)) {
            isPlayerViewSmall.map(SkipForwardImageMapper)
        } else {
            just(
                StateSelector(
                    JasperImageResource.SKIP_FORWARD_BUTTON,
                    JasperImageResource.SKIP_FORWARD_BUTTON_HIGHLIGHTED,
                )
            )
        }
        // The click handler receives the overlay view model, which it needs to reach the player.
        action = just(ViewModelAction(SkipForwardClickHandler(this@JasperControlOverlayViewModelImpl)))
        hidden = isSkipForwardHidden
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_FORWARD_BUTTON))
        // accessibilityElement reads the hidden property assigned just above. Assigning hidden
        // after this line would bind accessibility to the earlier hidden value instead.
        accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
    }

    // Exposes the same instance through the interface, so reads of either name see the same state.
    override val skipForwardButton: MutableButtonViewModel = _skipForwardButton

    // The mirror of the forward rule: disabled backward seeking means the button is always hidden.
    private val isSkipBackwardHidden = if (!playerConfiguration.isSeekBackwardEnabled()) {
        just(true)
    } else {
        areSkipButtonsHidden
    }

    /** Button view model triggering a backward seek. */
    internal val _skipBackwardButton: MutableButtonViewModel = button {
        // Same platform split as the forward button, with backward artwork.
        imageResource = if (player.platformInformation.platform.isWeb(false)) {
            isPlayerViewSmall.map(SkipBackwardImageMapper)
        } else {
            just(
                StateSelector(
                    JasperImageResource.SKIP_BACKWARD_BUTTON,
                    JasperImageResource.SKIP_BACKWARD_BUTTON_HIGHLIGHTED,
                )
            )
        }
        // The backward click handler also receives the overlay view model.
        action = just(ViewModelAction(SkipBackwardHandler(this@JasperControlOverlayViewModelImpl)))
        hidden = isSkipBackwardHidden
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_BACKWARD_BUTTON))
        // Must stay after the hidden assignment, as for the forward button.
        accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
    }

    override val skipBackwardButton: MutableButtonViewModel = _skipBackwardButton

    /** Button view model toggling described video track activation. */
    internal val _describedVideoButton: MutableButtonViewModel = button {
        imageResource = just(
            StateSelector(
                JasperImageResource.DESCRIBED_VIDEO_BUTTON,
                JasperImageResource.DESCRIBED_VIDEO_BUTTON_HIGHLIGHTED,
            )
        )
        action = just(
            ViewModelAction(
                DescribedVideoSubscriber(
                    this@JasperControlOverlayViewModelImpl,
                    userSettingsUseCase,
                )
            )
        )
        // Shown selected only while described video is active and not marked unavailable; an
        // active flag alone is not enough.
        selected = player.isDescribedVideoActive.safeCombine(isDescribedVideoUnavailable)
            .map { (isActive, isUnavailable) -> isActive && !isUnavailable }
        // The label follows the player's active flag, so it always names the opposite action.
        accessibilityLabel = player.isDescribedVideoActive.map(DescribedVideoLabelFunction(i18n))
        // The button can appear only when the brand configuration enables described video and the
        // API configuration uses the playback endpoint; otherwise it is always hidden.
        hidden = if (playerConfiguration.isDescribedVideoEnabled() && player.brandConfiguration.apiConfiguration.shouldUsePlaybackEndpoint) {
            // The triple order here (scrubbing, floating, multiple languages) is the one
            // DescribedVideoAvailabilityFunction receives. isFeatureEnabled is passed as its
            // isControlsHidden, so true keeps the button hidden.
            isUserScrubbing.safeCombine(
                player.isFloating,
                hasMultipleLanguages
            ).switchMap(DescribedVideoAvailabilityFunction(isFeatureEnabled, this@JasperControlOverlayViewModelImpl))
        } else {
            just(true)
        }
        accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
        // Enabled is the inverse of isDescribedVideoUnavailable, so the button can be visible yet
        // disabled.
        enabled = isDescribedVideoUnavailable.reverse()
    }

    override val describedVideoButton: MutableButtonViewModel = _describedVideoButton

    // Counts CONNECTED and CONNECTING as connected, but only when the active cast player is this
    // player. For example, CONNECTING with a matching id gives true, and CONNECTED with another
    // player's id gives false.
    internal val isCastConnected = castRemoteUseCase.castConnectionState.safeCombine(castRemoteUseCase.activePlayerId)
        .map { (state, activePlayerId) ->
            val isConnected = state in listOf(JasperCastState.CONNECTED, JasperCastState.CONNECTING)
            isConnected && activePlayerId.value == player.playerId
        }

    /** Cast button. */
    override val castButton = button(
        CastButtonConfig(
            i18n,
            this,
            controlsShouldBeAccessible,
        )
    )

    /** AirPlay button. */
    override val airplayButton = button(
        AirplayButtonConfigurator(
            i18n,
            this,
            controlsShouldBeAccessible,
        )
    )

    /** Label shown while AirPlay is active to describe the playback destination. */
    override val airplayMessage = label {
        // Each external display value is formatted by AirplayDeviceNameFormatter into the message
        // text.
        text = player.airplayExternalDisplay
            .map(AirplayDeviceNameFormatter(i18n))
        // Visible only while AirPlay streaming is on.
        hidden = isAirplayStreaming.reverse()
        accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
    }

    /** Button that closes the floating player. */
    override val closeFloatPlayerButton = button(
        CloseButtonConfigurer(
            i18n,
            this,
            controlsShouldBeAccessible,
        )
    )

    /** Button that opens the episodes panel. */
    override val episodesButton: MutablePanelButtonViewModel = panelButton(
        EpisodesButtonBuilder(
            i18n,
            currentlyOpenedPanel,
            this,
            controlsShouldBeAccessible,
            overlayActions
        )
    )

    /** Label view model providing the tooltip text for the episodes button. */
    override val episodesButtonTooltip = label(EpisodesTooltipBuilder(i18n))

    /** Loading indicator, hidden depending on the player state and trick play. */
    override val loadingIndicator: MutableViewModel = MutableViewModel().apply {
        // Hidden state is derived from the player state and the trick play stream through
        // PlayerStateFilter; this uses combine rather than safeCombine.
        hidden = sharedPlayerState.combine(player.trickPlay).map(PlayerStateFilter)
        accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
    }

    /** Button toggling closed captions. */
    internal val _closedCaptionsButton: MutableButtonViewModel = button {
        // The selected state mirrors the player's caption flag directly.
        selected = player.closedCaptionsActive
        // The label reads the selected stream assigned above, so selected must be set first.
        accessibilityLabel = selected
            .map(ClosedCaptionsLabelFunction(i18n))
        imageResource = player.closedCaptionsActive.map(ClosedCaptionsSelectorFunction)
        // Each tap starts a fresh snapshot-and-toggle through ClosedCaptionsSubscriber.
        action = just(
            ViewModelAction(
                ClosedCaptionsSubscriber(
                    this@JasperControlOverlayViewModelImpl,
                    userSettingsUseCase,
                )
            )
        )
        // Hidden unless the configuration's closed captions entry is enabled. When enabled,
        // scrubbing, multiple languages, floating, isFeatureEnabled or unavailability hides the
        // button, with updates observed on the UI dispatch queue.
        hidden = if (playerConfiguration?.closedCaptions.isEnabled()) {
            // The triple order here (scrubbing, multiple languages, floating) differs from the
            // described video button, but only the OR of the three is used.
            isUserScrubbing.safeCombine(
                hasMultipleLanguages,
                player.isFloating,
            ).switchMap(ClosedCaptionsAvailabilityFunction(isFeatureEnabled, this@JasperControlOverlayViewModelImpl))
        } else {
            just(true)
        }.observeOn(UIThreadDispatchQueue())
        // Set after hidden, because it reads that property.
        accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
    }

    override val closedCaptionsButton: MutableButtonViewModel = _closedCaptionsButton

    // The factory receives upNextMetadata, authentication state and the callback that restarts
    // playback with another content id.
    override val nextContentButton = button(
        NextContentButtonConfigurator(
            upNextMetadata,
            isAuthenticated, this,
            controlsShouldBeAccessible,
            updateCurrentPlaybackRequestWithContentId
        )
    )

    /** Button view model that restarts playback of the last content. */
    override val watchAgainButton = WatchAgainButtonViewModel().apply {
        // The end screen watch again button, with fixed artwork and white tint in both states.
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON))
        imageResource = just(
            StateSelector(
                JasperImageResource.WATCH_AGAIN_BUTTON,
                JasperImageResource.WATCH_AGAIN_BUTTON_HIGHLIGHTED,
            )
        )
        tintColor = just(
            StateSelector(
                JasperColors.white,
                JasperColors.whiteHighlighted
            )
        )
        action = just(
            ViewModelAction({
                // Restarts the last content and tags the playback session as coming from
                // WATCH_AGAIN.
                player.updateCurrentPlaybackRequestWithLastContentId(
                    JasperPlaybackSessionContext(
                        JasperPlaybackSessionContextComingFrom.WATCH_AGAIN
                    )
                )
            })
        )
        // Visibility combines the shared player state with the watch next strip and up next
        // overlay flags through EndedStateVisibilityMapper.
        hidden = sharedPlayerState.safeCombine(isWatchNextStripHidden, isUpNextOverlayHidden)
            .map(EndedStateVisibilityMapper)
        // Reads the hidden stream assigned just above.
        accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
    }

    /** Volume control view model. */
    override val volumeControl = JasperVolumeControlViewModelImpl(
        isMuted = player.isMuted,
        isWebOnMobile = player.platformInformation.isWebOnMobile,
        currentVolume = player.volume,
        changeVolumeHandler = VolumeChangeHandler(player),
        persistVolumeMuteHandle = VolumeMutedHandler(player),
        userInteractionReference = UserInteractionReference(this),
        i18N = i18n
    )

    /** Label describing the skipping forward action tooltip. */
    override val skipForwardButtonTooltip = label(SkipForwardTooltipBuilder(i18n))

    /** Label describing the skipping backward action tooltip. */
    override val skipBackwardButtonTooltip = label(SkipBackwardTooltipBuilder(i18n))

    /** Label describing the described video action tooltip. */
    override val describedVideoButtonTooltip = label(DescribedVideoTooltipConfigurator(i18n))

    /** Label describing the infobox action tooltip. */
    override val infoButtonTooltip = label(TooltipInfoLabelConfigurator(i18n))

    /** Label describing the fullscreen action tooltip. */
    override val fullScreenButtonTooltip = label {
        text = player.isFullscreen.map(FullScreenTextMapper(i18n))
    }

    /** Label describing the closed captions action tooltip. */
    override val closedCaptionsButtonTooltip = label(ClosedCaptionsTooltipConfigurer(i18n))

    /** Label describing the watch again action tooltip. */
    override val watchAgainButtonTooltip = label(WatchAgainLabelConfigurator(i18n))

    /** Label describing the next content action tooltip. */
    override val nextContentButtonTooltip = label(NextContentLabelConfigurator(i18n))

    /** Label describing the language panel action tooltip. */
    override val languageButtonTooltip = label(LanguageTooltipBinder(i18n))

    /** Label describing the cast action tooltip. */
    override val castButtonTooltip = label(CastTooltipLabelConfigurer(i18n))

    /** Button that toggles picture-in-picture mode. */
    override val pictureInPictureButton: ButtonViewModel = button(PictureInPictureButtonConfigurer(i18n, this, controlsShouldBeAccessible))

    /** Label describing the picture-in-picture action tooltip. */
    override val pictureInPictureButtonTooltip = label(PipTooltipLabelConfigurer(i18n))

    /** Button that opens the settings panel. */
    override val settingsButton: MutablePanelButtonViewModel = panelButton(
        SettingsButtonConfigurator(
            i18n,
            currentlyOpenedPanel,
            isSettingsMenuEmpty,
            controlsShouldBeAccessible,
            this,
            overlayActions
        )
    )

    /** Label describing the settings action tooltip. */
    override val settingsButtonTooltip = label(SettingsTooltipConfigurator(i18n))

    /** Share button. */
    internal val _shareButton: MutableButtonViewModel = button(
        ShareButtonConfigurator(
            i18n,
            this,
            controlsShouldBeAccessible,
            currentlyOpenedPanel,
            overlayActions
        )
    )

    // Exposes the same share button instance built above.
    override val shareButton: MutableButtonViewModel = _shareButton

    /** Label describing the share action tooltip. */
    override val shareButtonTooltip = label(ShareTooltipConfigurator(i18n))

    /** Button that toggles the zoom display mode. */
    override val displayModeButton = button {
        // Selection combines the local zoom state with the fullscreen stream through
        // BothTruePredicate.
        selected = zoomState.safeCombine(isFullscreen).map(BothTruePredicate)
        // The label is derived from the selected stream, so it updates whenever zoom or fullscreen
        // changes.
        accessibilityLabel = selected
            .map(ZoomLabelMapper(i18n))
        // When zoom is enabled, visibility switches to a new stream from ZoomVisibilityMapper on
        // each scrubbing change; when it is disabled, the button is always hidden. Updates are
        // observed on the UI dispatch queue.
        hidden = if (playerConfiguration.isZoomEnabled()) {
            isUserScrubbing.switchMap(ZoomVisibilityMapper(this@JasperControlOverlayViewModelImpl))
        } else {
            just(true)
        }.observeOn(UIThreadDispatchQueue())
        // Placed after hidden because it reads it.
        accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
        // The icon follows the selected stream.
        imageResource = selected.map(ZoomIconMapper)
        // ZoomActionHandler receives the overlay view model, which holds zoomState.
        action = just(ViewModelAction(ZoomActionHandler(this@JasperControlOverlayViewModelImpl)))
    }

    /** Back button. */
    override val backButton = button(
        BackButtonConfigurator(
            i18n,
            this,
            controlsShouldBeAccessible
        )
    )

    // Combines player state, both skip visibility streams and the linear requirement;
    // distinctUntilChanged runs before ControlsListMapper, so an identical tuple does not rebuild
    // the control list.
    override val remoteControls: Publisher<List<JasperPlayerControl>> = sharedPlayerState.safeCombine(
        isSkipForwardHidden,
        isSkipBackwardHidden,
        requiresLinearPlayback,
    )
        .distinctUntilChanged()
        .map(ControlsListMapper)

    // Evaluated once at construction from the configuration captured at that time.
    override val isCustomBrandZoneVisible: Publisher<Boolean> = just(playerConfiguration.isCustomBrandOverlayZoneEnabled())

    /** Button that opens the language panel. */
    override val languageButton: MutablePanelButtonViewModel = panelButton(
        LanguageButtonBinder(
            i18n,
            currentlyOpenedPanel,
            this,
            controlsShouldBeAccessible,
            overlayActions,
            isFeatureEnabled
        )
    )

    // Used by the caption and described video toggles. It notifies the action delegate before
    // forwarding the interaction to the player.
    internal fun handleUserInteraction(userInteraction: JasperUserInteraction) {
        actionDelegate.onPlayerInteraction()
        player.onUserInteraction(userInteraction)
    }

    /** Delegates the scrubbing monitoring to the seek bar. */
    fun startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager: CancellableManager) {
        // The caller's CancellableManager is passed through, so it owns the subscriptions that
        // monitoring creates.
        seekBar.startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager)
    }

    companion object
}
