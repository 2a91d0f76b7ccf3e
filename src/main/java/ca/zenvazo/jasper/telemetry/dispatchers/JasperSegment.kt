package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.JasperInternalAPI
import kotlin.time.Duration

/**
 * A segment of playback the telemetry reports on (a live schedule's program): its index, title and length.
 */
@JasperInternalAPI
interface JasperSegment {
    val index: Int
    val title: String
    val totalDuration: Duration

    /**
     * The length in whole milliseconds; sub-millisecond parts are dropped.
     */
    val totalDurationInMs: Long
        get() = totalDuration.inWholeMilliseconds
}
