/*
 * Adapts a JasperLiveSchedule to JasperSegment, deriving duration and title from the schedule's
 * fields.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.extension.safeParse
import kotlin.time.Duration
import kotlin.time.Instant

/**
 * Concrete implementation of the JasperSegment Interface
 */
@JasperInternalAPI
data class JasperLiveSegment(
    override val index: Int,
    val schedule: JasperLiveSchedule
) : JasperSegment {
    override val totalDuration: Duration
        get() {
            // If either time is absent or safeParse yields null, the duration falls back to
            // Duration.ZERO rather than failing.
            val start = schedule.startTime?.let { Instant.safeParse(it) } ?: return Duration.ZERO
            val end = schedule.endTime?.let { Instant.safeParse(it) } ?: return Duration.ZERO

            return end - start
        }

    /**
     * Prefers name over title, ending in an empty string when both are null.
     */
    override val title: String
        get() = schedule.name ?: schedule.title ?: ""

    val tmsId: String?
        get() = schedule.tmsId

    override val totalDurationInMs: Long
        get() = super.totalDurationInMs
}
