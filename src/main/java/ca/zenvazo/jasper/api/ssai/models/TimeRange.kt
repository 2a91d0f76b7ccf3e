package ca.zenvazo.jasper.api.ssai.models

/**
 * A span of playback time in seconds, from [startInSeconds] for [durationInSeconds]; both ends belong to it, so a
 * range of no duration holds its one instant.
 */
data class TimeRange(
    val startInSeconds: Double,
    val durationInSeconds: Double
) {
    val endInSeconds: Double
        get() = startInSeconds + durationInSeconds

    operator fun contains(timeInSeconds: Double): Boolean = timeInSeconds in startInSeconds..endInSeconds

    /**
     * True when the two ranges share at least one instant (touching ends count).
     */
    fun intersectWith(other: TimeRange): Boolean =
        startInSeconds <= other.endInSeconds && other.startInSeconds <= endInSeconds
}

/**
 * The first range, in list order, that contains the time; null when none does.
 */
fun List<TimeRange>.firstContaining(timeInSeconds: Double): TimeRange? = firstOrNull { timeInSeconds in it }
