/*
 * Corrects where a scrub may land when playback must stay linear over a list of time ranges, and
 * reports whether a timestamp lies inside any range. correctedTimeForScrubbingStarting chooses one
 * of three cases, returns the chosen position as a Duration in seconds and logs it under the
 * "SSAI" tag. isLinearPlaybackRequiredFor decides the first case.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.ssai.models.TimeRange
import ca.zenvazo.jasper.api.ssai.models.firstContaining
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object LinearPlaybackRestrictionHelper {
    fun correctedTimeForScrubbingStarting(
        startPositionInSeconds: Double,
        endTimeInSeconds: Double,
        ranges: List<TimeRange>
    ) = when {
        // Start inside a range: the position is kept. For example, a start of 30 s with a range
        // covering 30 s stays at 30 s.
        isLinearPlaybackRequiredFor(
            timeStampInSeconds = startPositionInSeconds,
            ranges = ranges
        ) -> {
            JasperLogger.instance.d(
                tag = "SSAI",
                message = "Corrected time in seconds to scrubbing $startPositionInSeconds"
            )
            startPositionInSeconds.toDuration(DurationUnit.SECONDS)
        }

        // Scrubbing backwards: only a range containing the end time matters, and the result snaps
        // to that range's start. For example, going from 300 s back to 120 s with a range starting
        // at 100 s that covers 120 s gives 100 s. With no such range the result is 120 s.
        startPositionInSeconds > endTimeInSeconds -> {
            val closestRange = ranges.firstContaining(endTimeInSeconds)
            val timeForScrubbing = (closestRange?.startInSeconds
                ?: endTimeInSeconds).toDuration(DurationUnit.SECONDS)
            JasperLogger.instance.d(
                tag = "SSAI",
                message = "Corrected time in seconds to scrubbing backwards ${timeForScrubbing.inWholeSeconds}"
            )
            timeForScrubbing
        }

        else -> {
            // Forward case, also reached when start equals end (distance 0). For example, from 60
            // s to 200 s with a range starting at 150 s, the result is 150 s.
            val scrubbingDistanceToEndTime = endTimeInSeconds - startPositionInSeconds
            val closestRange = ranges.firstIntersectingRange(
                TimeRange(
                    startInSeconds = startPositionInSeconds,
                    durationInSeconds = scrubbingDistanceToEndTime
                )
            )
            val timeForScrubbing =
                (closestRange?.startInSeconds ?: endTimeInSeconds).toDuration(DurationUnit.SECONDS)
            JasperLogger.instance.d(
                tag = "SSAI",
                message = "Corrected time in seconds to scrubbing forward ${timeForScrubbing.inWholeSeconds}"
            )
            timeForScrubbing
        }
    }

    /**
     * Returns the first match in list order, not the one nearest the start, or null when none
     * intersect.
     */
    private fun List<TimeRange>.firstIntersectingRange(range: TimeRange) =
        find { range.intersectWith(it) }

    /**
     * True when any range contains the timestamp.
     */
    fun isLinearPlaybackRequiredFor(
        timeStampInSeconds: Double,
        ranges: List<TimeRange>
    ) = ranges.firstContaining(timeStampInSeconds) != null
}
