package ca.zenvazo.jasper.player.models.ad

import kotlin.time.Duration

/**
 * Represents the result of an ad visibility check.
 */
data class AdVisibilityResult(
    val shouldEnforce: Boolean,
    val adjustedTimestamp: Duration,
    val timestampToReachAfterAd: Duration? = null
)
