/*
 * Detects playback that stalls on web and web TV players and publishes a PlayerStallState saying
 * whether the stall may be retried. Every two seconds a repeating timer samples the first current
 * time and player state and sets `stalled` when a PLAYING player's time has not moved since the
 * previous PLAYING sample. monitorStalls combines that flag with buffering and with whether
 * content has started, then holds the stall back for a delay derived from the streaming
 * configuration before reporting it. A configuration change recomputes both the delay and
 * `recoveryEnabled`, and either change re-emits the current state.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.PlayerStallState
import ca.zenvazo.jasper.player.monitor.PlaybackStallRecoveryMonitor
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.player.PlayerStartedPlayingContentDispatcher

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.atomicfu.atomic

import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import org.reactivestreams.Publisher

@Instrumented
class PlaybackStallRecoveryMonitorImpl internal constructor(
    private val platformInformation: JasperPlatformInformation,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : PlaybackStallRecoveryMonitor {

    /**
     * Starts as `PlayerStallState.none` and returns to it whenever the chain reports no blocking
     * stall.
     */
    override val playerStallState: BehaviorSubject<PlayerStallState> = Publishers.behaviorSubject(PlayerStallState.none)
    /**
     * Written only as a side effect of resolveDelayInMilliseconds, so it stays false until the
     * first configuration arrives.
     */
    private val recoveryEnabled: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    /**
     * Set by the periodic sampler and read by the stall chain only while the player is PLAYING.
     */
    private val stalled: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    /**
     * Holds the time from the last PLAYING sample; other states don't update it, because the `&&`
     * in the sampler skips isUnchangedTime.
     */
    private val previousTime = atomic<Duration?>(null)

    /**
     * Returns true only when an earlier sample exists and equals `time`, and always stores `time`
     * for the next call, so the first sample is never a stall.
     */
    private fun isUnchangedTime(time: Duration): Boolean {
        val previous = getPreviousTime()
        val isChangedFromPrevious = previous != null && previous == time
        setPreviousTime(time)
        return isChangedFromPrevious
    }

    /**
     * Recovery needs a WEB or WEB_TV platform, a config entry with `enabled == true`, and an OS
     * list that is empty, missing or contains the device's lowercased name. On WEB that name is
     * the mobile OS when running on mobile and the browser otherwise; on WEB_TV it is the TV OS.
     * For example, a list of ["Safari"] matches a browser whose enum name lowercases to "safari".
     */
    private fun isRecoveryEnabled(jasperConfig: JasperOptional<JasperStreamingControlConfiguration>): Boolean {
        val playbackStallRecoveryConfig = when (platformInformation.platform) {
            JasperPlatform.WEB,
            JasperPlatform.WEB_TV,
            -> jasperConfig.value?.bufferingConfiguration?.web?.playbackStallRecovery ?: return false
            else -> return false
        }
        if (playbackStallRecoveryConfig.enabled != true) return false

        val supportedOS = playbackStallRecoveryConfig.os

        if (supportedOS.isNullOrEmpty()) return true

        val lowercaseOS = supportedOS.map { it.lowercase() }
        val isConfiguredOS = lowercaseOS.contains(
            when (platformInformation.platform) {
                JasperPlatform.WEB -> {
                    if (platformInformation.isWebOnMobile) {
                        platformInformation.webMobileOS.name.lowercase()
                    } else {
                        platformInformation.webBrowser.name.lowercase()
                    }
                }
                JasperPlatform.WEB_TV -> platformInformation.webTvOS.name.lowercase()
                else -> return false
            },
        )

        return isConfiguredOS
    }

    /**
     * Besides returning the delay, it refreshes `recoveryEnabled`, so one shared map call per
     * configuration updates both. It returns 10000 when the web config or its delay is absent, and
     * on every non-web platform.
     */
    private fun resolveDelayInMilliseconds(jasperConfig: JasperOptional<JasperStreamingControlConfiguration>): Int {
        recoveryEnabled.value = isRecoveryEnabled(jasperConfig)

        val delay = when (platformInformation.platform) {
            JasperPlatform.WEB,
            JasperPlatform.WEB_TV,
            -> jasperConfig.value?.bufferingConfiguration?.web?.playbackStallRecovery?.delayInMilliseconds ?: 10000
            else -> null
        }

        return delay ?: 10000
    }

    override fun monitorStalls(
        streamingControlConfiguration: Publisher<JasperOptional<JasperStreamingControlConfiguration>>,
        currentTime: Publisher<Duration>,
        playerState: Publisher<JasperPlayerState>,
        cancellableManager: CancellableManager,
    ) {
        // Shared so that both subscribers reuse one mapping, and the `recoveryEnabled` side effect
        // runs once per distinct configuration.
        val recoveryDelayFromConfigInMilliseconds = streamingControlConfiguration
            .distinctUntilChanged()
            .map { jasperConfig ->
                resolveDelayInMilliseconds(jasperConfig)
            }.shared()

        // Nothing counts as stalled until content has started. Buffering counts at once. PLAYING
        // follows the sampled `stalled` flag, and every other state maps to false.
        playerState.safeCombine(PlayerStartedPlayingContentDispatcher(playerState).playerStartedPlayingContent)
            .switchMap { (playerState: JasperPlayerState, hasStartedPlayingContent: Boolean) ->
                when {
                    !hasStartedPlayingContent -> just(false)
                    playerState.isBuffering() -> just(true)
                    playerState == JasperPlayerState.PLAYING -> stalled
                    else -> just(false)
                }
            }
            .distinctUntilChanged()
            .switchMap { isStalling ->
                if (isStalling) {
                    JasperLogger.instance.d("PlaybackStallRecoveryMonitor", "monitorStallsAndAttemptRecovery, previous and current time are same")

                    // A delay of zero or less is filtered out, so no timer starts and that stall
                    // never reaches `playerStallState`.
                    recoveryDelayFromConfigInMilliseconds
                        .filter { delayInMs ->
                            delayInMs > 0
                        }
                        .switchMap { delayInMs ->
                            val recoveryOffsetDelay = maxOf(2000L, delayInMs - 2000L).milliseconds
                            // The timer waits the configured delay minus two seconds, but at least
                            // two seconds. A delay of 10000 waits 8000 ms, and a delay of 3000
                            // waits 2000 ms.
                            SingleTimerPublisher(
                                delay = recoveryOffsetDelay,
                                timerFactory = timerFactory,
                            )
                        }
                } else {
                    // Ending the stall switches away from any pending timer, so a short stall
                    // never reports.
                    just(false)
                }
            }
            .safeCombine(
                recoveryDelayFromConfigInMilliseconds.distinctUntilChanged(),
                recoveryEnabled.distinctUntilChanged(),
            )
            .subscribe(cancellableManager) { (isBlockingPlayer, timeSinceLastChange, isRecoveryEnabled) ->
                playerStallState.value = if (isBlockingPlayer) {
                    // The start time is the current epoch time minus the configured delay in
                    // milliseconds; with a delay of 10000 it is ten seconds before now.
                    PlayerStallState(
                        isPlayerStalled = isBlockingPlayer,
                        stallStartTimeEpoch = Clock.System.now().toEpochMilliseconds() - timeSinceLastChange,
                        canBeRetried = isRecoveryEnabled,
                    )
                } else {
                    PlayerStallState.none
                }
            }

        // The check interval is 2000 ms. Each tick builds a promise on the combined streams, so
        // each check uses their first available pair.
        RepeatableTimerPublisher(
            delay = checkStalledInterval.milliseconds,
            cancellableManager = cancellableManager,
            timerFactory = timerFactory,
        ).subscribe(cancellableManager) {
            Promise.from(currentTime.safeCombine(playerState), cancellableManager)
                .onSuccess { (currentTime: Duration, playerState: JasperPlayerState) ->
                    stalled.value = playerState == JasperPlayerState.PLAYING &&
                        isUnchangedTime(time = currentTime)
                }
        }
    }

    private fun setPreviousTime(time: Duration?) {
        previousTime.value = time
    }

    private fun getPreviousTime() = previousTime.value

    companion object {
        private const val checkStalledInterval = 2000L
    }
}
