package ca.zenvazo.jasper.viewmodels.player.control.factory.impl

import ca.zenvazo.jasper.api.config.models.getUseTimeOfDayAsLiveTimestampOrDefault
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.api.config.models.isSeekbarEnabled
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.LiveIndicatorStatusManager
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.AirplayButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.BackButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.CastButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.CloseFloatPlayerButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.ContentSwitcherPanelButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.DescribedVideoButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.DisplayModeButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.FakeAirplayButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.FullScreenButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.InfoPanelButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.LanguagePanelButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.LiveIndicatorStatusManagerImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.LiveIndicatorViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.MultiplexButtonViewModeImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.NextContentButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.PictureInPictureButtonVideModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.PlayPauseButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.RestartButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.SettingsPanelButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.ShareButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.SkipBackwardButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.SkipForwardButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.TextTrackButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.TvGoToLiveButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.language.hasMultipleLanguages
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerCommand
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerControl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.impl.SeekBarViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.volume.impl.VolumeControlViewModelImpl
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.ContentMetadataPresenterImpl

import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.Pair
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import org.reactivestreams.Publisher

/**
 * Builds each control-overlay view model from one shared set of player inputs. The derived streams
 * below are created once per factory and passed to every view model that needs them.
 */
@Instrumented
open class ControlOverlayViewModelFactoryImpl(
    private val i18n: I18N,
    private val korePlayerProperties: KorePlayerProperties,
    private val controlsShouldBeAccessible: Publisher<Boolean>,
    private val hideControlsWhileScrubbing: Publisher<Boolean>,
    private val isBufferingIndicatorHidden: Publisher<Boolean>,
    private val isFeedbackActionImageHidden: Publisher<Boolean>,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    internal val requiresLinearPlayback: Publisher<Boolean>,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    private val deviceScreenSizeUseCase: DeviceScreenSizeUseCase,
    private val toastUseCase: ToastUseCase,
    private val isWatchNextStripHidden: Publisher<Boolean>,
    private val isUpNextOverlayHidden: Publisher<Boolean>,
    private val upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    private val actionDelegate: JasperControlActionDelegate,
    private val userScrubbingMonitor: UserScrubbingMonitor,
    private val liveIndicatorStatusManager: LiveIndicatorStatusManager = LiveIndicatorStatusManagerImpl(korePlayerProperties),
    private val contentMetadataPresenter: JasperContentMetadataPresenter = ContentMetadataPresenterImpl(i18n)
) : JasperControlOverlayViewModelFactory {

    /**
     * Starts at false, so buttons that depend on language count have a value before track
     * information arrives.
     */
    private val hasMultipleLanguages = korePlayerProperties.playerTracks.hasMultipleLanguages(
        korePlayerProperties.audioTracksOverride.map { JasperOptional(it.value) }
    ).startWith(false)

    /**
     * Small means MINI or SMALL, per isSmallDisplaySize. The skip buttons receive this flag.
     */
    private val displaySizeIsSmall = korePlayerProperties.playerViewDisplaySize.map {
        it.isSmallDisplaySize()
    }

    /**
     * Shared so that skipControlsHidden and every remote-controls stream subscribe to one
     * player-state source instead of one each.
     */
    private val playerState = korePlayerProperties.playerState.shared()

    /**
     * Skip controls are always hidden once playback has ENDED. On web they otherwise follow linear
     * playback alone and ignore scrubbing. On other platforms either linear playback or
     * hiding-while-scrubbing hides them.
     */
    private val skipControlsHidden = this.requiresLinearPlayback.safeCombine(hideControlsWhileScrubbing, playerState)
        .map {
            when (val playerState = it.third) {
                JasperPlayerState.ENDED -> true
                else -> if (korePlayerProperties.platformInformation.platform.isWeb(false)) {
                    it.first
                } else {
                    it.first.or(it.second)
                }
            }
        }
        .startWith(true)
        .distinctUntilChanged()

    /**
     * filterValue drops empty metadata. The combined duration below therefore waits until metadata
     * holds a value, even when the player already reports a duration.
     */
    private val contentMetadataDuration = korePlayerProperties.contentMetadata
        .filterValue()
        .map { it.durationInSeconds.toDouble().seconds }

    internal val mediaDuration = korePlayerProperties.contentDuration
        .safeCombine(contentMetadataDuration)
        .map {
            val optionalDuration = it.first
            val metadataDuration = it.second

            // A known, non-zero player duration wins. Null or zero falls back to the metadata
            // value, e.g. contentDuration 0 with durationInSeconds 1800 gives 30 minutes.
            if (optionalDuration.value != null && optionalDuration.value != Duration.ZERO) {
                optionalDuration.value
            } else {
                metadataDuration
            }
        }

    /**
     * On the two TV platforms the seek bar depends only on the seekbar config, so it is a constant
     * stream. Elsewhere it is also hidden during linear playback or while the player is floating.
     */
    internal val isSeekBarHidden =
        if (korePlayerProperties.platformInformation.platform in listOf(
                JasperPlatform.WEB_TV,
                JasperPlatform.ANDROID_TV
            )
        ) {
            (!korePlayerProperties.configuration.playerConfiguration.isSeekbarEnabled()).just()
        } else {
            this.requiresLinearPlayback.safeCombine(korePlayerProperties.isFloating).map {
                !korePlayerProperties.configuration.playerConfiguration.isSeekbarEnabled() || it.first || it.second
            }
        }

    override fun createAirplayButton() = AirplayButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        actionDelegate = actionDelegate
    )

    override fun createBackButton() = BackButtonViewModelImpl(
        i18n = i18n,
        configuration = korePlayerProperties.configuration,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        actionDelegate = actionDelegate
    )

    override fun createCastButton() = CastButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        actionDelegate = actionDelegate,
        castRemoteUseCase = castRemoteUseCase
    )

    override fun createCloseFloatPlayerButton() = CloseFloatPlayerButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        actionDelegate = actionDelegate
    )

    override fun createContentSwitcherPanelButton() = ContentSwitcherPanelButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        currentlyOpenedPanel = currentlyOpenedPanel,
        actionDelegate = actionDelegate
    )

    override fun createDescribedVideoButton(shouldHideAtEnd: Publisher<Boolean>) =
        DescribedVideoButtonViewModelImpl(
            i18n = i18n,
            korePlayerProperties = korePlayerProperties,
            shouldBeAccessible = controlsShouldBeAccessible,
            hideControlsWhileScrubbing = hideControlsWhileScrubbing,
            hasMultipleLanguages = hasMultipleLanguages,
            shouldHideAtEnd = shouldHideAtEnd,
            actionDelegate = actionDelegate
        )

    override fun createDisplayModeButton() = DisplayModeButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        actionDelegate = actionDelegate,
        deviceScreenSizeUseCase = deviceScreenSizeUseCase
    )

    override fun createFakeAirplayButton() = FakeAirplayButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        toastUseCase = toastUseCase,
        actionDelegate = actionDelegate
    )

    override fun createFullscreenButton() = FullScreenButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        actionDelegate = actionDelegate
    )

    override fun createLanguagePanelButton() = LanguagePanelButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        currentlyOpenedPanel = currentlyOpenedPanel,
        actionDelegate = actionDelegate,
        hasMultipleLanguages = hasMultipleLanguages
    )

    override fun createMultiplexButton() = MultiplexButtonViewModeImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        actionDelegate = actionDelegate
    )

    /**
     * This subscribes to its own shared player-state stream rather than the class-level
     * playerState.
     */
    override fun createPlayPauseButton() = PlayPauseButtonViewModelImpl(
        i18n = i18n,
        playerState = korePlayerProperties.playerState.shared(),
        nextUserInteraction = korePlayerProperties.nextUserInteractionOnTogglePlayPause,
        platform = korePlayerProperties.platformInformation.platform,
        requiresLinearPlayback = korePlayerProperties.requiresLinearPlayback,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        isBufferingIndicatorHidden = isBufferingIndicatorHidden,
        isFeedbackActionImageHidden = isFeedbackActionImageHidden,
        actionDelegate = actionDelegate
    )

    override fun createPlayPauseButtonTooltip() = label {
        // Shows Play unless the next toggle interaction is a Pause. In that case it shows Stop for
        // linear playback and Pause otherwise. The takeIf applies to the whole if/else, and the
        // elvis supplies Play.
        text = korePlayerProperties.requiresLinearPlayback.safeCombine(korePlayerProperties.nextUserInteractionOnTogglePlayPause)
            .map { (requiresLinearPlayback, nextUserInteractionOnTogglePlayPause) ->
                if (requiresLinearPlayback) {
                    i18n.get(JasperKWordTranslation.TOOLTIP_STOP)
                } else {
                    i18n.get(JasperKWordTranslation.TOOLTIP_PAUSE)
                }.takeIf { nextUserInteractionOnTogglePlayPause is JasperUserInteraction.Pause }
                    ?: i18n.get(JasperKWordTranslation.TOOLTIP_PLAY)
            }
    }

    override fun createSettingsPanelButton(settingsMenuEmpty: Publisher<Boolean>) =
        SettingsPanelButtonViewModelImpl(
            i18n = i18n,
            korePlayerProperties = korePlayerProperties,
            shouldBeAccessible = controlsShouldBeAccessible,
            hideControlsWhileScrubbing = hideControlsWhileScrubbing,
            currentlyOpenedPanel = currentlyOpenedPanel,
            actionDelegate = actionDelegate,
            isSettingsMenuEmpty = settingsMenuEmpty
        )

    override fun createShareButton(shouldHideAtEnd: Publisher<Boolean>) = ShareButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        shouldHideAtEnd = shouldHideAtEnd,
        actionDelegate = actionDelegate
    )

    override fun createSkipBackwardButton(shouldHideAtEnd: Publisher<Boolean>) =
        SkipBackwardButtonViewModelImpl(
            i18n = i18n,
            korePlayerProperties = korePlayerProperties,
            shouldBeAccessible = controlsShouldBeAccessible,
            isSmallPlayerDisplayModeOnWeb = displaySizeIsSmall,
            areSkipButtonsHidden = skipControlsHidden,
            shouldHideAtEnd = shouldHideAtEnd,
            actionDelegate = actionDelegate
        )

    override fun createSkipForwardButton(shouldHideAtEnd: Publisher<Boolean>) =
        SkipForwardButtonViewModelImpl(
            i18n = i18n,
            korePlayerProperties = korePlayerProperties,
            shouldBeAccessible = controlsShouldBeAccessible,
            isSmallPlayerDisplayModeOnWeb = displaySizeIsSmall,
            areSkipButtonsHidden = skipControlsHidden,
            shouldHideAtEnd = shouldHideAtEnd,
            actionDelegate = actionDelegate
        )

    override fun createTextTrackButton(shouldHideAtEnd: Publisher<Boolean>) =
        TextTrackButtonViewModelImpl(
            i18n = i18n,
            korePlayerProperties = korePlayerProperties,
            shouldBeAccessible = controlsShouldBeAccessible,
            hideControlsWhileScrubbing = hideControlsWhileScrubbing,
            hasMultipleLanguages = hasMultipleLanguages,
            shouldHideAtEnd = shouldHideAtEnd,
            actionDelegate = actionDelegate
        )

    override fun createVolumeControl() = VolumeControlViewModelImpl(
        i18N = i18n,
        korePlayerProperties = korePlayerProperties,
        actionDelegate = actionDelegate
    )

    override fun createInfoPanelButton(): JasperPanelButtonViewModel = InfoPanelButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        currentlyOpenedPanel = currentlyOpenedPanel,
        actionDelegate = actionDelegate
    )

    /**
     * TV platforms read the tvIsOnLiveEdge property. Other platforms call isOnLiveEdge() once for
     * each indicator created.
     */
    override fun createLiveIndicator(): ButtonViewModel = LiveIndicatorViewModelImpl(
        i18n = i18n,
        platform = korePlayerProperties.platformInformation.platform,
        isLive = korePlayerProperties.isLive.filterNotNull(),
        isOnLiveEdge = if (korePlayerProperties.platformInformation.platform in listOf(
                JasperPlatform.WEB_TV,
                JasperPlatform.ANDROID_TV
            )
        ) {
            liveIndicatorStatusManager.tvIsOnLiveEdge
        } else {
            liveIndicatorStatusManager.isOnLiveEdge
        },
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        actionDelegate = actionDelegate
    )

    override fun createNextContentButton(): ButtonViewModel = NextContentButtonViewModelImpl(
        korePlayerProperties,
        controlsShouldBeAccessible,
        upNextMetadata,
        actionDelegate
    )

    override fun createPictureInPictureButton(): ButtonViewModel =
        PictureInPictureButtonVideModelImpl(
            i18n,
            korePlayerProperties,
            controlsShouldBeAccessible,
            hideControlsWhileScrubbing,
            toastUseCase,
            actionDelegate
        )

    /**
     * distinctUntilChanged runs on the raw tuple, so the control list is rebuilt only when the
     * state or one of the three flags actually changes.
     */
    override fun createRemoteControls(
        skipForwardButtonHidden: Publisher<Boolean>,
        skipBackwardButtonHidden: Publisher<Boolean>
    ) = playerState.safeCombine(
        skipForwardButtonHidden,
        skipBackwardButtonHidden,
        requiresLinearPlayback
    ).distinctUntilChanged().map {
        remoteControlsFor(it)
    }

    override fun createRestartButton(): JasperButtonListItemViewModel = RestartButtonViewModelImpl(
        i18n,
        korePlayerProperties,
        controlsShouldBeAccessible,
        isWatchNextStripHidden,
        isUpNextOverlayHidden,
        actionDelegate
    )

    override fun createSeekBar(): JasperSeekBarViewModel = makeSeekBarViewModel(
        isHidden = isSeekBarHidden,
        shouldSuspendProgress = korePlayerProperties.shouldSuspendUIProgress
    )

    /**
     * Uses the same TV live-edge stream as the TV branch of createLiveIndicator, so the go-to-live
     * button and the indicator agree on the live edge.
     */
    override fun createTvGoToLiveButton(): ButtonViewModel = TvGoToLiveButtonViewModelImpl(
        i18n = i18n,
        isLive = korePlayerProperties.isLive.filterNotNull(),
        isOnLiveEdge = liveIndicatorStatusManager.tvIsOnLiveEdge,
        shouldBeAccessible = controlsShouldBeAccessible,
        actionDelegate = actionDelegate
    )

    override fun createWebCastSeekBar(isEnded: Publisher<Boolean>): JasperSeekBarViewModel {
        // The web cast seek bar is hidden for linear playback or once the cast content has ended.
        // Unlike isSeekBarHidden, it ignores the seekbar config and floating state.
        val isHidden = requiresLinearPlayback.safeCombine(isEnded).map {
            isWebCastSeekBarHidden(it)
        }
        return makeSeekBarViewModel(isHidden)
    }

    override fun createContentMainTitle(): LabelViewModel = label {
        // Missing metadata yields an empty title rather than null.
        text = korePlayerProperties.contentMetadata.map { it.value()?.mainTitle.orEmpty() }
        // Titles are shown only in fullscreen. Outside fullscreen they are hidden, and
        // accessibility follows the same hidden flag.
        hidden = korePlayerProperties.isFullscreen.reverse()
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
    }

    override fun createContentSeriesSubtitle(): LabelViewModel = label {
        text = korePlayerProperties.contentMetadata.map {
            // With no metadata the subtitle is empty. The season-trim config is read when each
            // metadata value is mapped, not when the label is created.
            it.value()?.let { metadata ->
                contentMetadataPresenter.subtitleWithSeasonAndEpisode(
                    metadata,
                    korePlayerProperties.configuration.playerConfiguration.isInvalidSeasonTrimEnabled()
                )
            }.orEmpty()
        }
        hidden = korePlayerProperties.isFullscreen.reverse()
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
    }

    override fun createContentTitle(): LabelViewModel = label {
        text = korePlayerProperties.contentMetadata.map {
            it.value()?.let { metadata ->
                contentMetadataPresenter.contentTitle(
                    metadata,
                    korePlayerProperties.configuration.playerConfiguration.isInvalidSeasonTrimEnabled()
                )
            }.orEmpty()
        }
        hidden = korePlayerProperties.isFullscreen.reverse()
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
    }

    override fun createAirplayMessageLabel(): LabelViewModel = label {
        text = korePlayerProperties.airplayExternalDisplay.map {
            // The translated prefix and the device name are joined with one space. The label is
            // hidden whenever AirPlay is not streaming.
            val deviceNameTitle = i18n.get(JasperKWordTranslation.AIRPLAY_NOW_PLAYING_DEVICE_NAME)
            "$deviceNameTitle $it"
        }
        hidden = korePlayerProperties.isAirplayStreaming.reverse()
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
    }

    /**
     * The default for shouldSuspendProgress is a constant false, so progress is never suspended
     * for callers that pass none, such as the web cast seek bar.
     */
    private fun makeSeekBarViewModel(
        isHidden: Publisher<Boolean>,
        shouldSuspendProgress: Publisher<Boolean> = false.just()
    ): SeekBarViewModelImpl {
        return SeekBarViewModelImpl(
            i18n = i18n,
            currentTimestamp = korePlayerProperties.roundedContentTimestamp.filterNotNull()
                .safeCombine(shouldSuspendProgress)
                .filter { !it.second }
                .map { it.first }
                .shared(),
            contentMetadata = korePlayerProperties.contentMetadata,
            totalDuration = mediaDuration,
            adBreaks = korePlayerProperties.isCasting.switchMap {
                if (it) {
                    castRemoteUseCase.adBreaks
                } else {
                    // Local ad breaks are the CSAI list followed by the SSAI list. Both sources
                    // must have emitted before anything is shown.
                    korePlayerProperties.csaiAdBreaks.safeCombine(korePlayerProperties.ssaiAdBreaks)
                        .map { adBreaks -> adBreaks.first + adBreaks.second.orEmpty() }
                }
            },
            shouldBeAccessible = controlsShouldBeAccessible,
            isLive = korePlayerProperties.isLive.filterNotNull(),
            isCasting = korePlayerProperties.isCasting,
            bufferPercent = korePlayerProperties.bufferPercent,
            trickPlay = korePlayerProperties.trickPlay,
            useTimeOfDayAsLiveTimestamp = korePlayerProperties.configuration.playerConfiguration.getUseTimeOfDayAsLiveTimestampOrDefault(),
            platformInformation = korePlayerProperties.platformInformation,
            currentlyOpenedPanel = currentlyOpenedPanel,
            trickPlayConfiguration = korePlayerProperties.configuration.playerConfiguration?.trickPlay,
            isSeekBarHidden = isHidden,
            actionDelegate = actionDelegate,
            userScrubbingMonitor = userScrubbingMonitor
        )
    }

    companion object {
        /**
         * Only MINI and SMALL count as small. Every other display size does not.
         */
        private fun JasperPlayerViewDisplaySize.isSmallDisplaySize() =
            listOf(JasperPlayerViewDisplaySize.MINI, JasperPlayerViewDisplaySize.SMALL).contains(
                this
            )

        /**
         * The pair is (requiresLinearPlayback, isEnded), in the order it was combined in
         * createWebCastSeekBar.
         */
        private fun isWebCastSeekBarHidden(pair: Pair<Boolean, Boolean>): Boolean {
            val requiresLinearPlayback = pair.first
            val isEnded = pair.second
            return requiresLinearPlayback || isEnded
        }

        private fun remoteControlsFor(tuple: NTuple4<JasperPlayerState, Boolean, Boolean, Boolean>): List<JasperPlayerControl> {
            // The destructuring order must match the safeCombine order in createRemoteControls:
            // state, forward-hidden, backward-hidden, linear. The three flags are all Boolean, so
            // a swap would still compile but would silently mix up which skip button hides.
            val (playerState, skipForwardButtonHidden, backwardButtonHidden, requiresLinearPlayback) = tuple
            val isPaused =
                playerState in listOf(JasperPlayerState.PAUSED, JasperPlayerState.PAUSED_AD)
            // The PAUSE command is used in both cases, and only the icon changes: linear playback
            // shows a stop icon.
            val pauseOrStopIcon = if (requiresLinearPlayback)
                JasperImageResource.STOP_BUTTON_SMALL
            else
                JasperImageResource.PAUSE_BUTTON_SMALL
            // True only while an ad is playing or paused. In that case both skip entries are left
            // out of the remote controls whatever the skip-hidden flags say.
            val isCasting = playerState in listOf(
                JasperPlayerState.PLAYING_AD,
                JasperPlayerState.PAUSED_AD
            )

            // Entries are in on-screen order: skip backward, then exactly one of play, pause/stop
            // or restart, then skip forward. The middle three conditions never overlap (paused,
            // ended, or neither), so the list always has 1 to 3 items. Hidden entries become null
            // and are dropped by listOfNotNull.
            return listOfNotNull(
                JasperPlayerControl(
                    JasperImageResource.SKIP_BACKWARD_BUTTON_SMALL,
                    JasperPlayerCommand.SKIP_BACKWARD
                ).takeIf { !backwardButtonHidden && !isCasting },
                // The isPaused is inverted, since its the button that's displayed that indicates the opposite state.
                JasperPlayerControl(
                    JasperImageResource.PLAY_BUTTON_SMALL,
                    JasperPlayerCommand.PLAY
                ).takeIf { isPaused },
                JasperPlayerControl(
                    pauseOrStopIcon,
                    JasperPlayerCommand.PAUSE
                ).takeIf { !isPaused && playerState != JasperPlayerState.ENDED },
                JasperPlayerControl(
                    JasperImageResource.RESTART_BUTTON_SMALL,
                    JasperPlayerCommand.RESTART
                ).takeIf { playerState == JasperPlayerState.ENDED },
                JasperPlayerControl(
                    JasperImageResource.SKIP_FORWARD_BUTTON_SMALL,
                    JasperPlayerCommand.SKIP_FORWARD
                ).takeIf { !skipForwardButtonHidden && !isCasting }
            )
        }
    }
}
