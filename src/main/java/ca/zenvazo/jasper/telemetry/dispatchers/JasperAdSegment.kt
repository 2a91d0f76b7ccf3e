/*
 * Describes one ad segment, computing its length from the two positions on every access.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.JasperInternalAPI

import kotlin.time.Duration

@JasperInternalAPI
data class JasperAdSegment(
    val index: Int,
    val title: String,
    val startPosition: Duration,
    val endPosition: Duration
) {
    val totalDuration: Duration
        get() = endPosition - startPosition
    /**
     * Truncates to whole milliseconds, e.g. 1s to 2.5009s gives 1500.
     */
    val totalDurationInMs: Long
        get() = (endPosition - startPosition).inWholeMilliseconds
}
