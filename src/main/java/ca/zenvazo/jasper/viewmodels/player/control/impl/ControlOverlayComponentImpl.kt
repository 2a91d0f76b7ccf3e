/*
 * Turns the player's state and the host's visibility flags into hidden streams for the control and
 * ad overlays on mobile, web, TV and tvOS, and routes every control action to a delegate. Most
 * view models are built lazily and get the component itself as their action delegate, so their
 * taps come back through here. Overlay events go into overlayEventPublisher, and a timer driven by
 * autoHideTrigger, along with other inputs, decides the overlay state. The shared result,
 * shouldShowControls, feeds every hidden stream. onFirstPresentation must run first: it applies
 * the configured overlay duration to the auto-hide timeout and starts each platform's monitoring.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.JasperTvBackgroundOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.impl.TvBackgroundOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperTvControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.impl.ControlOverlayViewModelFactoryImpl
import ca.zenvazo.jasper.viewmodels.player.control.factory.impl.TvControlOverlayViewModelFactoryImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerTvOSAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.PlayerAdOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.PlayerTvOSAdOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.TvPlayerAdOverlayViewModelImpl

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

/**
 * The component is its own JasperControlActionDelegate. Most actions go unchanged to
 * controlActionDelegate. Scrub start and finish also update userScrubbingMonitor, and
 * onControlInteraction and toggleOverlayVisibility write overlay events instead.
 */
internal class ControlOverlayComponentImpl(
    i18n: I18N,
    private val player: KorePlayerEngine,
    private val interactionMonitor: UserInteractionMonitor,
    private val dependencyProvider: KorePlayerDependencyProvider,
    private val cancellableManager: CancellableManager,
    isEndScreenOverlayHidden: Publisher<Boolean>,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    isMinimizedPlayerOverlayHidden: Publisher<Boolean>,
    isBufferingIndicatorHidden: Publisher<Boolean>,
    isFeedbackActionImageHidden: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    upNextRequiresSignIn: Publisher<Boolean>,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    playerStartedPlayingContent: Publisher<Boolean>,
    requiresLinearPlayback: Publisher<Boolean>,
    isSettingsMenuEmpty: Publisher<Boolean>,
    isTextTrackStylingModalOpen: Publisher<Boolean>,
    isTvOverlayHidden: Publisher<Boolean>,
    private val overlayVisibilityDuration: Publisher<Duration>,
    internal val userScrubbingMonitor: UserScrubbingMonitor,
    private val overlayEventPublisher: BehaviorSubject<JasperPlayerOverlayEvent>,
    private val controlActionDelegate: JasperControlActionDelegate,
    private val handleNavigationToSignInForUpNext: (JasperUpNextContext) -> Unit,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) : JasperControlOverlayComponent, JasperControlActionDelegate {
    // Shared so that isEnded, isError, isPlayingAd and webHidden all use one upstream
    // subscription.
    private val playerState = player.playerState.shared()

    private val isEnded = playerState.map { it == JasperPlayerState.ENDED }.distinctUntilChanged()
    private val isError = playerState.map { it == JasperPlayerState.ERROR }.distinctUntilChanged()
    private val isAirplayStreaming = player.isAirplayStreaming
    // Read once at construction, so the platform is fixed for the component's lifetime.
    private val isMobile = player.platformInformation.platform.isMobile
    // Each new value set here makes the switchMap in overlayVisibility build a new auto-hide timer
    // publisher.
    private val autoHideTrigger = Publishers.behaviorSubject(Unit)
    // Starts at 5000 ms until observeOverlayDuration replaces it with the configured duration. It
    // is atomic because the timer setup reads it at a different moment than the writer sets it.
    private val autoHideTimeout = atomic(5000.milliseconds)
    // Only mobile follows real scrubbing. On any other platform this is a constant false, so the
    // control view models never see scrubbing there.
    private val isScrubbing = (if (isMobile) userScrubbingMonitor.isUserScrubbing else false.just())
        .distinctUntilChanged()
        .shared()

    // An ad is considered playing while in an ad state, or when paused right after playing an ad
    override val isPlayingAd: Publisher<Boolean> = playerState
        .withPreviousValue()
        .map { (previousState, currentState) ->
            when (currentState) {
                // Ad states count as playing an ad whatever the previous state was.
                JasperPlayerState.PLAYING_AD,
                JasperPlayerState.PAUSED_AD,
                JasperPlayerState.BUFFERING_AD -> true
                // Example: PLAYING_AD then PAUSED gives true, but PLAYING then PAUSED, or
                // PAUSED_AD then PAUSED, gives false, because only the state just before counts.
                JasperPlayerState.PAUSED -> previousState == JasperPlayerState.PLAYING_AD
                else -> false
            }
        }
        .shared()

    // Combines AirPlay, picture-in-picture, raw player state and the SSAI transition flag into one
    // boolean. In every hidden stream below, a true value leads to hiding the controls. The when
    // branches are checked in order, so AirPlay wins over picture-in-picture, which wins over the
    // loading states.
    private val shouldShowControls = safeCombine(
        isAirplayStreaming,
        player.isPictureInPictureActive,
        player.playerState,
        player.ssaiInTransitionBetweenSectionType
    )
        .switchMap { (isAirplayStreaming, isPip, playerState, isInTransitionBetweenStartOfSectionType) ->
            when {
                // While AirPlay streams, the result is false whatever the other inputs are.
                isAirplayStreaming -> false.just()
                // In picture-in-picture the result is true on every platform except WEB, where it
                // is false.
                isPip -> (player.platformInformation.platform != JasperPlatform.WEB).just()
                // While the player is created, loading a request or ready, the result is true
                // without looking at any overlay events.
                playerState.isCreatedOrLoadingRequestOrReady() -> true.just()
                // Both conditions are needed: being in an SSAI section transition while paused
                // falls through to the platform branch.
                isInTransitionBetweenStartOfSectionType && playerState.isPlaying() -> true.just()
                else -> when (player.platformInformation.platform) {
                    // Android TV and web TV take the host's TV flag as it is. Every other platform
                    // uses the event-and-timer logic of overlayVisibility. Both streams are read
                    // inside the lambda, so they are only used once a combined value arrives.
                    JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV -> tvOverlayHidden
                    else -> overlayVisibility
                }
            }
        }
        .distinctUntilChanged()

    // Lazy, so the factory is built only when a view model that needs it is first accessed. It
    // receives this component as the action delegate.
    private val controlOverlayViewModelFactory by lazy {
        ControlOverlayViewModelFactoryImpl(
            i18n,
            player,
            controlsShouldBeAccessible,
            isScrubbing,
            isBufferingIndicatorHidden,
            isFeedbackActionImageHidden,
            currentlyOpenedPanel,
            requiresLinearPlayback,
            dependencyProvider.castRemoteUseCase,
            dependencyProvider.deviceScreenSizeUseCase,
            dependencyProvider.toastUseCase,
            isWatchNextStripHidden,
            isUpNextOverlayHidden,
            upNextMetadata,
            this,
            userScrubbingMonitor
        )
    }

    // Builds the non-TV control overlay and sets its hidden stream. Which rule is used depends on
    // whether the platform is web, and then on whether it is web on mobile.
    override val viewModel: JasperControlOverlayViewModel by lazy {
        val controlOverlayViewModel = ControlOverlayViewModelImpl(
            controlOverlayViewModelFactory,
            i18n,
            player,
            isSettingsMenuEmpty
        )
        // The rule for non-web platforms. Disabled overlays, a playing ad or a true
        // shouldShowControls hide the controls. Otherwise they stay hidden until content has
        // started playing: playerStartedPlayingContent false gives hidden true.
        val defaultHidden = lazy {
            safeCombine(
                shouldShowControls,
                isPlayingAd,
                playerStartedPlayingContent,
                player.overlaysAndControlsDisabled
            ).map { (shouldShowControls, isPlayingAd, playerStartedPlayingContent, overlaysAndControlsDisabled) ->
                when {
                    overlaysAndControlsDisabled -> true
                    isPlayingAd -> true
                    shouldShowControls -> true
                    else -> !playerStartedPlayingContent
                }
            }
        }
        // The desktop web rule. It also reacts to panels, the end screen and overlay events.
        val webHidden = lazy {
            safeCombine(
                shouldShowControls,
                isPlayingAd,
                currentlyOpenedPanel,
                playerState.filter { it != JasperPlayerState.BUFFERING },
                isEndScreenOverlayHidden,
                overlayEventPublisher,
                player.overlaysAndControlsDisabled,
                player.ssaiInTransitionBetweenSectionType
            ).map { (shouldShowControls, isPlayingAd, panel, state, isEndScreenOverlayHidden, overlayEvent, overlaysAndControlsDisabled, isInTransitionBetweenStartOfSectionType) ->
                when {
                    // The checks that hide run first, so disabled overlays or ads win even when
                    // the player is paused.
                    overlaysAndControlsDisabled -> true
                    isPlayingAd -> true
                    // Hides during an SSAI section transition while playing, before the pause and
                    // end-screen checks can show the controls.
                    isInTransitionBetweenStartOfSectionType && state.isPlaying() -> true
                    // A closed-captions interaction hides the controls. onControlInteraction
                    // leaves this event in place, so it keeps hiding until another event replaces
                    // it.
                    overlayEvent == JasperPlayerOverlayEvent.CLOSED_CAPTIONS_INTERACTION -> true
                    // A paused player always shows the controls, unless one of the checks above
                    // hides them.
                    state == JasperPlayerState.PAUSED -> false
                    // While the end-screen overlay is shown, the controls are shown too.
                    !isEndScreenOverlayHidden -> false
                    // With no panel open, the controls follow shouldShowControls. With any panel
                    // open, the last branch gives false, so the controls are shown.
                    panel == JasperPanel.NONE -> shouldShowControls
                    else -> false
                }
            }.shared()
        }
        // The rule for web on mobile: an open text-track styling modal or an open panel keeps the
        // controls shown.
        val webOnMobileHidden = lazy {
            safeCombine(
                shouldShowControls,
                currentlyOpenedPanel,
                isPlayingAd,
                isTextTrackStylingModalOpen,
                player.overlaysAndControlsDisabled
            ).map { (shouldShowControls, panel, isPlayingAd, isTextTrackStylingModalOpen, overlaysAndControlsDisabled) ->
                when {
                    // The order matters: disabled overlays and ads hide even while a modal or
                    // panel is open.
                    overlaysAndControlsDisabled -> true
                    isPlayingAd -> true
                    isTextTrackStylingModalOpen -> false
                    panel != JasperPanel.NONE -> false
                    else -> shouldShowControls
                }
            }
        }
        // Each rule is wrapped in lazy, so only the chosen platform's stream is built, when .value
        // is read here.
        val hidden = when (player.platformInformation.platform) {
            JasperPlatform.WEB -> when {
                player.platformInformation.isWebOnMobile -> webOnMobileHidden.value
                else -> webHidden.value
            }
            else -> defaultHidden.value
        }
        // Shows the controls only when the platform rule says shown and the minimized-player
        // overlay is hidden. Example: isHidden false and isMinimizedPlayerOverlayHidden false
        // gives false || true, which is true, so the controls are hidden while the minimized
        // overlay is visible.
        controlOverlayViewModel.hidden =
            safeCombine(hidden.shared(), isMinimizedPlayerOverlayHidden)
                .map { (isHidden, isMinimizedPlayerOverlayHidden) -> isHidden || !isMinimizedPlayerOverlayHidden }
        controlOverlayViewModel
    }

    // The TV factory also needs the ad flag, the up-next sign-in inputs and the brand image
    // provider. It receives this component as the action delegate.
    private val tvControlOverlayViewModelFactory by lazy {
        TvControlOverlayViewModelFactoryImpl(
            i18n,
            player,
            isPlayingAd,
            controlsShouldBeAccessible,
            isScrubbing,
            isBufferingIndicatorHidden,
            isFeedbackActionImageHidden,
            currentlyOpenedPanel,
            requiresLinearPlayback,
            dependencyProvider.castRemoteUseCase,
            dependencyProvider.deviceScreenSizeUseCase,
            dependencyProvider.toastUseCase,
            isWatchNextStripHidden,
            isUpNextOverlayHidden,
            upNextMetadata,
            upNextRequiresSignIn,
            handleNavigationToSignInForUpNext,
            this,
            userScrubbingMonitor,
            brandImageFlowProvider = dependencyProvider.brandImageFlowResourceProvider
        )
    }

    // The TV control overlay uses the same hiding rule as defaultHidden, shared. On Android TV and
    // web TV, shouldShowControls follows the host's TV flag.
    override val tvViewModel: JasperTvControlOverlayViewModel by lazy {
        TvControlOverlayViewModelImpl(
            tvControlOverlayViewModelFactory,
            i18n,
            player,
            isSettingsMenuEmpty,
            dependencyProvider.accessibilityUseCase,
            this,
            dependencyProvider.brandImageFlowResourceProvider
        ).apply {
            hidden =
                safeCombine(
                    shouldShowControls,
                    isPlayingAd,
                    playerStartedPlayingContent,
                    player.overlaysAndControlsDisabled
                ).map { (shouldShowControls, isPlayingAd, playerStartedPlayingContent, overlaysAndControlsDisabled) ->
                    when {
                        // Disabled overlays win over the ad check. Before content has started, the
                        // controls stay hidden.
                        overlaysAndControlsDisabled -> true
                        isPlayingAd -> true
                        shouldShowControls -> true
                        else -> !playerStartedPlayingContent
                    }
                }.shared()
        }
    }

    // Event and timer logic behind shouldShowControls on non-TV platforms. It reads the raw
    // scrubbing monitor, not isScrubbing, so scrubbing counts here on every platform.
    private val overlayVisibility = safeCombine(
        overlayEventPublisher,
        isError,
        isEnded,
        userScrubbingMonitor.isUserScrubbing
    ).switchMap { (overlayEvent, isError, isEnded, isScrubbing) ->
        when {
            // An error or the end of playback gives true before scrubbing or overlay events are
            // looked at.
            isError || isEnded -> true.just()
            // Scrubbing gives false whatever the last overlay event was.
            isScrubbing -> false.just()
            else -> when (overlayEvent) {
                // A control interaction gives false and a timer is not started, so the value stays
                // false until a different event arrives.
                JasperPlayerOverlayEvent.CONTROL_INTERACTION -> false.just()
                // OVERLAY_INTERACTION gives true at once. Every other event, such as
                // PLAYER_INTERACTION or CONTROL_INTERACTION_FINISHED, goes to the auto-hide timer.
                JasperPlayerOverlayEvent.OVERLAY_INTERACTION -> true.just()
                else -> autoHideTrigger.switchMap { createAutoHidePublisher() }
            }
        }
    }.distinctUntilChanged().shared()

    // The host's TV flag, used directly by shouldShowControls on Android TV and web TV.
    private val tvOverlayHidden = isTvOverlayHidden.distinctUntilChanged().shared()

    // The non-TV ad overlay reuses the control overlay factory.
    override val adViewModel: JasperPlayerAdOverlayViewModel by lazy {
        PlayerAdOverlayViewModelImpl(
            i18N = i18n,
            player = player,
            playerAdsProperties = player,
            userInteractionMonitor = interactionMonitor,
            shouldBeAccessible = controlsShouldBeAccessible,
            castRemoteUseCase = dependencyProvider.castRemoteUseCase,
            actionDelegate = this,
            isPlayingAd = isPlayingAd,
            overlayViewModelFactory = controlOverlayViewModelFactory
        ).apply {
            // Shown only while an ad is playing and shouldShowControls is false. Example:
            // isPlaying true and isControlsShown false gives false || false, which is false, so
            // the overlay is shown.
            hidden =
                safeCombine(
                    shouldShowControls,
                    isPlayingAd
                ).map { (isControlsShown, isPlaying) ->
                    !isPlaying || isControlsShown
                }
        }
    }

    // The TV ad overlay also gets the timer factory and the configured visibility duration. Its
    // monitoring starts in onFirstPresentation on TV.
    override val tvAdOverlayViewModel: JasperTvPlayerAdOverlayViewModel by lazy {
        TvPlayerAdOverlayViewModelImpl(
            i18N = i18n,
            player = player,
            playerAdsProperties = player,
            userInteractionMonitor = interactionMonitor,
            shouldBeAccessible = controlsShouldBeAccessible,
            castRemoteUseCase = dependencyProvider.castRemoteUseCase,
            actionDelegate = this,
            overlayViewModelFactory = controlOverlayViewModelFactory,
            isPlayingAd = isPlayingAd,
            timerFactory = timerFactory,
            overlayVisibilityDuration = overlayVisibilityDuration
        )
    }

    // Reading this forces tvViewModel and tvAdOverlayViewModel to be built, because it takes the
    // seek-bar tooltip and the ad overlay state from them.
    override val tvBackgroundOverlayViewModel: JasperTvBackgroundOverlayViewModel by lazy {
        TvBackgroundOverlayViewModelImpl(
            isTvControlsOverlayHidden = isTvOverlayHidden,
            isPlayingAd = isPlayingAd,
            currentlyOpenedPanel = currentlyOpenedPanel,
            isUserScrubbing = userScrubbingMonitor.isUserScrubbing,
            isTrickPlayHidden = tvViewModel.tvSeekBar.tvSeekBarTooltip.hidden,
            tooltipType = tvViewModel.tvSeekBar.tvSeekBarTooltip.tooltipType,
            adOverlayState = tvAdOverlayViewModel.state
        )
    }

    // The tvOS ad overlay reads the raw player streams. The ad time and duration are filtered with
    // filterNotNull, so null values never reach the view model.
    override val tvosAdViewModel: JasperPlayerTvOSAdOverlayViewModel by lazy {
        PlayerTvOSAdOverlayViewModelImpl(
            i18N = i18n,
            playerState = player.playerState,
            adPosition = player.adPosition,
            adBreakTotalAds = player.adBreakTotalAds,
            adCurrentTime = player.adCurrentTime.filterNotNull(),
            adDuration = player.adDuration.filterNotNull(),
            adBreakSkippable = player.adBreakSkippable,
            playAction = {
                player.play()
                interactionMonitor.onUserInteraction(JasperUserInteraction.Play)
            },
            pauseAction = {
                player.pause()
                Promise.from(player.isLive, cancellableManager).onSuccess {
                    // After pausing, isLive is read once. A live stream reports Stop and other
                    // content reports Pause to the interaction monitor.
                    when {
                        it == true -> interactionMonitor.onUserInteraction(JasperUserInteraction.Stop)
                        else -> interactionMonitor.onUserInteraction(JasperUserInteraction.Pause)
                    }
                }
            },
            skipAdBreakAction = {
                controlActionDelegate.onTapAdBreakSkipButton()
            }
        )
    }

    // Reads the current event once, asynchronously. A closed-captions interaction is left as it
    // is. Any other event is replaced by CONTROL_INTERACTION, which keeps the overlay from
    // auto-hiding.
    override fun onControlInteraction() {
        Promise.from(overlayEventPublisher, cancellableManager).onSuccess {
            when (it) {
                JasperPlayerOverlayEvent.CLOSED_CAPTIONS_INTERACTION -> Unit
                else -> {
                    overlayEventPublisher.value = JasperPlayerOverlayEvent.CONTROL_INTERACTION
                }
            }
        }
    }

    override fun onControlInteractionFinished() {
        // Setting this event after a control interaction starts the auto-hide timer again through
        // overlayVisibility.
        overlayEventPublisher.value = JasperPlayerOverlayEvent.CONTROL_INTERACTION_FINISHED
    }

    // Must run before the overlays behave correctly, because it applies the configured auto-hide
    // duration and starts each platform's monitors.
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        observeOverlayDuration(cancellableManager)

        // On TV the ad overlay and seek bar are started and the method returns early, so scrubbing
        // monitoring is started only on other platforms.
        if (player.platformInformation.platform.isTv) {
            tvAdOverlayViewModel.startMonitoring(cancellableManager)
            tvViewModel.tvSeekBar.startMonitoring(cancellableManager)
            return
        }
        // Accessing viewModel here builds the non-TV control overlay if it has not been built yet.
        viewModel.startMonitoringUserScrubbingForSeekOnScrub(cancellableManager)
    }

    // Unlike onControlInteraction, this does not write an overlay event. Only the delegate is
    // told.
    override fun onOverlayInteraction() {
        controlActionDelegate.onOverlayInteraction()
    }

    override fun onPlayerInteraction() {
        controlActionDelegate.onPlayerInteraction()
    }

    // The delegate gets the final timestamp before scrubbing is cleared. Clearing scrubbing lets
    // overlayVisibility leave its scrubbing case.
    override fun onScrubFinished(timestamp: Duration) {
        controlActionDelegate.onScrubFinished(timestamp)
        userScrubbingMonitor.setIsUserScrubbing(isScrubbing = false)
    }

    // Marking scrubbing sets overlayVisibility to false for as long as the scrub lasts.
    override fun onScrubStarted(timestamp: Duration) {
        controlActionDelegate.onScrubStarted(timestamp)
        userScrubbingMonitor.setIsUserScrubbing(isScrubbing = true)
    }

    // The optional completion is passed on unchanged. When it runs is up to the delegate.
    override fun onSeek(timestampInMilliseconds: Long, completion: (() -> Unit)?) {
        controlActionDelegate.onSeek(
            timestampInMilliseconds = timestampInMilliseconds,
            completion = completion
        )
    }

    override fun onSeekFinished() {
        controlActionDelegate.onSeekFinished()
    }

    override fun onSeekStarted() {
        controlActionDelegate.onSeekStarted()
    }

    override fun onSetMute(isMuted: Boolean) {
        controlActionDelegate.onSetMute(isMuted = isMuted)
    }

    override fun onSetPlaybackSpeed(value: Float, overrideCurrent: Boolean) {
        controlActionDelegate.onSetPlaybackSpeed(value = value, overrideCurrent = overrideCurrent)
    }

    override fun onSetQualityLevel(qualityLevel: JasperQualityLevel) {
        controlActionDelegate.onSetQualityLevel(qualityLevel = qualityLevel)
    }

    override fun onSetVolume(value: Int) {
        controlActionDelegate.onSetVolume(value = value)
    }

    // The tvOS ad overlay's skip action also goes to controlActionDelegate, directly.
    override fun onTapAdBreakSkipButton() {
        controlActionDelegate.onTapAdBreakSkipButton()
    }

    override fun onTapAirplayButton() {
        controlActionDelegate.onTapAirplayButton()
    }

    override fun onTapAudioTvPanelButton() {
        controlActionDelegate.onTapAudioTvPanelButton()
    }

    override fun onTapBackButton() {
        controlActionDelegate.onTapBackButton()
    }

    // Both cast values are passed through unchanged for the delegate to decide.
    override fun onTapCastButton(
        currentlyCasting: Boolean,
        castConnectionState: JasperCastState
    ) {
        controlActionDelegate.onTapCastButton(
            currentlyCasting = currentlyCasting,
            castConnectionState = castConnectionState
        )
    }

    override fun onTapCloseFloatPlayerButton() {
        controlActionDelegate.onTapCloseFloatPlayerButton()
    }

    override fun onTapContentSwitcherButton() {
        controlActionDelegate.onTapContentSwitcherButton()
    }

    override fun onTapDescribedVideoButton() {
        controlActionDelegate.onTapDescribedVideoButton()
    }

    override fun onTapExtraTracksToggleButton(extraAudioTrack: JasperPlayerTrack.ExtraAudio) {
        controlActionDelegate.onTapExtraTracksToggleButton(extraAudioTrack)
    }

    override fun onTapInfoButton() {
        controlActionDelegate.onTapInfoButton()
    }

    override fun onTapLanguageButton() {
        controlActionDelegate.onTapLanguageButton()
    }

    override fun onTapMultiplexButton() {
        controlActionDelegate.onTapMultiplexButton()
    }

    // This method and onTapNextEpisodeButton below get up-next streams from the caller instead of
    // the ones given to the constructor.
    override fun onTapNextContentButton(upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>) {
        controlActionDelegate.onTapNextContentButton(upNextMetadata)
    }

    override fun onTapNextEpisodeButton(
        upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
        upNextRequiresSignIn: Publisher<Boolean>,
        handleNavigationToSignInForUpNext: (JasperUpNextContext) -> Unit,
        currentTimestamp: Publisher<Duration>
    ) {
        controlActionDelegate.onTapNextEpisodeButton(
            upNextMetadata = upNextMetadata,
            upNextRequiresSignIn = upNextRequiresSignIn,
            handleNavigationToSignInForUpNext = handleNavigationToSignInForUpNext,
            currentTimestamp = currentTimestamp
        )
    }

    override fun onTapPlaybackSpeedTvPanelButton() {
        controlActionDelegate.onTapPlaybackSpeedTvPanelButton()
    }

    override fun onTapRestartButton() {
        controlActionDelegate.onTapRestartButton()
    }

    override fun onTapSettingsButton() {
        controlActionDelegate.onTapSettingsButton()
    }

    override fun onTapShareButton() {
        controlActionDelegate.onTapShareButton()
    }

    override fun onTapSkipBackwardButton() {
        controlActionDelegate.onTapSkipBackwardButton()
    }

    override fun onTapSkipForwardButton() {
        controlActionDelegate.onTapSkipForwardButton()
    }

    override fun onTapTextTrackButton() {
        controlActionDelegate.onTapTextTrackButton()
    }

    override fun onTapTextTrackTvPanelButton() {
        controlActionDelegate.onTapTextTrackTvPanelButton()
    }

    override fun onTextTrackInteraction() {
        controlActionDelegate.onTextTrackInteraction()
    }

    override fun onToggleFullscreen() {
        controlActionDelegate.onToggleFullscreen()
    }

    override fun onTogglePictureInPicture() {
        controlActionDelegate.onTogglePictureInPicture()
    }

    override fun onTogglePlayPause(userInteraction: JasperUserInteraction) {
        controlActionDelegate.onTogglePlayPause(userInteraction)
    }

    // The media key goes to the TV seek bar as if a forward key had been pressed. This builds
    // tvViewModel if it has not been built yet.
    override fun redirectTvForwardMediaEvent() {
        tvViewModel.tvSeekBar.keyDownRemoteAction.execute(JasperTvGenericRemoteAction.FORWARD)
    }

    // Same as the forward case, for rewind.
    override fun redirectTvRewindMediaEvent() {
        tvViewModel.tvSeekBar.keyDownRemoteAction.execute(JasperTvGenericRemoteAction.REWIND)
    }

    override fun resumeToLive() {
        controlActionDelegate.resumeToLive()
    }

    // Reads shouldShowControls once. True writes PLAYER_INTERACTION, which sends overlayVisibility
    // to the auto-hide timer. False writes OVERLAY_INTERACTION, which makes it true. On TV
    // platforms shouldShowControls ignores these events.
    override fun toggleOverlayVisibility() {
        Promise.from(shouldShowControls, cancellableManager)
            .onSuccess { visibility ->
                overlayEventPublisher.value = if (visibility) {
                    JasperPlayerOverlayEvent.PLAYER_INTERACTION
                } else {
                    JasperPlayerOverlayEvent.OVERLAY_INTERACTION
                }
            }
    }

    // Only the next timer publisher uses the new value, because createAutoHidePublisher reads it
    // when it is called.
    private fun setAutoHideTimeoutMillis(timeout: Duration) {
        autoHideTimeout.value = timeout
    }

    // Re-emits on the trigger so the switchMap in overlayVisibility drops the running timer and
    // builds a new one.
    private fun restartAutoHideTimer() {
        autoHideTrigger.value = Unit
    }

    // A zero timeout disables the auto-hide timer
    private fun createAutoHidePublisher(): Publisher<Boolean> =
        if (isZeroTimeout(timeoutInMilliseconds = autoHideTimeout.value.inWholeMilliseconds.toInt())) {
            // With a zero timeout the branch emits false and starts no timer.
            false.just()
        } else {
            // Reads the timeout a second time. It is the same value unless it was changed between
            // the two reads.
            autoHideTimeout.value
                .let { SingleTimerPublisher(delay = it, timerFactory = timerFactory) }
        }

    // Compares whole milliseconds, so a timeout under 1 ms also counts as zero.
    private fun isZeroTimeout(timeoutInMilliseconds: Int) =
        timeoutInMilliseconds == 0

    // Each distinct configured duration replaces the timeout. Then, if shouldShowControls is
    // currently false, the timer restarts so the new duration applies at once.
    private fun observeOverlayDuration(cancellableManager: CancellableManager) {
        overlayVisibilityDuration
            .distinctUntilChanged()
            .subscribe(cancellableManager) { duration ->
                setAutoHideTimeoutMillis(timeout = duration)
                // Reads the visibility once per duration change. This does not keep a subscription
                // open.
                Promise.from(shouldShowControls, cancellableManager)
                    .onSuccess { isVisible ->
                        when {
                            // When the value is already true, the timer is left alone.
                            !isVisible -> restartAutoHideTimer()
                            else -> Unit
                        }
                    }
            }
    }
}
