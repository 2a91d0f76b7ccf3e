/*
 * Builds the view models of the player's control overlay: the play/pause tooltip and button, the
 * info panel button, the live indicator and the seek bar. Every factory method wires a fresh view
 * model to publishers from the shared player properties, plus the same accessibility publisher,
 * opened-panel publisher and action delegate given to the constructor. The seek bar's duration
 * comes from a combined stream that prefers the player's media duration and falls back to the
 * content metadata.
 */
package ca.zenvazo.jasper.viewmodels.player.control.factory.impl

import ca.zenvazo.jasper.api.config.models.isInfoOverlayEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperKorePlayerProperties
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperLiveIndicatorStatusManager
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperLiveIndicatorViewModel
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.JasperInfoPanelButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.JasperLiveIndicatorStatusManagerImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.JasperLiveIndicatorViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.JasperPlayPauseButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.impl.JasperSeekBarViewModelImpl
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

/**
 * Callers that omit the live indicator status manager get one built from the same player
 * properties. Because actionDelegate follows that defaulted parameter, it must then be passed by
 * name.
 */
open class JasperControlOverlayViewModelFactoryImpl(
    private val i18n: I18N,
    private val korePlayerProperties: JasperKorePlayerProperties,
    private val controlsShouldBeAccessible: Publisher<Boolean>,
    private val currentlyOpenedPanel: Publisher<JasperPanel?>,
    private val liveIndicatorStatusManager: JasperLiveIndicatorStatusManager = JasperLiveIndicatorStatusManagerImpl(korePlayerProperties),
    private val actionDelegate: JasperControlActionDelegate,
) : JasperControlOverlayViewModelFactory {
    /**
     * Skips content metadata emissions whose value is absent and turns the whole-second length
     * into a Duration.
     */
    private val contentDuration: Publisher<Duration> =
        korePlayerProperties.contentMetadata
            .filterValue()
            .map {
                // For example, durationInSeconds 90 gives 90 seconds. If the player then reports a
                // media duration of zero, the seek bar still receives 90 seconds through
                // mediaDuration.
                it.durationInSeconds.toDuration(DurationUnit.SECONDS)
            }

    // Prefers the player's media duration unless it is missing or zero, then falls back to the content metadata
    internal val mediaDuration: Publisher<Duration> =
        korePlayerProperties.mediaDuration.safeCombine(contentDuration).map { (mediaDuration, contentDuration) ->
            mediaDuration.value?.takeIf { it != Duration.ZERO } ?: contentDuration
        }

    /**
     * The tooltip text is recomputed on every emission of either the player state or the
     * linear-playback flag, so it tracks the button's current action.
     */
    override fun createPlayPauseButtonTooltip(): MutableLabelViewModel =
        label {
            text =
                korePlayerProperties.playerState
                    .shared()
                    .safeCombine(
                        korePlayerProperties.requiresLinearPlayback,
                    ).map { (playerState, requiresLinearPlayback) ->
                        val isPlaying = playerState == JasperPlayerState.PLAYING || playerState == JasperPlayerState.BUFFERING || playerState == JasperPlayerState.PLAYING_AD
                        val text =
                            when {
                                // This case must stay above the plain isPlaying case, because a
                                // when takes its first match. If they were swapped, a BUFFERING
                                // state with linear playback required would show pause instead of
                                // stop.
                                isPlaying && requiresLinearPlayback -> i18n.get(JasperKWordTranslation.TOOLTIP_STOP)
                                isPlaying -> i18n.get(JasperKWordTranslation.TOOLTIP_PAUSE)
                                else -> i18n.get(JasperKWordTranslation.TOOLTIP_PLAY)
                            }
                        text
                    },
        }

    /**
     * The button receives the same player state and linear-playback inputs as the tooltip, so its
     * action and the tooltip text are derived from the same values.
     */
    override fun createPlayPauseButtonViewModel(hideControlsWhileScrubbing: Publisher<Boolean>): JasperPlayPauseButtonViewModelImpl =
        JasperPlayPauseButtonViewModelImpl(
            i18n = i18n,
            playerState = korePlayerProperties.playerState.shared(),
            platform = korePlayerProperties.platformInformation.platform,
            requiresLinearPlayback = korePlayerProperties.requiresLinearPlayback,
            shouldBeAccessible = controlsShouldBeAccessible,
            hideControlsWhileScrubbing = hideControlsWhileScrubbing,
            actionDelegate = actionDelegate,
        )

    /**
     * Whether the button is enabled comes from the brand's player configuration. Its visibility
     * follows only the fullscreen publisher, and the opened-panel publisher lets it react to which
     * panel is showing.
     */
    override fun createInfoButton(hideControlsWhileScrubbing: Publisher<Boolean>): JasperPanelButtonViewModel =
        JasperInfoPanelButtonViewModelImpl(
            i18n = i18n,
            platform = korePlayerProperties.platformInformation.platform,
            isEnabled = korePlayerProperties.brandConfiguration.playerConfiguration.isInfoOverlayEnabled,
            isVisible = korePlayerProperties.isFullscreen.shared(),
            shouldBeAccessible = controlsShouldBeAccessible,
            hideControlsWhileScrubbing = hideControlsWhileScrubbing,
            currentlyOpenedPanel = currentlyOpenedPanel,
            actionDelegate = actionDelegate,
        )

    /**
     * The live-edge status comes from the status manager chosen at construction, so swapping the
     * manager changes what the indicator reports without touching this method.
     */
    override fun createLiveIndicator(hideControlsWhileScrubbing: Publisher<Boolean>): JasperLiveIndicatorViewModel =
        JasperLiveIndicatorViewModelImpl(
            i18n = i18n,
            platform = korePlayerProperties.platformInformation.platform,
            isLive = korePlayerProperties.isLive,
            isOnLiveEdge = liveIndicatorStatusManager.isOnLiveEdge,
            shouldBeAccessible = controlsShouldBeAccessible,
            hideControlsWhileScrubbing = hideControlsWhileScrubbing,
            actionDelegate = actionDelegate,
        )

    /**
     * The duration input is mediaDuration rather than the raw player duration, so a zero or
     * missing player value is replaced by the metadata length.
     */
    override fun createSeekBar(isSeekbarHidden: Publisher<Boolean>): JasperSeekBarViewModel {
        val seekBarViewModel =
            JasperSeekBarViewModelImpl(
                i18n = i18n,
                currentTimestamp = korePlayerProperties.currentTimestamp,
                duration = mediaDuration,
                adBreaks = korePlayerProperties.adBreaks,
                shouldBeAccessible = controlsShouldBeAccessible,
                isLive = korePlayerProperties.isLive,
                isCasting = korePlayerProperties.isCasting,
                bufferPercent = korePlayerProperties.bufferPercent,
                trickPlayResource = korePlayerProperties.trickPlay,
                platformInformation = korePlayerProperties.platformInformation,
                currentlyOpenedPanel = currentlyOpenedPanel,
                trickPlayConfig = korePlayerProperties.brandConfiguration.playerConfiguration?.trickPlay,
                actionDelegate = actionDelegate,
            )
        // The hidden publisher is assigned after construction rather than passed to the
        // constructor, so the view model is returned with its visibility already bound to the
        // caller's publisher.
        seekBarViewModel.hidden = isSeekbarHidden
        return seekBarViewModel
    }
}
