/*
 * Tracks when the current playback manifest was issued and refreshes it on a repeating timer. Once
 * playback first reaches PLAYING, observeManifestExpiration reads the session's media URL, decodes
 * the timestamp in its pnkh query parameter, stores it, and reports the parameter through the
 * callback. scheduleRefresh then sets a single-shot timer that repeats the same read after the
 * configured delay and sets itself again, so refreshes chain until the cancellable manager is
 * cancelled. isErrorFromExpiredManifest uses the stored timestamp to decide whether a player error
 * matches a configured expiry code after the refresh time has passed.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerManifestExpirationConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.refreshDelayInMinutesOrDefault
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.utils.Base64Coder
import ca.zenvazo.jasper.utils.TimeProvider
import ca.zenvazo.jasper.utils.TimeProviderImpl

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import io.ktor.http.Url

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.time.toDuration

internal class RefreshManifestMonitor(
    private val firstStateOccurrenceMonitor: FirstStateOccurrenceMonitor,
    private val currentPlaybackSession: Publisher<JasperPlaybackSession?>,
    private val onManifestUrlPnkhParametersUpdated: (String) -> Unit,
    manifestExpirationConfiguration: JasperBrandPlayerManifestExpirationConfiguration?,
    private val applicationState: Publisher<ApplicationState>,
    private val platformInformation: JasperPlatformInformation,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    private val timeProvider: TimeProvider = TimeProviderImpl()
) {
    /**
     * Set only from a successfully decoded pnkh value. It stays null until then, which makes
     * remainingUntilRefresh null.
     */
    private var manifestTimestamp: Instant? = null
    private val isExpirationEnabled = manifestExpirationConfiguration.isEnabled
    private val refreshDelayInMinutes = manifestExpirationConfiguration.refreshDelayInMinutesOrDefault
    private val expiredManifestErrorCodes: Array<Int?> =
        manifestExpirationConfiguration?.expiredManifestErrorCodes ?: arrayOf()
    /**
     * Holds the one pending refresh timer so that scheduling again can cancel the previous one
     * first.
     */
    private val refreshTimer = atomic<Timer?>(null)

    private val remainingUntilRefresh: Duration?
        get() {
            val timestamp = manifestTimestamp ?: return null
            // Example: timestamp 1000 s and a 30-minute delay give refreshAt 2800 s. At now 2900 s
            // the difference is negative and is clamped to zero below.
            val refreshAt = timestamp + refreshDelayInMinutes.toDuration(DurationUnit.MINUTES)
            val remaining = refreshAt - timeProvider.now()
            return if (remaining.isPositive()) remaining else Duration.ZERO
        }

    private fun scheduleRefresh(cancellableManager: CancellableManager, delay: Duration) {
        // A non-positive delay schedules nothing, so a zero or negative configured delay ends the
        // chain.
        if (delay <= Duration.ZERO) return
        refreshTimer.value?.cancel()
        refreshTimer.value = timerFactory.single(delay) {
            // Waits for the first non-null session. If the URL has no parsable pnkh, the method
            // returns without setting another timer, and refreshing stops.
            Promise.from(currentPlaybackSession.filterNotNull(), cancellableManager).onSuccess { session ->
                val manifestUrlPnkhParamter = session.mediaUrl.extractPnkh() ?: return@onSuccess
                val pnkhTimestamp = parseManifestTimestamp(manifestUrlPnkhParamter) ?: return@onSuccess

                manifestTimestamp = pnkhTimestamp

                onManifestUrlPnkhParametersUpdated(manifestUrlPnkhParamter)

                // Sets the next timer only after a successful update, keeping one refresh per
                // delay period.
                scheduleRefresh(cancellableManager, refreshDelayInMinutes.toDuration(DurationUnit.MINUTES))
            }
        }
        // Each call registers cleanup, so cancelling the manager stops and clears whichever timer
        // is pending.
        cancellableManager.add {
            refreshTimer.value?.cancel()
            refreshTimer.value = null
        }
    }

    @OptIn(ExperimentalTime::class)
    private fun parseManifestTimestamp(pnkhParameter: String): Instant? = kotlin.runCatching {
        // The decoded text must start with epoch seconds before the first underscore. A decode or
        // toLong failure yields null instead of throwing.
        Instant.fromEpochSeconds(Base64Coder.decode(pnkhParameter).substringBefore("_").toLong())
    }.getOrNull()

    fun isErrorFromExpiredManifest(error: JasperPlayerError): Boolean {
        val remainingUntilRefresh = remainingUntilRefresh
        // Only a stored timestamp whose refresh time has passed counts as expired. With no
        // timestamp, an error is never treated as an expired manifest.
        val manifestExpired = remainingUntilRefresh != null && remainingUntilRefresh == Duration.ZERO
        return when (platformInformation.platform) {
            // If the platform is not initialized, do not try to read the error code.
            JasperPlatform.UNINITIALIZED -> false
            else -> manifestExpired && expiredManifestErrorCodes.contains(error.platformCode)
        }
    }

    fun observeManifestExpiration(
        cancellableManagerProvider: CancellableManagerProvider,
        isOfflinePlaybackRequest: Boolean
    ) {
        // Monitoring runs only when expiration is enabled and the request is not offline playback.
        if (isExpirationEnabled && !isOfflinePlaybackRequest) {
            firstStateOccurrenceMonitor.monitorFirstOccurrenceOfState(
                JasperPlayerState.PLAYING,
                cancellableManagerProvider
            ) { cancellableManager ->
                Promise.from(currentPlaybackSession.filterNotNull(), cancellableManager).onSuccess { session ->
                    val manifestUrlPnkhParamter = session.mediaUrl.extractPnkh() ?: return@onSuccess
                    val pnkhTimestamp = parseManifestTimestamp(manifestUrlPnkhParamter) ?: return@onSuccess

                    manifestTimestamp = pnkhTimestamp

                    onManifestUrlPnkhParametersUpdated(manifestUrlPnkhParamter)

                    scheduleRefresh(cancellableManager, refreshDelayInMinutes.toDuration(DurationUnit.MINUTES))
                }
            }
        } else {
            // Lets work tied to the provider's previous manager, such as a refresh timer, end when
            // monitoring is not wanted.
            cancellableManagerProvider.cancelPreviousAndCreate()
        }
    }

    /**
     * An unparsable URL and a URL without pnkh both give null, and callers then stop without
     * updating.
     */
    private fun String.extractPnkh(): String? = kotlin.runCatching {
        Url(this)
    }.getOrNull()?.parameters?.get("pnkh")

    companion object
}
