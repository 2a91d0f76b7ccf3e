package ca.zenvazo.jasper.player.models.ad

import kotlin.time.Duration

/**
 * Represents the result of an ad visibility check: whether the seek must land elsewhere
 * ([timestamp], an ad's start) and, if so, the [originalTimestamp] to reach after the ad.
 */
data class AdVisibilityResult(
    val shouldUpdateSeekTimestamp: Boolean,
    val timestamp: Duration,
    val originalTimestamp: Duration? = null
)
