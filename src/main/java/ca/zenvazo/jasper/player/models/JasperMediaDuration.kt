/*
 * Groups three durations of one media item.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlin.time.Duration

@JasperInternalAPI
data class JasperMediaDuration (
    val total: Duration,
    val actual: Duration,
    val content: Duration
) {
    /**
     * Sets total, actual and content all to one duration.
     */
    constructor(duration: Duration) : this(duration, duration, duration)
}
