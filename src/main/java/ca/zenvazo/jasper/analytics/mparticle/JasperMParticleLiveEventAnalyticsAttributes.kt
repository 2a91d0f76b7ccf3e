/*
 * Carries optional live event analytics attributes, with a derived watch total that is recomputed
 * from the system clock on every read.
 */
package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.JasperInternalAPI
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Instant

@JasperInternalAPI
public data class JasperMParticleLiveEventAnalyticsAttributes(
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val duration: String? = null,
    val tmsCount: Int? = null,
    val tmsAccumulatedWatchTime: Duration? = null,
    val tmsWatchStartTimestamp: Instant? = null
) {
    // Accumulated watch time plus the time elapsed since the current watch start, in milliseconds
    val tmsTotalTimeSpent: String?
        get() {
            val startTime = tmsWatchStartTimestamp
            val accumulatedWatchTime = tmsAccumulatedWatchTime

            // Returns null only when both inputs are missing, so either one alone still yields a
            // total.
            if (accumulatedWatchTime == null && startTime == null) {
                return null
            }

            // With no start instant, the running segment counts as zero. For example, 90 s
            // accumulated and a start 30 s ago give "120000".
            val timeSinceStart = startTime?.let {
                Clock.System.now().minus(it)
            } ?: Duration.ZERO

            val total = (accumulatedWatchTime ?: Duration.ZERO).plus(timeSinceStart).inWholeMilliseconds
            return total.toString()
        }
}
