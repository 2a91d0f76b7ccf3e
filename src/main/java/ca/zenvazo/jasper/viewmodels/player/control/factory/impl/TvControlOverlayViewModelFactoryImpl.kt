package ca.zenvazo.jasper.viewmodels.player.control.factory.impl

import ca.zenvazo.jasper.api.config.models.getLiveEdgeThresholdInMillisecondsOrDefault
import ca.zenvazo.jasper.api.config.models.getUseTimeOfDayAsLiveTimestampOrDefault
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isNextEpisodeButtonEnabled
import ca.zenvazo.jasper.api.config.models.isPlaybackSpeedEnabled
import ca.zenvazo.jasper.api.config.models.isRestartButtonEnabled
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.extension.updateOnlyIf
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_AUDIO_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_CLOSED_CAPTION_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_NEXT_EPISODE_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_RESTART_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_ROLE_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_TV_PANEL_BUTTON_HINT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.LANGUAGE_PANEL_AUDIO_TV_BUTTON_TOOLTIP
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.LANGUAGE_PANEL_CLOSED_CAPTIONS_TV_BUTTON_TOOLTIP
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.SETTINGS_PLAYBACK_SPEED_TV_BUTTON_TOOLTIP
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_NEXT_CONTENT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_RESTART
import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource.TV_NEXT_CONTENT_ICON
import ca.zenvazo.jasper.resource.JasperImageResource.TV_PANEL_AUDIO_ICON
import ca.zenvazo.jasper.resource.JasperImageResource.TV_PANEL_CLOSED_CAPTIONS_ICON
import ca.zenvazo.jasper.resource.JasperImageResource.TV_PANEL_PLAYBACK_SPEED_ICON
import ca.zenvazo.jasper.resource.JasperImageResource.TV_RESTART_ICON
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.panelButton
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTvButtonType
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutablePanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.TopControlsButtonNextEpisode
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.TopControlsButtonWithTooltip
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.LiveIndicatorStatusManager
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.LiveIndicatorStatusManagerImpl
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperTvControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.seekbar.impl.TvSeekBarViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.upnext.impl.UpNextTooltipViewModelImpl

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.Triple
import kotlin.collections.plus
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * TV variant of the control overlay factory. It forwards the shared streams to the base factory
 * and builds the TV-only buttons and seek bar. Every builder method returns a new view model on
 * each call.
 */
@Instrumented
class TvControlOverlayViewModelFactoryImpl(
    private val i18n: I18N,
    private val player: KorePlayerEngine,
    private val isPlayingAd: Publisher<Boolean>,
    private val controlsShouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    isBufferingIndicatorHidden: Publisher<Boolean>,
    isFeedbackActionImageHidden: Publisher<Boolean>,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    requiresLinearPlayback: Publisher<Boolean>,
    castRemoteUseCase: JasperCastRemoteUseCase,
    deviceScreenSizeUseCase: DeviceScreenSizeUseCase,
    toastUseCase: ToastUseCase,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    private val upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    private val upNextRequiresSignIn: Publisher<Boolean>,
    private val handleNavigationToSignInForUpNext: (JasperUpNextContext) -> Unit,
    private val actionDelegate: JasperControlActionDelegate,
    private val userScrubbingMonitor: UserScrubbingMonitor,
    private val liveIndicatorStatusManager: LiveIndicatorStatusManager = LiveIndicatorStatusManagerImpl(player),
    private val brandImageFlowProvider: JasperImageFlowProvider
) : ControlOverlayViewModelFactoryImpl(
    i18n = i18n,
    korePlayerProperties = player,
    controlsShouldBeAccessible = controlsShouldBeAccessible,
    hideControlsWhileScrubbing = hideControlsWhileScrubbing,
    isBufferingIndicatorHidden = isBufferingIndicatorHidden,
    isFeedbackActionImageHidden = isFeedbackActionImageHidden,
    currentlyOpenedPanel = currentlyOpenedPanel,
    requiresLinearPlayback = requiresLinearPlayback,
    castRemoteUseCase = castRemoteUseCase,
    deviceScreenSizeUseCase = deviceScreenSizeUseCase,
    toastUseCase = toastUseCase,
    isWatchNextStripHidden = isWatchNextStripHidden,
    isUpNextOverlayHidden = isUpNextOverlayHidden,
    upNextMetadata = upNextMetadata,
    actionDelegate = actionDelegate,
    userScrubbingMonitor = userScrubbingMonitor
), JasperTvControlOverlayViewModelFactory {
    // Always true here, so the panel buttons get the EXPANDED type and a visible text label. The
    // SMALL branches are never taken in this class.
    override val useExpandedButtonStyle: Boolean = true

    override fun audioTvPanelButton(): MutablePanelButtonViewModel = panelButton("audioLanguagesButtonId") {
        accessibilityLabel = just(i18n.get(ACCESSIBILITY_AUDIO_BUTTON))
        // Reports the button as expanded only while the audio panel is the one currently open.
        accessibilityExpanded = currentlyOpenedPanel.map { it == JasperPanel.TV_AUDIO }
        imageResource = just(
            StateSelector(default = TV_PANEL_AUDIO_ICON)
        )
        action = just(
            ViewModelAction {
                actionDelegate.onTapAudioTvPanelButton()
            }
        )
        type = if (useExpandedButtonStyle) just(JasperTvButtonType.EXPANDED) else just(JasperTvButtonType.SMALL)
        if (useExpandedButtonStyle) text = just(i18n.get(LANGUAGE_PANEL_AUDIO_TV_BUTTON_TOOLTIP))
        hidden = just(false)
        // Derived from hidden as it stands at this point, so hidden must be assigned before this
        // line. The same order is kept in the other panel buttons.
        accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
        accessibilityRole = just(i18n.get(ACCESSIBILITY_ROLE_BUTTON))
        // Only WEB_TV gets a spoken hint. Other platforms get a publisher that never emits, so no
        // hint is ever set.
        accessibilityHint = if (player.platformInformation.platform == JasperPlatform.WEB_TV) {
            just(
                ViewModelAccessibilityHint(i18n.get(ACCESSIBILITY_TV_PANEL_BUTTON_HINT))
            )
        } else Publishers.never()
    }

    override fun nextEpisodeTvButton(): TopControlsButtonNextEpisode {
        // Each call creates its own tooltip view model, so two next-episode buttons do not share
        // tooltip state.
        val upNextTooltipViewModel = UpNextTooltipViewModelImpl(i18n, upNextMetadata, upNextRequiresSignIn = upNextRequiresSignIn, brandImageFlowProvider = brandImageFlowProvider)

        // True only when the title and subtitle are both non-blank and the thumbnail is not
        // hidden. For example ("S2 E4", "Pilot", false) gives true, while ("", "Pilot", false) or
        // ("S2 E4", "Pilot", true) give false.
        fun hasNextEpisodeDetails(hasNextEpisodeDetails: Triple<String, String, Boolean>): Boolean = with(hasNextEpisodeDetails) {
            (first.isNotBlank() && second.isNotBlank() && !third)
        }

        // Shared and de-duplicated because both the tooltip flag and the accessibility label below
        // subscribe to it. Downstream sees only real changes.
        val upNextHasNextEpisodeDetails = upNextTooltipViewModel.let {
            safeCombine(
                it.contentTitleLabel.text,
                it.contentSubtitleLabel.text,
                it.thumbnailImage.hidden
            ).map(::hasNextEpisodeDetails)
        }.distinctUntilChanged().shared()

        return TopControlsButtonNextEpisode(
            comparableId = "nextEpisodeButtonId",
            upNextTooltipViewModel = upNextTooltipViewModel,
            shouldShowCustomUpNextTooltip = upNextHasNextEpisodeDetails,
            tooltipText = just(i18n.get(TOOLTIP_NEXT_CONTENT)),
            accessibilityRole = just(i18n.get(ACCESSIBILITY_ROLE_BUTTON))
        ).apply {
            // Title and subtitle are appended only when the tooltip has full details. Otherwise
            // the plain translated label is used, so blank fields are never read aloud.
            accessibilityLabel = safeCombine(
                upNextHasNextEpisodeDetails, upNextTooltipViewModel.contentTitleLabel.text,
                upNextTooltipViewModel.contentSubtitleLabel.text
            ).map { (hasContent, title, subtitle) ->
                i18n.get(ACCESSIBILITY_NEXT_EPISODE_BUTTON).let {
                    if (hasContent) "$it, $title $subtitle" else it
                }
            }

            imageResource = just(StateSelector(default = TV_NEXT_CONTENT_ICON))
            // Hidden unless all of these hold: metadata is present, it is episodic, playback is
            // not live, and the config enables the button. An empty optional hides the button.
            hidden =
                safeCombine(
                    upNextMetadata,
                    player.isLive
                )
                    .map { (upNextMetadataValue, isLive) ->
                        val hasNextEpisode =
                            upNextMetadataValue.value != null && upNextMetadataValue.value.isEpisodic
                        // Read from the configuration on each emission, not observed as a stream.
                        // A config change shows up only when metadata or the live flag emits
                        // again.
                        val buttonEnabled =
                            player.configuration.playerConfiguration.isNextEpisodeButtonEnabled()
                        !hasNextEpisode || isLive == true || !buttonEnabled
                    }.distinctUntilChanged()

            action = just(
                ViewModelAction {
                    // Passes the publishers themselves, not their current values. The timestamp is
                    // read when the tap happens, not when the button is built.
                    actionDelegate.onTapNextEpisodeButton(
                        upNextMetadata = upNextMetadata,
                        upNextRequiresSignIn = upNextRequiresSignIn,
                        handleNavigationToSignInForUpNext = handleNavigationToSignInForUpNext,
                        currentTimestamp = player.currentTimestamp
                    )
                }
            )
        }
    }

    override fun playbackSpeedTvPanelButton(): MutablePanelButtonViewModel = panelButton(
        "playbackLanguagesButtonId"
    ) {
        accessibilityLabel = just(i18n.get(ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON))
        accessibilityExpanded = currentlyOpenedPanel.map { it == JasperPanel.TV_PLAYBACK_SPEED }
        imageResource = just(
            StateSelector(default = TV_PANEL_PLAYBACK_SPEED_ICON)
        )
        action = just(
            ViewModelAction {
                actionDelegate.onTapPlaybackSpeedTvPanelButton()
            }
        )
        // Computed once when the button is built. It is hidden when the config disables playback
        // speed or the device runs webOS, and later config changes do not show it again.
        hidden =
            just(
                !player.configuration.playerConfiguration
                    .isPlaybackSpeedEnabled() ||
                    player.platformInformation.webTvOS == JasperPlatformWebTvOS.WEBOS
            )
        type = if (useExpandedButtonStyle) just(JasperTvButtonType.EXPANDED) else just(JasperTvButtonType.SMALL)
        if (useExpandedButtonStyle) text = just(i18n.get(SETTINGS_PLAYBACK_SPEED_TV_BUTTON_TOOLTIP))
        accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
        accessibilityRole = just(i18n.get(ACCESSIBILITY_ROLE_BUTTON))
        // Same WEB_TV-only hint rule as the audio button.
        accessibilityHint = if (player.platformInformation.platform == JasperPlatform.WEB_TV) {
            just(
                ViewModelAccessibilityHint(i18n.get(ACCESSIBILITY_TV_PANEL_BUTTON_HINT))
            )
        } else Publishers.never()
    }

    override fun restartTvButton(): TopControlsButtonWithTooltip =
        TopControlsButtonWithTooltip(
            comparableId = "restartButtonId"
        ).apply {
            accessibilityLabel = just(i18n.get(ACCESSIBILITY_RESTART_BUTTON))
            imageResource = just(StateSelector(default = TV_RESTART_ICON))
            // Hidden for live playback regardless of config. For non-live content the restart flag
            // in the config decides.
            hidden = player.isLive.map { it == true || player.configuration.playerConfiguration.isRestartButtonEnabled().not() }.distinctUntilChanged()
            action = just(
                ViewModelAction {
                    actionDelegate.onTapRestartButton()
                }
            )
            tooltip = label {
                text = just(i18n.get(TOOLTIP_RESTART))
            }
            accessibilityRole = just(i18n.get(ACCESSIBILITY_ROLE_BUTTON))
        }

    override fun textTrackTvPanelButton(): MutablePanelButtonViewModel = panelButton("closedCaptionButtonId") {
        accessibilityLabel = just(i18n.get(ACCESSIBILITY_CLOSED_CAPTION_BUTTON))
        accessibilityExpanded = currentlyOpenedPanel.map { it == JasperPanel.TV_TEXT_TRACK }
        imageResource = just(
            StateSelector(default = TV_PANEL_CLOSED_CAPTIONS_ICON)
        )
        action = just(
            ViewModelAction {
                actionDelegate.onTapTextTrackTvPanelButton()
            }
        )
        // The caption setting is checked once at build time. When it is disabled the button stays
        // hidden. Otherwise it is hidden whenever no text track is available, because reverse
        // inverts isTextTrackAvailable.
        hidden = if (player.configuration.playerConfiguration?.closedCaptions.isEnabled()) {
            player.isTextTrackAvailable.reverse()
        } else {
            just(true)
        }
        type = if (useExpandedButtonStyle) just(JasperTvButtonType.EXPANDED) else just(JasperTvButtonType.SMALL)
        if (useExpandedButtonStyle) text = just(i18n.get(LANGUAGE_PANEL_CLOSED_CAPTIONS_TV_BUTTON_TOOLTIP))
        // Must follow the hidden assignment above, since it is built from that value.
        accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
        accessibilityRole = just(i18n.get(ACCESSIBILITY_ROLE_BUTTON))
        accessibilityHint = if (player.platformInformation.platform == JasperPlatform.WEB_TV) {
            just(
                ViewModelAccessibilityHint(i18n.get(ACCESSIBILITY_TV_PANEL_BUTTON_HINT))
            )
        } else Publishers.never()
    }

    override fun tvSeekBar(isAccessibilityActive: Publisher<Boolean>, isControlOverlayVisible: Publisher<Boolean>): TvSeekBarViewModelImpl {
        // The timestamp flow is gated by the inverse of shouldSuspendUIProgress and shared among
        // the seek bar's subscribers. The live edge threshold comes from config in milliseconds
        // and becomes a Duration, so 30000 gives 30 seconds. Ad breaks are client-side breaks
        // followed by server-side ones, concatenated without de-duplication. The time-of-day flag
        // is read once here and does not follow later config changes.
        return TvSeekBarViewModelImpl(
            i18n = i18n,
            timerFactory = FoundationConfiguration.timerFactory,
            currentTimestamp = player.roundedContentTimestamp.filterNotNull().updateOnlyIf(player.shouldSuspendUIProgress.reverse()).shared(),
            contentMetadata = player.contentMetadata,
            totalDuration = mediaDuration,
            liveEdgeThreshold = player.configuration.playerConfiguration?.liveBuffer.getLiveEdgeThresholdInMillisecondsOrDefault().toDuration(DurationUnit.MILLISECONDS),
            isOnLiveEdge = liveIndicatorStatusManager.tvIsOnLiveEdge,
            adBreaks = safeCombine(player.csaiAdBreaks, player.ssaiAdBreaks).map { (csaiAdBreaks, ssaiAdBreaks) ->
                csaiAdBreaks + ssaiAdBreaks.orEmpty()
            },
            shouldBeAccessible = controlsShouldBeAccessible,
            isPlayingAd = isPlayingAd,
            isLive = player.isLive.filterNotNull(),
            isCasting = player.isCasting,
            bufferPercent = player.bufferPercent,
            trickPlay = player.trickPlay,
            useTimeOfDayAsLiveTimestamp = player.configuration.playerConfiguration.getUseTimeOfDayAsLiveTimestampOrDefault(),
            platformInformation = player.platformInformation,
            currentlyOpenedPanel = currentlyOpenedPanel,
            playerConfiguration = player.configuration.playerConfiguration,
            playerState = player.playerState,
            nextUserInteractionOnTogglePlayPause = player.nextUserInteractionOnTogglePlayPause,
            requiresLinearPlayback = requiresLinearPlayback,
            isAccessibilityActive = isAccessibilityActive,
            isSeekBarHidden = isSeekBarHidden,
            actionDelegate = actionDelegate,
            userScrubbingMonitor = userScrubbingMonitor
        )
    }
}
