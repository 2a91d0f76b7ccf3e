/*
 * Decides when a banner ad overlay may appear over the player, and reports its request, load and
 * error lifecycle to DisplayAdsUseCase as telemetry. Platform, live or VOD status, AirPlay, player
 * width and configuration feed canDisplayAd. A playback counter started by onFirstPresentation
 * then requests the banner inside a configured window and dismisses it afterwards. The view
 * model's hidden flag combines that request with player state, loading state, toasts and overlay
 * visibility. The subjects loadingState, isDisplayRequested and isDismissed are shared by the
 * timers, the host callbacks and the content-reset observer. Nothing counts or closes until
 * onFirstPresentation subscribes.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising.impl

import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.advertising.JasperDisplayAdLoadingState
import ca.zenvazo.jasper.advertising.JasperDisplayAdLoadingState.PENDING
import ca.zenvazo.jasper.advertising.JasperDisplayAdLoadingState.SUCCESS
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.getDismissAfterInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.getDisplayAfterPlaybackSeenInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.getMinimumWidthThresholdOrDefault
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.api.config.models.isPictureInPictureEnabled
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
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_ERROR
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_LOADED
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_REQUESTED
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperBannerAdOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperBannerAdOverlayViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.scan
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Reports close and redirect interactions through onUserInteraction. The pause and fullscreen
 * callbacks are passed to the view model. Each Publisher is combined or subscribed lazily, so no
 * work runs at construction beyond building the stream graph.
 */
@Instrumented
internal class BannerAdOverlayComponentImpl(
    i18n: I18N,
    private val configuration: JasperConfigurationProvider,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    private val continuousPlaybackDuration: Publisher<Duration>,
    playerState: Publisher<JasperPlayerState>,
    private val isPictureInPictureActive: Publisher<Boolean>,
    private val isAirplayStreaming: Publisher<Boolean>,
    isPlayerOverlayHidden: Publisher<Boolean>,
    isMinimizedPlayerOverlayHidden: Publisher<Boolean>,
    platformInformation: JasperPlatformInformation,
    private val displayAdsUseCase: DisplayAdsUseCase,
    toastUseCase: ToastUseCase,
    private val playerViewSize: Publisher<JasperPlayerViewSize>,
    private val overlayActions: JasperOverlayActions,
    private val pauseAction: () -> Unit,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
    exitFullscreen: () -> Unit,
) : JasperBannerAdOverlayComponent {
    /**
     * A getter rather than a stored value, so it can read playerControlsVisible, which is declared
     * further down, without meeting an uninitialized field.
     */
    override val arePlayerControlsVisible: Publisher<Boolean>
        get() = playerControlsVisible

    override fun onDisplayAdClick() {
        // Only reports the interaction; any navigation for the redirect happens wherever
        // JasperUserInteraction is handled.
        onUserInteraction(JasperUserInteraction.BannerAdRedirect)
    }

    /**
     * Starts at PENDING and goes back to PENDING on every new content; hidden stays true until the
     * host reports SUCCESS.
     */
    private val loadingState = BehaviorSubjectImpl<JasperDisplayAdLoadingState>(JasperDisplayAdLoadingState.PENDING)
    /**
     * Missing or failed metadata counts as VOD (false), so VOD configuration applies until live
     * data arrives.
     */
    private val isLiveContent = contentMetadata.map { it.value()?.isLive ?: false }
    /**
     * True only while the playback counter sits inside the visibility window.
     */
    private val isDisplayRequested = BehaviorSubjectImpl<Boolean>(false)
    /**
     * Set once the counter passes the end of the window and kept until new content resets it, so
     * the banner shows at most once per content.
     */
    private val isDismissed = BehaviorSubjectImpl<Boolean>(false)
    /**
     * Uses a strict comparison: with a threshold of 600, a width of 600 gives false.
     */
    private val isPlayerWideEnough: Publisher<Boolean> =
        playerViewSize.map {
            it.isPlayerWideEnough()
        }
    /**
     * Only web platforms evaluate the conditions; every other platform gets a constant false, so
     * the counter never starts there. The checks run in order: AirPlay, then width, then the live
     * or VOD switch.
     */
    private val canDisplayAd: Publisher<Boolean> =
        if (platformInformation.platform.isWeb(false)) {
            // distinctUntilChanged acts on the input tuple, so an unchanged combination is not
            // re-evaluated; the mapped boolean itself can still repeat.
            isLiveContent.safeCombine(isAirplayStreaming, isPlayerWideEnough).distinctUntilChanged().map { (isLiveContent, isAirplayStreaming, isPlayerWideEnough) ->

                if (isAirplayStreaming) {
                    return@map false
                }

                if (!isPlayerWideEnough) {
                    return@map false
                }

                if (isLiveContent) {
                    return@map getBannerAdConfiguration().isEnabledForLive()
                }
                return@map getBannerAdConfiguration().isEnabledForVOD()
            }
        } else {
            just(false)
        }

    /**
     * Gives the first matching reason in a fixed priority, or an empty optional. Example: live
     * content enabled for live, a rule with displayBanner false and a too-narrow player yields
     * only the display-rule message. Repeats are dropped through the event's equality.
     */
    private val adErrorEvent: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>> =
        isPlayerWideEnough.safeCombine(
            isLiveContent,
            isDismissed,
            contentMetadata.map { JasperOptional(it.value()?.displayAdRule) },
            isAirplayStreaming,
        ).map { (
                    isPlayerWideEnough,
                    isLiveContent,
                    isDismissed,
                    adRule,
                    isAirplayStreaming,
                ),
            ->

            val errorMessage =
                when {
                    !isLiveContent && !getBannerAdConfiguration().isEnabledForVOD() -> {
                        "Feature is disabled for VOD"
                    }

                    isLiveContent && !getBannerAdConfiguration().isEnabledForLive() -> {
                        "Feature is disabled for live"
                    }

                    // Only an explicit false counts; a missing rule or a null displayBanner
                    // passes.
                    adRule.value?.displayBanner == false -> {
                        "Display rule is: ${adRule.value?.type}"
                    }

                    !isPlayerWideEnough -> {
                        "Player width is too small, minimum width is: ${
                            getBannerAdConfiguration().getMinimumWidthThresholdOrDefault()
                        }"
                    }

                    isDismissed -> {
                        "Has already been displayed"
                    }

                    isAirplayStreaming -> {
                        "The content is playing on AirPlay"
                    }

                    else -> {
                        null
                    }
                }?.let {
                    // The error code is null, because these reasons come from local conditions
                    // rather than from the ad loader.
                    JasperPlatformDisplayAdErrorTelemetryEvent(
                        type = BANNER_AD_ERROR,
                        properties =
                            JasperPlatformDisplayAdErrorTelemetryEventProperties(
                                "Banner ad error",
                                null,
                                it,
                            ),
                    )
                }

            JasperOptional(errorMessage)
        }.distinctUntilChanged()

    /**
     * Controls count as visible exactly when the player overlay is not hidden.
     */
    private val playerControlsVisible = isPlayerOverlayHidden.reverse()

    /**
     * Closing reports BannerAdClose first, then closes the overlay and sends requested=false
     * telemetry.
     */
    override val viewModel: JasperBannerAdOverlayViewModel =
        BannerAdOverlayViewModelImpl(
            i18n = i18n,
            platformInformation = platformInformation,
            closeOverlayAction = {
                onUserInteraction(JasperUserInteraction.BannerAdClose)
                closeBannerAd()
            },
            pauseAction = ::onPauseAction,
            exitFullscreen = { exitFullscreen() },
        ).also {
            // The banner is hidden if any single condition fails. It shows only when all of these
            // hold: canDisplayAd is true, the minimized overlay is hidden, the banner is not
            // dismissed, the width is not below the threshold, display is requested, loading is
            // SUCCESS, the player is PLAYING and no toast is shown. Example: a toast appearing
            // during a loaded, requested banner hides it until JasperToast.None returns.
            it.hidden =
                canDisplayAd
                    .safeCombine(
                        playerViewSize,
                        isDisplayRequested.distinctUntilChanged(),
                        playerState,
                        isDismissed,
                        isMinimizedPlayerOverlayHidden,
                        loadingState,
                        toastUseCase.currentToast,
                    ).map { tuple ->
                        !tuple.t1 ||
                            !tuple.t6 ||
                            tuple.t5 ||
                            tuple.t2.width < getBannerAdConfiguration().getMinimumWidthThresholdOrDefault() ||
                            !tuple.t3 ||
                            tuple.t7 != SUCCESS ||
                            tuple.t4 != JasperPlayerState.PLAYING ||
                            tuple.t8 !is JasperToast.None
                    }
        }

    /**
     * Built from the same metadata and configuration; the display-request subscription pairs it
     * with isDisplayRequested.
     */
    override val adData =
        displayAdsUseCase.bannerAdData(
            contentMetadata = contentMetadata,
            configuration = configuration,
        )

    /**
     * Every subscription is tied to cancellableManager; calling this again adds a second set of
     * subscriptions.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        startDisplayTimers(cancellableManager)
        observePictureInPicture(cancellableManager)
        observeAirplayDisplay(cancellableManager)
        observeErrors(cancellableManager)
    }

    /**
     * Sent straight to the use case, unlike the condition-based errors, so identical reports are
     * not deduplicated here.
     */
    override fun setCurrentAdError(
        code: String?,
        message: String?,
    ) {
        displayAdsUseCase.setDisplayAdError(
            JasperPlatformDisplayAdErrorTelemetryEvent(
                type = BANNER_AD_ERROR,
                properties =
                    JasperPlatformDisplayAdErrorTelemetryEventProperties(
                        "Banner ad error",
                        code,
                        message,
                    ),
            ),
        )
    }

    /**
     * The state is stored before telemetry so hidden reacts first. Each SUCCESS call sends one
     * loaded event; other states send nothing.
     */
    override fun setCurrentAdLoadingState(state: JasperDisplayAdLoadingState) {
        this.loadingState.setValue(state)
        if (state == SUCCESS) {
            displayAdsUseCase.setDisplayAdLoaded(
                JasperPlatformDisplayAdLoadedTelemetryEvent(
                    type = BANNER_AD_LOADED,
                    properties =
                        JasperPlatformDisplayAdLoadedTelemetryEventProperties(
                            debugMessage = "Banner ad loaded",
                        ),
                ),
            )
        }
    }

    /**
     * Telemetry only; it changes neither isDisplayRequested nor what is shown.
     */
    override fun setCurrentAdRequested(isRequested: Boolean) {
        displayAdsUseCase.setDisplayAdRequested(
            JasperPlatformDisplayAdRequestedTelemetryEvent(
                type = BANNER_AD_REQUESTED,
                properties =
                    JasperPlatformDisplayAdRequestedTelemetryEventProperties(
                        debugMessage = "Banner ad requested: $isRequested",
                        isRequested = isRequested,
                    ),
            ),
        )
    }

    /**
     * Reads isLiveContent through a promise, so the AirPlay setting is chosen once from the first
     * resolved value. Streaming then closes the banner only if AirPlay is enabled for that content
     * type.
     */
    private fun observeAirplayDisplay(cancellableManager: CancellableManager) {
        Promise.from(isLiveContent, cancellableManager).onSuccess { isLiveContent ->
            val isAirplayEnabled =
                (configuration.playerConfiguration?.airplay.isEnabledForVOD() && isLiveContent.not()) ||
                    (configuration.playerConfiguration?.airplay.isEnabledForLive() && isLiveContent)

            if (isAirplayEnabled) {
                isAirplayStreaming.subscribe(cancellableManager) { isAirplayStreaming ->
                    if (isAirplayStreaming) {
                        closeBannerAd()
                    }
                }
            }
        }
    }

    /**
     * Example: a display-after of 30 s and a dismiss-after of 15 s give the inclusive range
     * 30..45. Seconds 0–29 leave the banner unrequested, 30–45 request it, and 46 or more dismiss
     * it.
     */
    private fun startDisplayTimers(cancellableManager: CancellableManager) {
        val visibilityDelayRange =
            getBannerAdConfiguration().getDisplayAfterPlaybackSeenInSecondsOrDefault().let { displayAfterDuration ->
                val dismissDuration = getBannerAdConfiguration().getDismissAfterInSecondsOrDefault()
                displayAfterDuration..(displayAfterDuration + dismissDuration)
            }
        val dismissDurationThreshold = visibilityDelayRange.last

        // Counts one second per playback tick while the banner may be displayed
        contentMetadata
            .safeCombine(canDisplayAd)
            .filter { (_, canDisplayAd) -> canDisplayAd }
            .distinctUntilChanged()
            .switchMap {
                // switchMap restarts the count at zero for each passing tuple. Every emission adds
                // one second whatever Duration it carries. A false canDisplayAd is filtered out
                // rather than stopping the current count, and a false-then-true flip with equal
                // metadata matches the last passed tuple, so it does not restart the count.
                continuousPlaybackDuration
                    .scan(Duration.ZERO) { accumulated, _ ->
                        accumulated + ONE_SECOND
                    }
            }.subscribe(cancellableManager) { cumulativePlaybackTime ->
                val playbackSeconds = cumulativePlaybackTime.inWholeSeconds

                // Order matters: a value inside the range must win before the dismissal check,
                // because the range includes its last value.
                when {
                    playbackSeconds in visibilityDelayRange -> {
                        isDisplayRequested.setValue(true)
                    }

                    playbackSeconds > dismissDurationThreshold -> {
                        isDisplayRequested.setValue(false)
                        isDismissed.setValue(true)
                    }

                    else -> {
                        isDisplayRequested.setValue(false)
                    }
                }
            }

        // Each distinct (requested, adData) pair sends requested=false telemetry. Preparing the
        // banner happens only when display is requested, so new ad data also prepares again while
        // the banner is requested.
        isDisplayRequested
            .safeCombine(
                adData,
            ).distinctUntilChanged()
            .subscribe(cancellableManager) { (isDisplayRequested, adData) ->
                setCurrentAdRequested(false)
                if (isDisplayRequested) {
                    overlayActions.prepareBannerAd(adData)
                }
            }

        // Fires the close once per transition to true; later repeats of true are filtered out.
        isDismissed
            .distinctUntilChanged()
            .subscribe(cancellableManager) { isDismissed ->
                if (isDismissed) {
                    closeBannerAd()
                }
            }

        // Registered last, so new content resets the shared subjects after the timer streams above
        // are in place.
        observeDataLoaded(cancellableManager)
    }

    private fun observeErrors(cancellableManager: CancellableManager) {
        // Forwards only non-empty reasons. A repeated reason that reappears after an empty
        // optional is reported again, because the empty value does not pass the filter.
        adErrorEvent
            .filterNotNull { it.value }
            .distinctUntilChanged()
            .subscribe(cancellableManager) {
                displayAdsUseCase.setDisplayAdError(it)
            }
    }

    /**
     * Each distinct content data resets loading, request and dismissal, letting the banner show
     * once for the new content.
     */
    private fun observeDataLoaded(cancellableManager: CancellableManager) {
        contentMetadata
            .filterIsData()
            .distinctUntilChanged()
            .subscribe(cancellableManager) {
                setCurrentAdLoadingState(PENDING)
                isDisplayRequested.setValue(false)
                isDismissed.setValue(false)
            }
    }

    private fun observePictureInPicture(cancellableManager: CancellableManager) {
        // The check is made once at subscription; if picture-in-picture is disabled in
        // configuration, its activation never closes the banner.
        if (configuration.playerConfiguration.isPictureInPictureEnabled()) {
            isPictureInPictureActive.subscribe(cancellableManager) { isPipActive ->
                if (isPipActive) {
                    closeBannerAd()
                }
            }
        }
    }

    private fun onPauseAction() {
        pauseAction()
    }

    /**
     * Shared by the close button, dismissal, picture-in-picture and AirPlay paths, and always
     * paired with requested=false telemetry.
     */
    private fun closeBannerAd() {
        overlayActions.closeBannerAd()
        setCurrentAdRequested(false)
    }

    private fun JasperPlayerViewSize.isPlayerWideEnough() =
        width >
            getBannerAdConfiguration().getMinimumWidthThresholdOrDefault()

    /**
     * Read freshly on each call, so every check uses the configuration current at evaluation time;
     * it is null when advertisingConfiguration is absent.
     */
    private fun getBannerAdConfiguration() = configuration.advertisingConfiguration?.bannerAd

    private companion object {
        /**
         * The step added per playback emission by the display counter.
         */
        private val ONE_SECOND = 1.toDuration(DurationUnit.SECONDS)
    }
}
