/*
 * Builds the player screen's view model. From one player and one dependency provider it derives
 * shared reactive streams, such as end content, up next and minimized-player visibility,
 * panel-open state and controls-hidden, and hands them to the many overlay components it
 * constructs. Properties are initialized in declaration order, so an eager component can only read
 * streams declared above it, while lazy components are built on first read. Listing lazy
 * components in lifecycleAwareComponents builds them during construction. Which panel is open
 * lives in the single currentlyOpenedPanel subject. Most openers read its value, close that panel,
 * ask the navigation delegate to show the new one and store the new value, and closers reset it to
 * NONE in the delegate's animation callback.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.advertising.impl.JasperAdExclusionRulesHelper
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUpNextConfiguration
import ca.zenvazo.jasper.api.config.models.getAdvancedSettingsAvailabilityOrDefault
import ca.zenvazo.jasper.api.config.models.getLoadingIndicatorDisplayDelayInMillisecondsOrDefault
import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.i18n.ErrorMessagesImpl
import ca.zenvazo.jasper.player.ContinuousPlaybackTracker
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.KorePlayerViewModelProperties
import ca.zenvazo.jasper.player.manager.UpNextManager
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.PreviewContentMetadata
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.player.monitor.impl.UserScrubbingMonitorImpl
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperFocusDelegate
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.base.JasperTvRemoteAction
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModelNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.PlayerStartedPlayingContentDispatcher
import ca.zenvazo.jasper.viewmodels.player.advertising.impl.BannerAdOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.advertising.impl.PauseAdOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.backgroundimage.JasperLiveBackgroundOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.blackout.impl.BlackoutOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksComponent
import ca.zenvazo.jasper.viewmodels.player.breaks.impl.SkipBreaksComponentImpl
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl.ContentSwitcherOverlayComponentDependenciesProviderImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.FeedbackActionImageViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.ControlActionDelegateImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.ControlOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.FeedbackActionDelegateImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.JasperPlayerOverlayEvent
import ca.zenvazo.jasper.viewmodels.player.debug.impl.DebugOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.error.impl.ErrorOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.info.impl.InfoOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl.KeyboardShortcutsHelperImpl
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl.KeyboardShortcutsViewModelDependenciesProviderImpl
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl.KeyboardShortcutsViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.language.impl.LanguageOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.language.impl.LanguageOverlayViewModelDependenciesProviderImpl
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl.MinimizedPlayerOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.AccessibilityOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.EndScreenOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.LoadingOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.performance.impl.PerformanceOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.popup.ConfirmationPopupViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.popup.JasperPopUpType
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.preview.impl.PreviewOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandlerType
import ca.zenvazo.jasper.viewmodels.player.remote.TvRemoteHandler
import ca.zenvazo.jasper.viewmodels.player.remote.impl.TvOverlaySecretHandlerImpl
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsComponent
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.settings.impl.SettingsViewModelDependenciesProviderImpl
import ca.zenvazo.jasper.viewmodels.player.stall.JasperStallRecoveryComponent
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperTextTrackStylingModalComponent
import ca.zenvazo.jasper.viewmodels.player.toast.impl.ToastOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelsComponent
import ca.zenvazo.jasper.viewmodels.player.upnext.impl.UpNextOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.texttrack.impl.ClosedCaptionsViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.backgroundimage.impl.LiveBackgroundOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl.ContentSwitcherOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.settings.impl.SettingsComponentImpl
import ca.zenvazo.jasper.viewmodels.player.stall.impl.StallRecoveryComponentImpl
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.impl.TextTrackStylingModalComponentImpl
import ca.zenvazo.jasper.viewmodels.player.tv.settings.impl.TvPanelsComponentImpl
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import org.reactivestreams.Publisher

/**
 * Acts as the player view model, as the overlay actions that components call back into, and as a
 * focus delegate, so it passes itself to many components as their action target. When
 * navigationDelegate is null, every panel, popup, toast, ad and Wi-Fi setting action returns
 * without effect. When focusDelegate is null, focus updates are dropped. userScrubbingMonitor
 * defaults to a new UserScrubbingMonitorImpl, and that one instance feeds the up next, controls,
 * skip-breaks, pause-ad and TV remote handler streams.
 */
internal class PlayerViewModelImpl(
    player: JasperKorePlayer,
    private val viewModelProperties: KorePlayerViewModelProperties,
    private val dependencyProvider: KorePlayerDependencyProvider,
    backendConfiguration: JasperBackendConfiguration,
    continuousPlaybackTracker: ContinuousPlaybackTracker,
    private val cancellableManager: CancellableManager,
    private val userInteractionMonitor: UserInteractionMonitor,
    private val userScrubbingMonitor: UserScrubbingMonitor = UserScrubbingMonitorImpl(),
    private val navigationDelegate: JasperPlayerViewModelNavigationDelegate?,
    private val focusDelegate: JasperFocusDelegate?
) : MutableViewModel(), JasperPlayerViewModel, JasperOverlayActions, JasperFocusDelegate {

    private val player: JasperKorePlayer = player

    private var contentSwitcherOpenRequested = false

    /**
     * Set only when opening the info panel on WEB_TV or ANDROID_TV paused content that was playing
     * and not live. Closing info on those platforms resumes playback only if this is set, then
     * clears it, so content the user paused is left paused.
     */
    private var infoPanelPausedPlayback = false

    /**
     * Set when opening the TV captions styler paused content that was playing and not live.
     * closeTvCaptionsStyler clears it and calls play. Unlike the info flag, it is set and checked
     * on any platform.
     */
    private var captionsStylerPausedPlayback = false

    /**
     * Supplies isPauseAdLoaded to the TV remote handler. The debug, banner-ad and pause-ad
     * components get the same use case through dependencyProvider.
     */
    internal val displayAdsUseCase: DisplayAdsUseCase = dependencyProvider.displayAdsUseCase
    /**
     * Its display-type and view-type streams drive the up next, minimized player and end screen
     * overlays, and the display type also decides upNextOverlayState below.
     */
    internal val upNextManager: UpNextManager = dependencyProvider.upNextManager

    /**
     * One dispatcher built from the player state. Its publisher goes to the loading, minimized,
     * end screen, buffering, controls, skip-breaks and TV remote components and to panelOpenState,
     * so all of them read the same publisher.
     */
    private val playerStartedPlayingContent = PlayerStartedPlayingContentDispatcher(player.playerState)
        .playerStartedPlayingContent

    /**
     * True only while the player state is ENDED; the up next, minimized player and accessibility
     * overlays read it.
     */
    private val playerStateMapped = player.playerState.map { it == JasperPlayerState.ENDED }

    /**
     * True only while the player state is PLAYING; only the accessibility overlay reads it.
     */
    private val playerStateMappedAlt = player.playerState.map { it == JasperPlayerState.PLAYING }

    /**
     * Starts at NONE. Openers store their panel after closing the previous one. Closers store NONE
     * only inside the delegate's animation callback, so while a close animation runs, the old
     * panel is still reported.
     */
    override val currentlyOpenedPanel: BehaviorSubject<JasperPanel> = Publishers.behaviorSubject(JasperPanel.NONE)

    /**
     * Becomes true as soon as the web captions styling modal is requested and false only after its
     * close animation ends. The controls and pause-ad overlays read it.
     */
    override val isTextTrackStylingModalOpen: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * Equal consecutive items are dropped before sharing, so endContentState, upNextOverlayState
     * and the minimized player context all hang off one de-duplicated upstream.
     */
    private val endContentItem = viewModelProperties.endContentItem.distinctUntilChanged().shared()

    /**
     * Repeated equal sizes are dropped; the skip-breaks component reads this same stream.
     */
    override val playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize> =
        player.playerViewDisplaySize.distinctUntilChanged()

    /**
     * Starts false so readers have a value before any CSAI event. After that it is true whenever
     * the latest event is non-null, with each event mapped to exactly one flag. Only the minimized
     * player context reads it.
     */
    private val csaiAdState = player.csaiAdEvent.switchMap { csaiAdEvent ->
        Publishers.just(csaiAdEvent != null)
    }.startWith(false)

    /**
     * The up next content when the end content item is one, else empty. The up next, end screen
     * and control overlays read it as their up next metadata.
     */
    private val endContentState = endContentItem
        .map { JasperOptional((it as? EndContentItem.UpNextContentItem)?.contentItem) }
        .shared()
        .distinctUntilChanged()

    /**
     * True while the up next content needs an account the user is not signed in with; the
     * overlays read it as upNextRequiresSignIn.
     */
    private val endContentStateDistinct = endContentState
        .safeCombine(dependencyProvider.authenticationUseCase.isAuthenticated)
        .map { (upNext, isAuthenticated) -> upNext.value?.requiresAuthentication == true && !isAuthenticated }
        .distinctUntilChanged()

    /**
     * True only when the up next display type is PIP and an end content item exists. For example,
     * PIP with a null end item gives false, as does any other display type with an item. Shared
     * and de-duplicated, it feeds the up next and end screen overlays.
     */
    private val upNextOverlayState = endContentItem.safeCombine(upNextManager.upNextDisplayType)
        .map { (endContentItem, upNextDisplayType) ->
            upNextDisplayType == JasperUpNextDisplayType.PIP && endContentItem != null
        }
        .shared()
        .distinctUntilChanged()

    /**
     * The debug and performance handlers share the cancellable manager and the advanced-settings
     * availability taken from player configuration. The same two instances are handed to the
     * loading overlay, the error overlay and the TV remote handler.
     */
    private val debugSecretHandler = TvOverlaySecretHandlerImpl(
        cancellableManager,
        player.configuration.playerConfiguration.getAdvancedSettingsAvailabilityOrDefault(),
        TvOverlaySecretHandlerType.DEBUG
    )

    private val performanceSecretHandler = TvOverlaySecretHandlerImpl(
        cancellableManager,
        player.configuration.playerConfiguration.getAdvancedSettingsAvailabilityOrDefault(),
        TvOverlaySecretHandlerType.PERFORMANCE
    )

    /**
     * Receives the panel subject and this view model as its actions target. User interactions
     * reach the monitor through a bound reference to onUserInteraction.
     */
    override val languageOverlayComponent: LanguageOverlayComponentImpl = LanguageOverlayComponentImpl(
        dependencyProvider.i18n,
        player.configuration,
        LanguageOverlayViewModelDependenciesProviderImpl(
            player,
            dependencyProvider.userSettingsUseCase,
            userInteractionMonitor::onUserInteraction,
            dependencyProvider.playbackLanguageProvider
        ),
        currentlyOpenedPanel,
        this
    )

    /**
     * Gets the invalid-season-trim flag from player configuration, the fullscreen and
     * picture-in-picture streams, and the panel subject, and reports user interactions through the
     * monitor.
     */
    override val infoOverlayComponent: InfoOverlayComponentImpl = InfoOverlayComponentImpl(
        dependencyProvider.i18n,
        player.configuration,
        player.contentMetadata,
        player.configuration.playerConfiguration.isInvalidSeasonTrimEnabled(),
        player.isFullscreen,
        player.isPictureInPictureActive,
        dependencyProvider.platformInformation.platform,
        currentlyOpenedPanel,
        this,
        userInteractionMonitor::onUserInteraction,
        dependencyProvider.brandImageFlowResourceProvider
    )

    /**
     * Loading-timeout and started-playing streams decide its state. Its back action is
     * navigateBack, which records a Back interaction before asking the player to go back.
     */
    override val loadingOverlayComponent: LoadingOverlayComponentImpl = LoadingOverlayComponentImpl(
        dependencyProvider.i18n,
        cancellableManager,
        player,
        userInteractionMonitor,
        playerStartedPlayingContent,
        dependencyProvider.loadingTimeoutMonitor.loadingTimeoutReached,
        player.isPictureInPictureActive,
        this::navigateBack,
        debugSecretHandler,
        performanceSecretHandler
    )

    /**
     * ErrorMessagesImpl is built here from the UI language, i18n and the error configuration
     * mapper. That same mapper is also passed to the overlay directly.
     */
    override val errorOverlayComponent: ErrorOverlayComponentImpl = ErrorOverlayComponentImpl(
        dependencyProvider.i18n,
        player,
        cancellableManager,
        ErrorMessagesImpl(
            dependencyProvider.uiLanguage,
            dependencyProvider.i18n,
            dependencyProvider.errorConfigurationMapperUseCase
        ),
        this,
        debugSecretHandler,
        performanceSecretHandler,
        userInteractionMonitor,
        dependencyProvider.errorConfigurationMapperUseCase
    )

    override val debugOverlayComponent: DebugOverlayComponentImpl = DebugOverlayComponentImpl(
        player,
        dependencyProvider.platformConfigurationUseCase.versionName,
        dependencyProvider.i18n,
        dependencyProvider.clipboardUseCase,
        dependencyProvider.toastUseCase,
        dependencyProvider.instanceSnapshotManagementUseCase,
        backendConfiguration,
        dependencyProvider.displayAdsUseCase,
        dependencyProvider.gamAdsUseCase,
        dependencyProvider.configurationExplorerUseCase,
        userInteractionMonitor,
        dependencyProvider.watchPreferencesUseCase
    )

    /**
     * Null interactions and null playback restrictions are filtered out before reaching the
     * overlay. The UHD configuration is null whenever the player configuration itself is null.
     */
    override val performanceOverlayComponent: PerformanceOverlayComponentImpl = PerformanceOverlayComponentImpl(
        dependencyProvider.i18n,
        FoundationConfiguration.timerFactory,
        dependencyProvider.uiLanguage,
        player.performanceOverlayVisible,
        dependencyProvider.platformConfigurationUseCase.versionName,
        dependencyProvider.platformInformation,
        player.playerState,
        userInteractionMonitor.userInteractionPublisher.filterNotNull(),
        dependencyProvider.memoryTracker,
        dependencyProvider.videoQualityTracker,
        player.selectedVideoTrack,
        player.selectedAudioTrack,
        player.selectedTextTrack,
        player.playbackPerformanceRestrictions.filterNotNull(),
        player.playerViewSize,
        player.supportedHDRFormat,
        player.configuration.playerConfiguration?.uhdConfiguration
    )

    /**
     * Receives the current blackout stream from the view model properties alongside the player and
     * interaction monitor.
     */
    override val blackoutOverlayComponent: BlackoutOverlayComponentImpl = BlackoutOverlayComponentImpl(
        player,
        userInteractionMonitor,
        viewModelProperties.currentBlackout,
        dependencyProvider.i18n
    )

    /**
     * Built on first read only, and not in lifecycleAwareComponents, so it gets no
     * onFirstPresentation call from here.
     */
    override val liveBackgroundOverlayComponent: JasperLiveBackgroundOverlayComponent by lazy {
        LiveBackgroundOverlayComponentImpl(
            thumbnailUrl = viewModelProperties.currentThumbnailImageUrl,
            playerState = player.playerState,
            requiresLinearPlayback = player.requiresLinearPlayback,
            isPictureInPictureActive = player.isPictureInPictureActive,
            brandImageFlowProvider = dependencyProvider.brandImageFlowResourceProvider
        )
    }

    /**
     * If the player configuration or its up next section is missing, the DEFAULT up next
     * configuration is used, and related content is off when unset. Choosing an item calls the
     * player's setPlaybackRequestWithContentId, and the close callback closes whichever panel is
     * open through closeOpenedPanel.
     */
    override val upNextOverlayComponent: UpNextOverlayComponentImpl = UpNextOverlayComponentImpl(
        dependencyProvider.i18n,
        endContentState,
        endContentStateDistinct,
        player.configuration.playerConfiguration?.upNext ?: JasperBrandPlayerUpNextConfiguration.DEFAULT,
        upNextManager.upNextViewType,
        player.configuration.playerConfiguration?.relatedContentEnabled ?: false,
        player.playerState,
        playerStateMapped,
        player.contentMetadata,
        player.roundedNetTimestamp.filterNotNull(),
        player.isPictureInPictureActive,
        player.platformInformation.platform,
        player::setPlaybackRequestWithContentId,
        { closeOpenedPanel() },
        upNextManager.upNextDisplayType,
        player.assetDuration,
        userInteractionMonitor::onUserInteraction,
        userScrubbingMonitor.isUserScrubbing,
        dependencyProvider.accessibilityUseCase.isAccessibilityActive,
        upNextOverlayState,
        dependencyProvider.upNextHasBeenAccepted,
        dependencyProvider.brandImageFlowResourceProvider
    )

    /**
     * The context receives only non-null end content items, the same DEFAULT fallback for up next
     * configuration as the up next overlay, and the back-arrow flag from player configuration.
     */
    override val minimizedPlayerOverlayComponent: MinimizedPlayerOverlayComponentImpl = MinimizedPlayerOverlayComponentImpl(
        dependencyProvider.i18n,
        MinimizedPlayerOverlayContext(
            endContentItem.filterNotNull(),
            player,
            userInteractionMonitor,
            csaiAdState,
            dependencyProvider.accessibilityUseCase.isAccessibilityActive,
            dependencyProvider.authenticationUseCase.isAuthenticated,
            playerStateMapped,
            playerStartedPlayingContent,
            player.configuration.playerConfiguration?.upNext ?: JasperBrandPlayerUpNextConfiguration.DEFAULT,
            upNextManager.upNextDisplayType,
            player.configuration.playerConfiguration.isBackArrowEnabled(),
            upNextManager.upNextViewType,
            player::setPlaybackRequestWithContentId
        ),
        cancellableManager
    )

    /**
     * Starts with OVERLAY_INTERACTION. The control action delegate and the controls overlay hold
     * this same subject.
     */
    private val overlayEvent: BehaviorSubject<JasperPlayerOverlayEvent> =
        Publishers.behaviorSubject(JasperPlayerOverlayEvent.OVERLAY_INTERACTION)

    /**
     * Receives this view model twice and the shouldPlayWhenResuming stream. The one instance is
     * shared by the settings dependencies, end screen, buffering indicator and controls overlay.
     */
    private val controlActionDelegate = ControlActionDelegateImpl(
        player,
        userInteractionMonitor,
        dependencyProvider.userSettingsUseCase,
        dependencyProvider.castRemoteUseCase,
        currentlyOpenedPanel,
        this,
        this,
        overlayEvent,
        player.shouldPlayWhenResuming,
        cancellableManager
    )

    /**
     * One provider backs the settings component, the TV panels and the controls overlay's
     * isSettingsEmpty flag, and it forwards to the shared control action delegate.
     */
    private val settingsDependencies = SettingsViewModelDependenciesProviderImpl(
        player,
        userInteractionMonitor,
        this,
        dependencyProvider.clipboardUseCase,
        player.platformInformation.platform.isWeb(false),
        controlActionDelegate
    )

    /**
     * Lazy, but the TV panels component reads it. On platforms where platform.isTv holds, TV
     * panels are built during construction through lifecycleAwareComponents, and this is built
     * with them.
     */
    override val settingsComponent: JasperSettingsComponent by lazy {
        SettingsComponentImpl(
            i18N = dependencyProvider.i18n,
            settingsDependencies = settingsDependencies
        )
    }

    /**
     * Shared so the overlay state, panel state, end screen, controls, pause ad and TV remote
     * handler read one subscription to the up next view model's hidden stream.
     */
    private val upNextHidden = upNextOverlayComponent.viewModel.hidden.shared()

    /**
     * Follows the hidden stream of the latest minimized-player view model. When that view model
     * holds no value, the minimized player counts as hidden (true).
     */
    private val minimizedPlayerHidden = minimizedPlayerOverlayComponent.viewModel.switchMap { it.value?.hidden ?: Publishers.just(true) }

    /**
     * True when any panel is open or up next is showing. For example, panel NONE with up next
     * hidden gives false, and panel INFO with up next hidden gives true. Only the accessibility
     * overlay reads it.
     */
    private val overlayCombinedState = currentlyOpenedPanel.safeCombine(upNextHidden)
        .map { (openedPanel, isUpNextHidden) -> openedPanel != JasperPanel.NONE || !isUpNextHidden }
        .distinctUntilChanged()

    /**
     * Like overlayCombinedState, but a showing up next counts only once content has started
     * playing. For example, up next visible, not started and panel NONE gives false.
     * startWith(false) supplies a value before all three sources have emitted. Sharing lets the
     * buffering indicator, controls and accessibility overlays use one subscription.
     */
    private val panelOpenState = upNextHidden.safeCombine(playerStartedPlayingContent, currentlyOpenedPanel)
        .map { (isUpNextHidden, hasStartedPlayingContent, openedPanel) ->
            openedPanel != JasperPanel.NONE || (!isUpNextHidden && hasStartedPlayingContent)
        }
        .distinctUntilChanged()
        .startWith(false)
        .shared()

    /**
     * Gets related content items, the thumbnail URL, the up next hidden and overlay-state streams,
     * and navigateBack as its back action.
     */
    override val endScreenOverlayComponent: EndScreenOverlayComponentImpl = EndScreenOverlayComponentImpl(
        dependencyProvider.i18n,
        viewModelProperties.relatedContentItems,
        endContentState,
        viewModelProperties.currentThumbnailImageUrl,
        player,
        userInteractionMonitor,
        dependencyProvider.platformInformation.platform,
        playerStartedPlayingContent,
        upNextHidden,
        this::navigateBack,
        upNextManager.upNextDisplayType,
        upNextOverlayState,
        controlActionDelegate,
        dependencyProvider.brandImageFlowResourceProvider
    )

    /**
     * Both hidden streams are read only by the controls overlay.
     */
    private val endScreenHidden = endScreenOverlayComponent.viewModel.hidden
    private val watchNextStripHidden = endScreenOverlayComponent.viewModel.watchNextStrip.hidden

    /**
     * 15000 ms, that is 15 s, while accessibility is active, otherwise 5000 ms. The TV remote
     * handler and the controls overlay both read it.
     */
    override val overlayVisibilityDurationInMilliseconds: Publisher<Duration> =
        dependencyProvider.accessibilityUseCase.isAccessibilityActive.map { isAccessibilityActive ->
            (if (isAccessibilityActive) 15000 else 5000).milliseconds
        }

    /**
     * Lazy, but the controls overlay reads isTvOverlayHidden during construction, so the handler
     * is built at that point. Its forward, rewind and focus actions wrap this view model.
     */
    private val tvRemoteHandler by lazy {
        TvRemoteHandler(
            korePlayerEngine = player,
            cancellableManager = cancellableManager,
            isUpNextOverlayHidden = upNextHidden,
            isMinimizedPlayerOverlayHidden = minimizedPlayerHidden,
            isUserScrubbing = userScrubbingMonitor.isUserScrubbing,
            overlayVisibilityDuration = overlayVisibilityDurationInMilliseconds,
            timerFactory = FoundationConfiguration.timerFactory,
            forwardAction = TvForwardMediaAction(this),
            rewindAction = TvRewindMediaAction(this),
            updateFocus = ForceFocusUpdateAction(this),
            currentlyOpenedPanel = currentlyOpenedPanel,
            isPauseAdLoaded = displayAdsUseCase.isPauseAdLoaded,
            overlayActions = this,
            userInteractionMonitor = userInteractionMonitor,
            playerStartedPlayingContent = playerStartedPlayingContent,
            tvDebugOverlaySecretHandler = debugSecretHandler,
            tvPerformanceOverlaySecretHandler = performanceSecretHandler
        )
    }

    /**
     * Exposes the handler's remote action stream.
     */
    override val tvRemoteAction: JasperViewModelTvAction<JasperTvRemoteAction> by lazy {
        tvRemoteHandler.remoteAction
    }

    /**
     * On platforms where platform.isTv holds, it is built during construction through
     * lifecycleAwareComponents. Each close action passes null, so only the subject reset runs
     * after the animation.
     */
    override val tvPanelsComponent: JasperTvPanelsComponent by lazy {
        TvPanelsComponentImpl(
            i18n = dependencyProvider.i18n,
            player = player,
            userSettingsUseCase = dependencyProvider.userSettingsUseCase,
            settingsDependencies = settingsDependencies,
            playbackLanguageProvider = dependencyProvider.playbackLanguageProvider,
            settingsComponent = settingsComponent,
            closeAudioPanelAction = { closeAudioTvPanel(null) },
            closeTextTrackPanelAction = { closeClosedCaptionsTvPanel(null) },
            closePlaybackSpeedPanelAction = { closePlaybackSpeedTvPanel(null) },
            onUserInteraction = UserInteractionForwarder(userInteractionMonitor)
        )
    }

    /**
     * One delegate is shared by the feedback image view model and the buffering indicator.
     */
    private val feedbackActionDelegate = FeedbackActionDelegateImpl()

    override val feedbackActionImageViewModel: FeedbackActionImageViewModelImpl = FeedbackActionImageViewModelImpl(
        feedbackActionDelegate,
        cancellableManager
    )

    /**
     * Shared so the buffering indicator and the controls overlay use one subscription.
     */
    private val feedbackActionHidden = feedbackActionImageViewModel.hidden.shared()

    /**
     * Combines the player state, the minimized-player hidden flag, the configured
     * loading-indicator delay (or its default), panelOpenState and the play/pause toggle
     * interaction stream to decide when to show.
     */
    override val bufferingIndicatorViewModel: BufferingIndicatorViewModelImpl = BufferingIndicatorViewModelImpl(
        player.playerState,
        minimizedPlayerHidden,
        player.configuration.playerConfiguration.getLoadingIndicatorDisplayDelayInMillisecondsOrDefault(),
        FoundationConfiguration.timerFactory,
        playerStartedPlayingContent,
        panelOpenState,
        player.nextUserInteractionOnTogglePlayPause,
        feedbackActionHidden,
        player.platformInformation.platform,
        player.requiresLinearPlayback,
        controlActionDelegate,
        feedbackActionDelegate
    )

    private val bufferingIndicatorHidden = bufferingIndicatorViewModel.hidden

    /**
     * Receives the hidden streams of the end screen, watch-next strip, up next, minimized player,
     * buffering indicator and feedback image to decide its own visibility. The platform is passed
     * as a lambda, so it is read again on each call.
     */
    override val controlOverlayComponent: ControlOverlayComponentImpl = ControlOverlayComponentImpl(
        dependencyProvider.i18n,
        player,
        userInteractionMonitor,
        dependencyProvider,
        cancellableManager,
        endScreenHidden,
        watchNextStripHidden,
        upNextHidden,
        minimizedPlayerHidden,
        bufferingIndicatorHidden,
        feedbackActionHidden,
        panelOpenState,
        endContentState,
        endContentStateDistinct,
        currentlyOpenedPanel,
        playerStartedPlayingContent,
        player.requiresLinearPlayback,
        settingsDependencies.isSettingsEmpty,
        isTextTrackStylingModalOpen,
        tvRemoteHandler.isTvOverlayHidden,
        overlayVisibilityDurationInMilliseconds,
        userScrubbingMonitor,
        overlayEvent,
        controlActionDelegate,
        { dependencyProvider.platformInformation.platform }
    )

    /**
     * TV platforms read the TV controls' hidden flag, and mobile and web read the regular one.
     * UNINITIALIZED gives a stream that never emits, so skip breaks, banner ad and pause ad get no
     * value from it.
     */
    private val controlHidden: Publisher<Boolean> =
        when (player.platformInformation.platform) {
            JasperPlatform.TVOS, JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV -> controlOverlayComponent.tvViewModel.hidden
            JasperPlatform.IOS, JasperPlatform.WEB, JasperPlatform.ANDROID -> controlOverlayComponent.viewModel.hidden
            JasperPlatform.UNINITIALIZED -> Publishers.never()
        }

    /**
     * De-duplicated stall state. Skip breaks reads its retry flag, and stall recovery reads the
     * whole state.
     */
    private val playerStallState = dependencyProvider.playbackStallRecoveryMonitor.playerStallState.distinctUntilChanged()

    /**
     * The skip-breaks configuration has no hide delay; the skip button hides after the same 5 s
     * the controls overlay stays visible.
     */
    override val skipBreaksComponent: JasperSkipBreaksComponent by lazy {
        // Built during construction because lifecycleAwareComponents lists it. The ads-or-error
        // flag is true while the state is an ad state or ERROR, and the retry flag is derived from
        // the stall state.
        SkipBreaksComponentImpl(
            platform = dependencyProvider.platformInformation.platform,
            breaks = player.breaks,
            i18n = dependencyProvider.i18n,
            playerStartedPlayingContent = playerStartedPlayingContent,
            playheadPosition = player.roundedNetTimestamp.filterNotNull(),
            controlsOverlayHidden = controlHidden,
            currentlyOpenedPanel = currentlyOpenedPanel,
            updateFocus = ForceFocusUpdateAction(this),
            isUserScrubbing = userScrubbingMonitor.isUserScrubbing,
            hideDelay = 5.seconds,
            isPictureInPictureActive = player.isPictureInPictureActive,
            isFloating = player.isFloating,
            playerViewDisplaySize = playerViewDisplaySize,
            isPlayingAdsOrInError = player.playerState.map { it.isPlayingAd() || it == JasperPlayerState.ERROR },
            isAccessibilityActive = dependencyProvider.accessibilityUseCase.isAccessibilityActive,
            seekAction = SkipBreakAction(player),
            forwardSkipBreakOverlayRemoteActionToParent = SkipBreakOverlayRemoteHandler(tvRemoteHandler),
            playerState = player.playerState,
            isPlayerStalledAndCanBeRetried = playerStallState.map { it.isPlayerStalledAndCanBeRetried }
        )
    }

    /**
     * Built on first read only and not in lifecycleAwareComponents. Its stall action and
     * interaction forwarder wrap this view model and the monitor.
     */
    override val stallRecoveryComponent: JasperStallRecoveryComponent by lazy {
        StallRecoveryComponentImpl(
            i18N = dependencyProvider.i18n,
            platform = dependencyProvider.platformInformation.platform,
            playerStallState = playerStallState,
            currentlyOpenedPanel = currentlyOpenedPanel,
            onStallAction = StallActionHandler(this),
            onUserInteraction = UserInteractionForwarder(userInteractionMonitor)
        )
    }

    /**
     * May pause the player through player::pause. Its close callback calls closeBannerAd with no
     * argument, which reaches the navigation delegate only when one exists.
     */
    override val bannerAdOverlayComponent: BannerAdOverlayComponentImpl = BannerAdOverlayComponentImpl(
        dependencyProvider.i18n,
        player.configuration,
        player.contentMetadata,
        continuousPlaybackTracker.continuousPlaybackDurationInSeconds,
        player.playerState,
        player.isPictureInPictureActive,
        player.isAirplayStreaming,
        controlHidden,
        minimizedPlayerHidden,
        player.platformInformation,
        dependencyProvider.displayAdsUseCase,
        dependencyProvider.toastUseCase,
        player.playerViewSize,
        this,
        player::pause,
        userInteractionMonitor::onUserInteraction,
        { closeBannerAd() }
    )

    /**
     * Receives up next visibility as the negation of upNextHidden, the modal-open flag and the
     * panel subject, along with seeking and scrubbing streams. Its close callback calls
     * closePauseAd.
     */
    override val pauseAdOverlayComponent: PauseAdOverlayComponentImpl = PauseAdOverlayComponentImpl(
        dependencyProvider.i18n,
        player.configuration,
        player.contentMetadata,
        player.playerState,
        player.isSeeking,
        userScrubbingMonitor.isUserScrubbing,
        player.isPictureInPictureActive,
        player.isAirplayStreaming,
        controlHidden,
        player.platformInformation,
        dependencyProvider.displayAdsUseCase,
        player.playerViewSize,
        currentlyOpenedPanel,
        this,
        upNextHidden.reverse(),
        isTextTrackStylingModalOpen,
        userInteractionMonitor::onUserInteraction,
        { closePauseAd() }
    )

    /**
     * Reads panel and overlay state, the ended and playing flags and TV overlay hidden, and closes
     * panels through closeOpenedPanel.
     */
    override val accessibilityOverlayComponent: AccessibilityOverlayComponentImpl = AccessibilityOverlayComponentImpl(
        dependencyProvider.i18n,
        dependencyProvider.accessibilityUseCase,
        panelOpenState,
        overlayCombinedState,
        playerStateMapped,
        playerStateMappedAlt,
        tvRemoteHandler.isTvOverlayHidden,
        { closeOpenedPanel() }
    )

    /**
     * The bound reference tvRemoteHandler::setOverlayHidden reads the handler here, letting the
     * content switcher set the TV overlay's hidden state. isReadyForAsyncTask comes straight from
     * the view model properties.
     */
    private val contentSwitcherDependencies = ContentSwitcherOverlayComponentDependenciesProviderImpl(
        player,
        userInteractionMonitor,
        dependencyProvider.i18n,
        currentlyOpenedPanel,
        this,
        dependencyProvider.authenticationUseCase,
        dependencyProvider.authTokenHandler,
        dependencyProvider.seriesUseCase,
        dependencyProvider.liveRelatedContentUseCase,
        dependencyProvider.playbackLanguageProvider,
        dependencyProvider.brandImageFlowResourceProvider,
        tvRemoteHandler::setOverlayHidden,
        viewModelProperties.isReadyForAsyncTask
    )

    /**
     * Lazy, but built during construction because lifecycleAwareComponents lists it.
     */
    override val contentSwitcherOverlayComponent: JasperContentSwitcherOverlayComponent by lazy {
        ContentSwitcherOverlayComponentImpl(
            contentSwitcherOverlayDependencies = contentSwitcherDependencies
        )
    }

    /**
     * Receives this view model, whose showToast and hideToast forward to the navigation delegate.
     */
    override val toastOverlayComponent: ToastOverlayComponentImpl = ToastOverlayComponentImpl(
        dependencyProvider.i18n,
        dependencyProvider.toastUseCase,
        player.isPictureInPictureActive,
        player.isAirplayStreaming,
        player.playerState,
        this
    )

    /**
     * Built on first read only. Closing goes through a closer wrapping this view model, and styles
     * go through a setter wrapping the player.
     */
    override val webTextTrackStylingModalComponent: JasperTextTrackStylingModalComponent by lazy {
        TextTrackStylingModalComponentImpl(
            userSettingsUseCase = dependencyProvider.userSettingsUseCase,
            platform = dependencyProvider.platformInformation.platform,
            closeTextTrackStylingModal = ClosedCaptionsStylingModalCloser(this),
            setTextTrackStyle = ClosedCaptionsStyleSetter(player),
            setTextTrackDefaultPosition = player::setTextTrackDefaultPosition,
            i18n = dependencyProvider.i18n
        )
    }

    // Only emits once content metadata is available
    private val contentThumbnailState = player.contentMetadata.filterIsData()
        .safeCombine(viewModelProperties.currentThumbnailImageUrl)
        .map { (contentMetadata, currentThumbnailImageUrl) ->
            PreviewContentMetadata(contentMetadata.value, currentThumbnailImageUrl.value)
        }

    /**
     * Hidden together with the TV overlay. The play button wraps the player, and metadata arrives
     * only once contentThumbnailState emits.
     */
    override val previewOverlayComponent: JasperPreviewOverlayComponent by lazy {
        PreviewOverlayComponentImpl(
            playerConfiguration = player.configuration.playerConfiguration,
            i18n = dependencyProvider.i18n,
            previewOverlayHidden = tvRemoteHandler.isTvOverlayHidden,
            playButtonAction = PlayAction(player),
            previewContentMetadata = contentThumbnailState,
            isFullscreen = player.isFullscreen,
            controlsShouldBeAccessible = dependencyProvider.accessibilityUseCase.isAccessibilityActive,
            brandImageFlowProvider = dependencyProvider.brandImageFlowResourceProvider,
            timerFactory = FoundationConfiguration.timerFactory
        )
    }

    /**
     * Built on first read only, and not in lifecycleAwareComponents.
     */
    override val textTrackViewModel: ClosedCaptionsViewModelImpl by lazy {
        ClosedCaptionsViewModelImpl(
            player = player,
            playbackLanguageProvider = dependencyProvider.playbackLanguageProvider,
            cancellableManager = cancellableManager
        )
    }

    /**
     * The close action wraps this view model. The helper gets a playing flag, the SSAI transition
     * type and the minimized-player hidden flag.
     */
    override val keyboardShortcutsViewModel: KeyboardShortcutsViewModelImpl = KeyboardShortcutsViewModelImpl(
        KeyboardShortcutsViewModelDependenciesProviderImpl(
            player,
            userInteractionMonitor,
            CloseOpenedPanelAction(this)
        ),
        KeyboardShortcutsHelperImpl(
            player.playerState.map { it == JasperPlayerState.PLAYING },
            player.ssaiInTransitionBetweenSectionType,
            minimizedPlayerHidden
        )
    )

    /**
     * showConfirmationPopup configures this view model before the delegate displays the popup.
     */
    override val confirmationPopupViewModel: ConfirmationPopupViewModelImpl = ConfirmationPopupViewModelImpl(
        dependencyProvider.i18n
    )

    /**
     * listOfNotNull drops TV panels when platform.isTv is false. Naming lazy components here
     * builds them during construction, and list order is the order of onFirstPresentation calls.
     * Unlisted components, such as loading, error, end screen and stall recovery, get no such call
     * from here.
     */
    private val lifecycleAwareComponents: List<JasperLifecycleAwareComponent> = listOfNotNull(
        bannerAdOverlayComponent,
        controlOverlayComponent,
        debugOverlayComponent,
        contentSwitcherOverlayComponent,
        infoOverlayComponent,
        languageOverlayComponent,
        pauseAdOverlayComponent,
        performanceOverlayComponent,
        skipBreaksComponent,
        toastOverlayComponent,
        if (dependencyProvider.platformInformation.platform.isTv) tvPanelsComponent else null,
        upNextOverlayComponent,
        minimizedPlayerOverlayComponent
    )

    /**
     * Starts each listed component with this view model's cancellable manager, then subscribes
     * overlay visibility. That subscription lasts until the same manager cancels.
     */
    override fun onFirstPresentation() {
        lifecycleAwareComponents.forEach { it.onFirstPresentation(cancellableManager) }

        // Uses platform.isTv, whereas the ad choice below uses isTvPlatform, which covers only
        // WEB_TV and ANDROID_TV.
        val controlHiddenPublisher: Publisher<Boolean> = if (dependencyProvider.platformInformation.platform.isTv) {
            controlOverlayComponent.tvViewModel.hidden
        } else {
            controlOverlayComponent.viewModel.hidden
        }

        // On WEB_TV and ANDROID_TV, ad visibility follows the TV controls. tvOS has its own ad
        // view model, and all other platforms use the regular ad view model.
        val adControlHiddenPublisher: Publisher<Boolean> = if (isTvPlatform) {
            controlOverlayComponent.tvViewModel.hidden
        } else if (dependencyProvider.platformInformation.platform == JasperPlatform.TVOS) {
            controlOverlayComponent.tvosAdViewModel.hidden
        } else {
            controlOverlayComponent.adViewModel.hidden
        }

        // The player is told the overlay is visible when either the controls or the ad controls
        // are visible. For example, controls hidden (visible false) and ad controls not hidden
        // (visible true) gives true. Repeats are dropped.
        controlHiddenPublisher.reverse()
            .safeCombine(adControlHiddenPublisher.reverse())
            .map { (isControlVisible, isAdControlVisible) -> isControlVisible || isAdControlVisible }
            .distinctUntilChanged()
            .subscribe(cancellableManager) { isOverlayVisible ->
                player.setOverlayVisible(isOverlayVisible)
            }

        // Only ANDROID_TV and WEB_TV start this monitoring; TVOS does not.
        if (player.platformInformation.platform in listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV)) {
            tvRemoteHandler.startMonitoringTvPlayerOverlayEvent()
        }
    }

    /**
     * Focus changes go straight to the TV remote handler.
     */
    override fun onTvFocusChanged() {
        tvRemoteHandler.onFocusChanged()
    }

    /**
     * The caller's callback runs only when a delegate exists and invokes its own completion block.
     */
    override fun hideToast(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.hideToast {
            onAnimationEnd?.invoke()
        }
    }

    override fun showToast() {
        navigationDelegate?.showToast()
    }

    override fun hideConfirmationPopup() {
        navigationDelegate?.hideConfirmationPopup()
    }

    /**
     * The popup view model is configured with the same type and blocks before the delegate is
     * asked to show it. With no delegate, neither happens.
     */
    override fun showConfirmationPopup(
        type: JasperPopUpType,
        acceptBlock: (() -> Unit)?,
        declineBlock: (() -> Unit)?
    ) {
        if (navigationDelegate == null) return
        confirmationPopupViewModel.configureConfirmationPopup(type, acceptBlock, declineBlock)
        navigationDelegate.showConfirmationPopup(
            type,
            acceptBlock,
            declineBlock
        )
    }

    override fun navigateToWifiOnlySetting() {
        navigationDelegate?.navigateToWifiOnlySetting()
    }

    override fun prepareBannerAd(adData: JasperDisplayAdData) {
        navigationDelegate?.prepareBannerAd(adData)
    }

    /**
     * As with hideToast, the callback runs only through the delegate's completion block.
     */
    override fun closeBannerAd(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeBannerAd {
            onAnimationEnd?.invoke()
        }
    }

    override fun preparePauseAd(adData: JasperDisplayAdData) {
        navigationDelegate?.preparePauseAd(adData)
    }

    override fun closePauseAd() {
        navigationDelegate?.closePauseAd()
    }

    /**
     * Promise.from resolves with the subject's current value, and the matching close method
     * handles that panel.
     */
    override fun closeOpenedPanel() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            closePanel(openedPanel)
        }
    }

    /**
     * Unlike the other openers, this one asks the delegate to open settings first and then closes
     * the previous panel and stores SETTINGS.
     */
    override fun openSettingsPanel(tab: JasperSettingsTab?, automaticallyOpenSubMenu: Boolean) {
        if (navigationDelegate == null) return
        navigationDelegate.openSettingsPanel(tab)
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            closePanel(openedPanel)
            currentlyOpenedPanel.value = JasperPanel.SETTINGS
        }
    }

    /**
     * The subject becomes NONE only when the delegate's close animation callback runs.
     */
    override fun closeSettingsPanel(onAnimationEnd: (() -> Unit)?) {
        if (navigationDelegate == null) return
        navigationDelegate.closeSettingsPanel {
            currentlyOpenedPanel.value = JasperPanel.NONE
            onAnimationEnd?.invoke()
        }
    }

    override fun openInfoPanel() {
        if (navigationDelegate == null) return
        // Only WEB_TV and ANDROID_TV pause. Content is paused only when its state is PLAYING and
        // isLive is not true, so a null isLive counts as not live. For example, live content that
        // is PLAYING is neither paused nor flagged.
        if (isTvPlatform) {
            Promise.from(player.playerState.safeCombine(player.isLive), cancellableManager)
                .onSuccess { (playerState, isLive) ->
                    if (isLive != true && playerState == JasperPlayerState.PLAYING) {
                        infoPanelPausedPlayback = true
                        player.pause()
                    }
                }
        }
        // The previous panel's close is requested before the delegate opens info and the subject
        // reads INFO.
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            closePanel(openedPanel)
            navigationDelegate.openInfoPanel()
            currentlyOpenedPanel.value = JasperPanel.INFO
        }
    }

    override fun closeInfoPanel(onAnimationEnd: (() -> Unit)?) {
        if (navigationDelegate == null) return
        // The CloseInfoPanel interaction is recorded before playback resumes or the delegate
        // closes the panel.
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseInfoPanel)
        // The matching resume on the same platforms: content that opening info paused is told to
        // play when info closes.
        if (isTvPlatform && infoPanelPausedPlayback) {
            infoPanelPausedPlayback = false
            player.play()
        }
        navigationDelegate.closeInfoPanel {
            currentlyOpenedPanel.value = JasperPanel.NONE
            onAnimationEnd?.invoke()
        }
    }

    override fun openLanguagePanel() {
        if (navigationDelegate == null) return
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            closePanel(openedPanel)
            navigationDelegate.openLanguagePanel()
            currentlyOpenedPanel.value = JasperPanel.LANGUAGE
        }
    }

    override fun closeLanguagePanel(onAnimationEnd: (() -> Unit)?) {
        if (navigationDelegate == null) return
        navigationDelegate.closeLanguagePanel {
            currentlyOpenedPanel.value = JasperPanel.NONE
            onAnimationEnd?.invoke()
        }
    }

    override fun openContentSwitcherPanel() {
        if (navigationDelegate == null) return
        contentSwitcherOpenRequested = true
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            closePanel(openedPanel)
            navigationDelegate.openContentSwitcherPanel()
            currentlyOpenedPanel.value = JasperPanel.CONTENT_SWITCHER
        }
    }

    override fun closeContentSwitcherPanel(onAnimationEnd: (() -> Unit)?) {
        if (navigationDelegate == null) return
        contentSwitcherOpenRequested = false
        navigationDelegate.closeContentSwitcherPanel {
            currentlyOpenedPanel.value = JasperPanel.NONE
            onAnimationEnd?.invoke()
        }
    }

    /**
     * Pauses content that is playing and not live, but records no flag, so closing the modal does
     * not resume playback. The modal flag is set at once, without waiting for the promise.
     */
    override fun openClosedCaptionsStylingModal() {
        if (navigationDelegate == null) return
        navigationDelegate.openClosedCaptionsStylingModal()
        Promise.from(player.playerState.safeCombine(player.isLive), cancellableManager)
            .onSuccess { (playerState, isLive) ->
                if (isLive != true && playerState == JasperPlayerState.PLAYING) player.pause()
            }
        isTextTrackStylingModalOpen.value = true
    }

    /**
     * The modal flag goes false only after the close animation ends.
     */
    override fun closeClosedCaptionsStylingModal(onAnimationEnd: (() -> Unit)?) {
        if (navigationDelegate == null) return
        navigationDelegate.closeClosedCaptionsStylingModal {
            isTextTrackStylingModalOpen.value = false
            onAnimationEnd?.invoke()
        }
    }

    override fun openAudioTvPanel() {
        if (navigationDelegate == null) return
        // Same steps as the other openers, ending with TV_AUDIO in the subject.
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            closePanel(openedPanel)
            navigationDelegate.openAudioTvPanel()
            currentlyOpenedPanel.value = JasperPanel.TV_AUDIO
        }
    }

    override fun closeAudioTvPanel(onAnimationEnd: (() -> Unit)?) {
        if (navigationDelegate == null) return
        navigationDelegate.closeAudioTvPanel {
            currentlyOpenedPanel.value = JasperPanel.NONE
            onAnimationEnd?.invoke()
        }
    }

    override fun openClosedCaptionsTvPanel() {
        if (navigationDelegate == null) return
        // Same steps as the other openers, ending with TV_TEXT_TRACK in the subject.
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            closePanel(openedPanel)
            navigationDelegate.openClosedCaptionsTvPanel()
            currentlyOpenedPanel.value = JasperPanel.TV_TEXT_TRACK
        }
    }

    override fun closeClosedCaptionsTvPanel(onAnimationEnd: (() -> Unit)?) {
        if (navigationDelegate == null) return
        navigationDelegate.closeClosedCaptionsTvPanel {
            currentlyOpenedPanel.value = JasperPanel.NONE
            onAnimationEnd?.invoke()
        }
    }

    /**
     * Stores no panel value, so while this panel shows, the subject stays NONE, or returns to NONE
     * once the previous panel's close animation ends.
     */
    override fun openPlaybackSpeedTvPanel() {
        if (navigationDelegate == null) return
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            closePanel(openedPanel)
            navigationDelegate.openPlaybackSpeedTvPanel()
        }
    }

    override fun closePlaybackSpeedTvPanel(onAnimationEnd: (() -> Unit)?) {
        if (navigationDelegate == null) return
        navigationDelegate.closePlaybackSpeedTvPanel {
            currentlyOpenedPanel.value = JasperPanel.NONE
            onAnimationEnd?.invoke()
        }
    }

    /**
     * Unlike openInfoPanel, this pause applies on every platform, with the same
     * playing-and-not-live test. The subject is not set to any panel value.
     */
    override fun openTvCaptionsStyler() {
        if (navigationDelegate == null) return
        Promise.from(player.playerState.safeCombine(player.isLive), cancellableManager)
            .onSuccess { (playerState, isLive) ->
                if (isLive != true && playerState == JasperPlayerState.PLAYING) {
                    captionsStylerPausedPlayback = true
                    player.pause()
                }
            }
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            closePanel(openedPanel)
            navigationDelegate.openTvCaptionsStyler()
        }
    }

    /**
     * Content that opening the styler paused is told to play on close; other content is left alone.
     */
    override fun closeTvCaptionsStyler(onAnimationEnd: (() -> Unit)?) {
        if (navigationDelegate == null) return
        if (captionsStylerPausedPlayback) {
            captionsStylerPausedPlayback = false
            player.play()
        }
        navigationDelegate.closeTvCaptionsStyler {
            currentlyOpenedPanel.value = JasperPanel.NONE
            onAnimationEnd?.invoke()
        }
    }

    /**
     * Dropped without effect when no focus delegate was given.
     */
    override fun forceFocusUpdate(controlToFocus: JasperTvControl) {
        focusDelegate?.forceFocusUpdate(controlToFocus)
    }

    // Closes the given panel through its matching close action; NONE and other panels are ignored
    private fun closePanel(panel: JasperPanel) {
        // Each case calls the close method with no argument, so only that method's own subject
        // reset runs after the animation.
        when (panel) {
            JasperPanel.SETTINGS -> closeSettingsPanel()
            JasperPanel.CONTENT_SWITCHER -> closeContentSwitcherPanel()
            JasperPanel.INFO -> closeInfoPanel()
            JasperPanel.LANGUAGE -> closeLanguagePanel()
            JasperPanel.TV_AUDIO -> closeAudioTvPanel()
            JasperPanel.TV_TEXT_TRACK -> closeClosedCaptionsTvPanel()
            else -> Unit
        }
    }

    /**
     * Records the Back interaction before the player navigates back.
     */
    internal fun navigateBack() {
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
        player.navigateBack()
    }

    internal fun onStallAction() {
        // The override is set on the helper itself, not on this instance, and nothing here resets
        // it. The reload then carries a PLAYBACK_STALL_RECOVERY session context.
        JasperAdExclusionRulesHelper.overrideContentBasedExclusionRule = true
        player.reloadCurrentPlaybackRequest(
            JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.PLAYBACK_STALL_RECOVERY)
        )
    }

    /**
     * TV media forward and rewind events are redirected into the controls overlay.
     */
    internal fun onTvForwardMediaEvent() {
        controlOverlayComponent.redirectTvForwardMediaEvent()
    }

    internal fun onTvRewindMediaEvent() {
        controlOverlayComponent.redirectTvRewindMediaEvent()
    }

    /**
     * Computed on each read with no backing field, so using it during construction does not depend
     * on initialization order. It covers WEB_TV and ANDROID_TV only, not TVOS.
     */
    private val isTvPlatform: Boolean get() = listOf(JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV).contains(player.platformInformation.platform)
}
