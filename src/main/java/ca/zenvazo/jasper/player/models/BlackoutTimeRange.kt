/*
 * Holds one blackout period. Either bound may be null when it is unknown.
 */
package ca.zenvazo.jasper.player.models

import kotlin.time.Instant

data class BlackoutTimeRange(
    val startTime: Instant? = null,
    val endTime: Instant? = null
)
