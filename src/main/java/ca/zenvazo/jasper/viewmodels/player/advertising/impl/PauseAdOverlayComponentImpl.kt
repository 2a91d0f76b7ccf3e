/*
 * Decides when a pause ad is requested, shown, hidden and reported, by combining configuration,
 * content metadata, player state, view size, casting or picture-in-picture, open panels and
 * seeking or scrubbing into boolean publishers. isAdEnabled gates everything. adRequestDebounced,
 * combined with adData, drives preparePauseAd and closePauseAd. shouldDisplayPauseAd together with
 * adLoadingState drives the view model's hidden flag. adErrorEvents reports the first failing
 * condition as telemetry. Subscriptions start only in onFirstPresentation and last as long as its
 * CancellableManager, while the platform reports load results back through
 * setCurrentAdLoadingState and setCurrentAdError.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising.impl

import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.advertising.JasperDisplayAdLoadingState
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingPauseAdConfiguration
import ca.zenvazo.jasper.api.config.models.getMinimumWidthThresholdOrDefault
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdTelemetryEventType
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperPauseAdOverlayComponent

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import org.reactivestreams.Publisher

/**
 * The only mutable state is the two subjects below; every other member is a publisher derived from
 * the constructor inputs, so it updates whenever any input emits.
 */
@Instrumented
internal class PauseAdOverlayComponentImpl(
    i18n: I18N,
    private val configuration: JasperConfigurationProvider,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    playerState: Publisher<JasperPlayerState>,
    isSeeking: Publisher<Boolean>,
    isUserScrubbing: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    isAirplayStreaming: Publisher<Boolean>,
    isPlayerOverlayHidden: Publisher<Boolean>,
    platformInformation: JasperPlatformInformation,
    displayAdsUseCase: DisplayAdsUseCase,
    playerViewSize: Publisher<JasperPlayerViewSize>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    private val overlayActions: JasperOverlayActions,
    isUpNextOverlayVisible: Publisher<Boolean>,
    isTextTrackStylingModalOpen: Publisher<Boolean>,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
    exitFullscreen: () -> Unit,
) : JasperPauseAdOverlayComponent {
    private val displayAdsUseCase = displayAdsUseCase
    /**
     * Starts false so the combines that include it can emit before any caption drag is reported
     * through isDraggingClosedCaptions.
     */
    private val draggingClosedCaptions = BehaviorSubjectImpl(false)
    /**
     * Starts PENDING, so the view model stays hidden until the platform reports SUCCESS.
     */
    private val adLoadingState = BehaviorSubjectImpl(JasperDisplayAdLoadingState.PENDING)

    /**
     * Metadata that is not data, for example still loading or failed, counts as not live, so the
     * VOD setting applies.
     */
    private val isLive = contentMetadata.map { it.value()?.isLive ?: false }
    /**
     * Strictly greater than the threshold. The configuration is read on every emission, so a
     * missing pause-ad section falls back to the extension's default threshold.
     */
    private val isPlayerViewWide = playerViewSize.map {
        it.width > pauseAdConfiguration().getMinimumWidthThresholdOrDefault()
    }

    /**
     * Width is checked before the live or VOD switch. For example, a wide live stream uses
     * isEnabledForLive, while a narrow stream is disabled whatever the configuration says.
     */
    private val isAdEnabled = isLive.safeCombine(isPlayerViewWide)
        .distinctUntilChanged()
        .map { (live, isWideEnough) ->
            when {
                isWideEnough.not() -> false
                live -> pauseAdConfiguration().isEnabledForLive()
                else -> pauseAdConfiguration().isEnabledForVOD()
            }
        }

    /**
    Delays the flip from "casting" to "not casting" by one second
     **/
    private val airplayOrPictureInPictureDelayed = isAirplayStreaming
        .safeCombine(isPictureInPictureActive)
        .map { (airplay, pictureInPicture) -> airplay || pictureInPicture}
        .distinctUntilChanged()
        .withPreviousValue()
        .switchMap { (oldValue, newValue) ->
            when {
                // Only a true-to-false change is delayed. Because of switchMap, a flip back to
                // true within the second cancels the pending false, and the second
                // distinctUntilChanged then drops the repeated true.
                oldValue == true && newValue == false -> just(newValue).delay(1.seconds)
                else -> just(newValue)
            }
        }
        .distinctUntilChanged()

    /**
     * Controls count as visible whenever the player overlay is not hidden.
     */
    override val arePlayerControlsVisible = isPlayerOverlayHidden.reverse()

    /**
     * Any open panel, the Up Next overlay or the text track styling modal counts as covering the
     * player. The tuple member named selectedClosedCaptions holds the styling-modal flag.
     */
    private val isOverlayOrPanelOpen = currentlyOpenedPanel
        .safeCombine(isUpNextOverlayVisible, isTextTrackStylingModalOpen)
        .map { (selectedPanel, isUpNextOverlayVisible, selectedClosedCaptions) ->
            selectedPanel != JasperPanel.NONE || selectedClosedCaptions || isUpNextOverlayVisible
        }

    /**
     * True only on TV platforms with the content switcher open. It blocks ad requests but is not
     * part of the display decision.
     */
    private val isContentSwitcherOpenOnTv = currentlyOpenedPanel.map {
       platformInformation.platform.isTv
               && it == JasperPanel.CONTENT_SWITCHER
    }

    /**
     * On WEB_TV and ANDROID_TV, BUFFERING passes through, which ends the PAUSED state. Elsewhere
     * BUFFERING is dropped, so the last other state, such as PAUSED, stays in effect while
     * buffering.
     */
    private val playerStateForAd = when (platformInformation.platform) {
        JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV -> playerState
        else -> playerState.filter { it != JasperPlayerState.BUFFERING }
    }

    /**
     * Any single condition hides the ad. Width is tested with "less than" here but "greater than"
     * in isPlayerViewWide, so a width equal to the threshold is still hidden through isAdEnabled.
     * Visible controls hide the ad everywhere except on WEB.
     */
    private val shouldDisplayPauseAd = isAdEnabled
        .safeCombine(
            playerViewSize,
            playerStateForAd,
            airplayOrPictureInPictureDelayed,
            arePlayerControlsVisible,
            draggingClosedCaptions,
            isOverlayOrPanelOpen,
            isSeeking,
            isUserScrubbing,
        )
        .map { (isEnabled, size, playerState, isCasting, isPlayerOverlayVisible, isDraggingClosedCaptions, isShowingOverlay, isUserSeeking, isUserScrubbing) ->
            val shouldHide = !isEnabled || isUserSeeking || isUserScrubbing ||
                    isDraggingClosedCaptions ||
                    size.width < pauseAdConfiguration().getMinimumWidthThresholdOrDefault() ||
                    isCasting ||
                    playerState != JasperPlayerState.PAUSED ||
                    (platformInformation.platform != JasperPlatform.WEB && isPlayerOverlayVisible) ||
                    isShowingOverlay
            // The map yields the hide flag, and reverse turns it into the display flag.
            shouldHide
        }.reverse()
        .distinctUntilChanged()

    /**
    Debounces the ad request by 500 milliseconds
     **/
    private val adRequestDebounced = isAdEnabled.safeCombine(
        playerStateForAd,
        airplayOrPictureInPictureDelayed,
        isSeeking,
        isUserScrubbing,
        isContentSwitcherOpenOnTv,
        draggingClosedCaptions
    ).switchMap {
        (isEnabled,
         playerState,
         isCasting,
         isUserSeeking,
         isUserScrubbing,
         isContentSwitcherOpenOnTv,
         isDraggingClosedCaptions) ->
                    val shouldRequestAd =
                        isEnabled && playerState == JasperPlayerState.PAUSED && !isDraggingClosedCaptions && !isCasting && !isUserSeeking && !isUserScrubbing && !isContentSwitcherOpenOnTv
                    // Each combined emission becomes one boolean. distinctUntilChanged and then
                    // the debounce let a value through only after it has held for 500 ms, so
                    // pausing and resuming within 300 ms requests nothing.
                    just(shouldRequestAd)
    }
            .distinctUntilChanged()
            .debounce(500.milliseconds)

    /**
     * A true value passes at once, while false is held back one second. At its call site the value
     * is the hidden flag, so hiding is immediate and showing waits a second. The caller's
     * switchMap drops a pending show if hidden becomes true first.
     */
    private fun hiddenStateWithDelay(visible: Boolean): Publisher<Boolean> {
        if (visible) {
            return just(visible)
        }
        return just(visible).delay(1.seconds)
    }

    /**
     * Every new distinct data emission of the metadata resets loading to PENDING, which hides any
     * earlier ad until the platform reports SUCCESS for the new content.
     */
    private fun subscribeToContentReload(cancellableManager: CancellableManager) {
        contentMetadata
            .filterIsData()
            .distinctUntilChanged()
            .subscribe(cancellableManager) {
                setCurrentAdLoadingState(JasperDisplayAdLoadingState.PENDING)
            }
    }

    /**
     * Only non-null errors are forwarded. Because adErrorEvents is distinct, the same message is
     * not sent again until the condition changes.
     */
    private fun subscribeToErrors(cancellableManager: CancellableManager) {
        adErrorEvents
            .filterNotNull { it.value }
            .subscribe(cancellableManager) { error : JasperPlatformDisplayAdErrorTelemetryEvent ->
                displayAdsUseCase.setDisplayAdError(error)
            }
    }

    /**
     * Combining with adData means a new adData emission also re-runs this block with the latest
     * request flag. A "not requested" event is reported before every decision.
     */
    private fun subscribeToAdRequests(cancellableManager: CancellableManager) {
        adRequestDebounced
            .distinctUntilChanged()
            .safeCombine(adData)
            .subscribe(cancellableManager) { (shouldRequestAd, data) ->
                setCurrentAdRequested(false)
                // Resetting to PENDING before preparing keeps the previous ad hidden until the new
                // load succeeds.
                if (shouldRequestAd) {
                        setCurrentAdLoadingState(JasperDisplayAdLoadingState.PENDING)
                        overlayActions.preparePauseAd(data)
                } else {
                    // A false request flag closes any pause ad that is open.
                    overlayActions.closePauseAd()
                }
            }
    }

    /**
     * Drag updates feed the display, request and error streams at once.
     */
    override fun isDraggingClosedCaptions(active: Boolean) {
        draggingClosedCaptions.setValue(active)
    }

    override fun onDisplayAdClick() {
        // A click on the ad is forwarded as a PauseAdRedirect user interaction.
        onUserInteraction.invoke(JasperUserInteraction.PauseAdRedirect)
    }

    /**
     * Until this runs, no ad is prepared or closed, no content reload resets the state and no
     * condition errors are reported. All three subscriptions end with the given manager.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        subscribeToAdRequests(cancellableManager)
        subscribeToContentReload(cancellableManager)
        subscribeToErrors(cancellableManager)
    }

    /**
     * Platform-side failures use the same PAUSE_AD_ERROR event type as the condition errors, with
     * the platform's code and message.
     */
    override fun setCurrentAdError(code: String?, message: String?) {
        displayAdsUseCase.setDisplayAdError(
            JasperPlatformDisplayAdErrorTelemetryEvent(
                JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_ERROR,
                properties = JasperPlatformDisplayAdErrorTelemetryEventProperties(
                    "Pause ad error", code = code, message = message
                )
            )
        )
    }

    /**
     * Every state update feeds the hidden flag, but only SUCCESS also emits loaded telemetry.
     */
    override fun setCurrentAdLoadingState(state: JasperDisplayAdLoadingState) {
        adLoadingState.setValue(state)
        if (state == JasperDisplayAdLoadingState.SUCCESS) {
            displayAdsUseCase.setDisplayAdLoaded(
                JasperPlatformDisplayAdLoadedTelemetryEvent(
                    JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_LOADED,
                    JasperPlatformDisplayAdLoadedTelemetryEventProperties("Pause ad loaded"))
            )
        }
    }

    /**
     * The view model's callback only exits fullscreen.
     */
    override val viewModel = PauseAdOverlayViewModelImpl(i18n, platformInformation) {
        exitFullscreen.invoke()
    }.also {
        // Hidden is true unless the ad should display and loading has reached SUCCESS; for
        // example, a paused wide player with a PENDING load stays hidden.
        it.hidden =
            shouldDisplayPauseAd.safeCombine(adLoadingState).map { (shouldDisplay, overlayState) ->
                            !shouldDisplay ||
                                    overlayState != JasperDisplayAdLoadingState.SUCCESS
                        }
                        .switchMap { visible -> hiddenStateWithDelay(visible) }
                        .distinctUntilChanged()
    }

    /**
     * This is null when there is no advertising configuration or no pause-ad section. The
     * extension functions above accept that nullable receiver.
     */
    private fun pauseAdConfiguration(): JasperBrandAdvertisingPauseAdConfiguration? = configuration.advertisingConfiguration?.pauseAd

    /**
     * The message records the flag, and requested || false equals requested.
     */
    override fun setCurrentAdRequested(requested: Boolean) {
        displayAdsUseCase.setDisplayAdRequested(
            JasperPlatformDisplayAdRequestedTelemetryEvent(
                type = JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_REQUESTED,
                properties = JasperPlatformDisplayAdRequestedTelemetryEventProperties(
                    "Pause ad requested: $requested", requested || false
                )
            )
        )
    }

    /**
     * Conditions are checked in a fixed order, and the first match becomes the message. For
     * example, a narrow live stream with live disabled reports "Feature is disabled for live".
     * Player state is not part of these conditions.
     */
    private val adErrorEvents = isPlayerViewWide
            .safeCombine(
                isLive,
                contentMetadata.map {
                    // This is empty when the metadata is not data or has no display ad rule.
                    JasperOptional(it.value()?.displayAdRule)
                },
                airplayOrPictureInPictureDelayed,
                arePlayerControlsVisible,
                draggingClosedCaptions,
                isOverlayOrPanelOpen,
                isSeeking,
                isUserScrubbing,
            ).map { (
                        isPlayerViewWide,
                        isLive,
                        displayAdRule,
                        isCasting,
                        isPlayerOverlayVisible,
                        isDraggingClosedCaptions,
                        isShowingOverlay,
                        isUserSeeking,
                        isUserScrubbing
                    ) ->
                val failedConditionErrorMessage = when {
                    !isLive && !pauseAdConfiguration().isEnabledForVOD() -> "Feature is disabled for VOD"
                    isLive && !pauseAdConfiguration().isEnabledForLive() -> "Feature is disabled for live"
                    // Only an explicit false blocks the ad; a missing rule falls through to the
                    // next check.
                    displayAdRule.value?.displayPause == false -> "Display rule is: ${displayAdRule.value?.type}"
                    !isPlayerViewWide -> "Player width is too small, minimum width is: ${pauseAdConfiguration().getMinimumWidthThresholdOrDefault()}"
                    isCasting -> "Video is in an external display"
                    platformInformation.platform != JasperPlatform.WEB && isPlayerOverlayVisible -> "Overlay is visible"
                    isShowingOverlay -> "Visibility is obscured"
                    isDraggingClosedCaptions -> "Captions are being dragged"
                    isUserSeeking -> "User is currently seeking"
                    isUserScrubbing -> "User is currently scrubbing"
                    else -> null
                }
                val error = failedConditionErrorMessage?.let {
                    JasperPlatformDisplayAdErrorTelemetryEvent(
                    JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_ERROR,
                        properties = JasperPlatformDisplayAdErrorTelemetryEventProperties(
                            "Pause ad error", code = null, message = it
                        )
                    )
                }
                // The null error is wrapped so that "no error" can flow as a value and be filtered
                // out later.
                JasperOptional(error)
            }.distinctUntilChanged()

    /**
     * The use case derives the ad data from the same metadata stream and configuration used here.
     */
    override val adData =
        displayAdsUseCase.pauseAdData(
            contentMetadata,
            configuration
        )
}
