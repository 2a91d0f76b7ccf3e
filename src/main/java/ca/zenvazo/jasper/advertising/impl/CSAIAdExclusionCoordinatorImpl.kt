/*
 * Watches playback, when content-based CSAI exclusion is enabled, for the viewer moving back
 * before an ad break that has already been passed, and then asks for ads again at the current
 * position. startMonitoring replaces the three cancellable providers and subscribes to session
 * info. Each session with a non-zero start position waits for the first PLAYING state, then
 * combines ad breaks, player state and timestamp to update exclusionActive, while a second
 * subscription turns true values into ad requests. previousAdTimestamp and exclusionActive are
 * shared by these subscriptions and cleared together by resetExclusion.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.CSAIAdExclusionCoordinator
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperContentBasedExclusionRule
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.monitor.FirstStateOccurrenceMonitor
import ca.zenvazo.jasper.player.sessionInfo

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

@Instrumented
internal class CSAIAdExclusionCoordinatorImpl(
    private val playerState: Publisher<JasperPlayerState>,
    private val currentTimestamp: Publisher<Duration>,
    private val playbackSession: Publisher<JasperPlaybackSession>,
    private val adBreaks: Publisher<List<JasperAdBreak>>,
    private val configuration: JasperConfigurationProvider,
    private val requestAdsWithCurrentAdRequest: (adBreaksLastTimestamp: Int) -> Unit,
) : CSAIAdExclusionCoordinator {

    /**
     * Null means no reference ad break is known yet for the current session; the first update only
     * records one.
     */
    private val previousAdTimestamp = atomic<Duration?>(null)

    /**
     * Starts false, so exclusion is never active until a playback update has set it.
     */
    private var exclusionActive: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    private val sessionInfoProvider = atomic(CancellableManagerProvider())
    private val exclusionProvider = atomic(CancellableManagerProvider())
    private val playingMonitorProvider = atomic(CancellableManagerProvider())

    /**
     * Each enabling call cancels everything from the previous call, so monitoring is restarted
     * rather than layered.
     */
    override fun startMonitoring(cancellableManager: CancellableManager) {
        val advertisingConfiguration = configuration.advertisingConfiguration ?: return
        val videoAdConfiguration = advertisingConfiguration.videoAd ?: return
        val contentBasedExclusionRule = videoAdConfiguration.csai?.exclusionRules
            ?.contentBased ?: return

        if (JasperContentBasedExclusionRule.fromConfigValue(
                contentBasedExclusionRule.rule,
            ) == JasperContentBasedExclusionRule.DISABLED
        ) {
            // Do nothing when current rule is disabled
            return
        }

        // Must run before subscribing, because the session subscription takes its manager from the
        // freshly created provider.
        resetSubscriptions(cancellableManager)
        subscribeToSessionInfo()
    }

    private fun subscribeToSessionInfo() {
        playbackSession.sessionInfo()
            .distinctUntilChanged()
            .subscribe(sessionInfoProvider.value.cancelPreviousAndCreate()) {
                // Created on every session-info emission, including Pending and Error, so playback
                // and exclusion subscriptions from an earlier session stop straight away.
                val exclusionCancellableManager = exclusionProvider.value.cancelPreviousAndCreate()
                when (it) {
                    is DataState.Pending,
                    is DataState.Error,
                    -> resetExclusion()
                    is DataState.Data -> {
                        // If the start position is at 0, we don't need to monitor content-based exclusion.
                        // Generated Ad Breaks will always be at a positive value and as such will never trigger exclusion.
                        if (it.value.playbackStartPositionInSeconds == 0.0) {
                            // Clears the remembered ad timestamp too, so a later session does not
                            // compare against this one's breaks.
                            resetExclusion()
                            return@subscribe
                        }

                        // We only need to monitor content-based exclusion when playback has properly started.
                        FirstStateOccurrenceMonitor(playerState).monitorFirstOccurrenceOfState(
                            JasperPlayerState.PLAYING,
                            playingMonitorProvider.value,
                        ) {
                            // Both subscriptions share one manager, so the next session emission
                            // cancels them together.
                            subscribeToPlaybackUpdates(exclusionCancellableManager)
                            subscribeToExclusionState(exclusionCancellableManager)
                        }
                    }
                }
            }
    }

    /**
     * Updates are skipped when no ad break lies at or before the current position, which leaves
     * the exclusion state unchanged.
     */
    private fun subscribeToPlaybackUpdates(cancellableManager: CancellableManager) {
        safeCombine(
            adBreaks,
            playerState,
            currentTimestamp,
        ).distinctUntilChanged().subscribe(cancellableManager) { (adBreaks, playerState, currentTimestamp) ->
            // Ignore state changes until the player is playing.
            if (playerState.isPlaying()) {
                findLastAdBreakTimestamp(currentTimestamp, adBreaks)?.let { lastAdBreakTimestamp ->
                    updateExclusionState(currentTimestamp, lastAdBreakTimestamp)
                }
            }
        }
    }

    /**
     * Example: start at 120s with breaks at 30s and 90s records 90s, inactive; seeking to 60s
     * finds 30s, lowers the reference to 30s, and sets active because 60s is before the old 90s.
     * The comparison uses the value held before this update.
     */
    private fun updateExclusionState(
        currentTimestamp: Duration,
        lastAdBreakTimestamp: Duration,
    ) {
        previousAdTimestamp.value?.let {
            // Check if the value has changed (deletion handling).
            // If the previous value change, we update it
            // so that if a final ad break get changed or removed, the previous becomes it.
            if (lastAdBreakTimestamp < it) previousAdTimestamp.value = lastAdBreakTimestamp

            // Enable exclusion when the current timestamp is still before the previous ad timestamp.
            exclusionActive.setValue(currentTimestamp < it)
        } ?: run {
            previousAdTimestamp.value = lastAdBreakTimestamp
            exclusionActive.setValue(false)
        }
    }

    /**
     * Only true values pass, and each one reads the current timestamp once before requesting ads.
     */
    private fun subscribeToExclusionState(cancellableManager: CancellableManager) {
        exclusionActive
            .filter { it }
            .subscribe(cancellableManager) {
                Promise.from(currentTimestamp, cancellableManager).onSuccess { currentTimestamp ->
                    val adBreaksLastTimestamp = ceil(currentTimestamp.inWholeMilliseconds / 1000.0).toInt()
                    requestAdsWithCurrentAdRequest(adBreaksLastTimestamp)
                }
            }
    }

    private fun resetExclusion() {
        exclusionActive.setValue(false)
        previousAdTimestamp.value = null
    }

    /**
     * Compares in whole milliseconds; a break exactly at the current position counts as passed.
     */
    private fun findLastAdBreakTimestamp(
        currentTimestamp: Duration,
        adBreaks: List<JasperAdBreak>,
    ): Duration? =
        adBreaks.filter { adBreak ->
            adBreak.timestampInMilliseconds <= currentTimestamp.inWholeMilliseconds
        }.maxOfOrNull { it.timestampInMilliseconds }?.toDuration(DurationUnit.MILLISECONDS)

    /**
     * The new providers are added to the caller's manager, so cancelling that manager also tears
     * down all monitoring.
     */
    private fun resetSubscriptions(cancellableManager: CancellableManager) {
        sessionInfoProvider.value.cancel()
        exclusionProvider.value.cancel()
        playingMonitorProvider.value.cancel()

        sessionInfoProvider.value = CancellableManagerProvider()
        exclusionProvider.value = CancellableManagerProvider()
        playingMonitorProvider.value = CancellableManagerProvider()

        cancellableManager.add(sessionInfoProvider.value)
        cancellableManager.add(exclusionProvider.value)
        cancellableManager.add(playingMonitorProvider.value)
    }
}
