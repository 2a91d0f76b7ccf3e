// Stand-in for the maker's core SDK library (sdk.core.common.util.time.date, not served): the current date the
// SDK's AdListModel takes as a default publishing date.
package sdk.core.common.util.time.date

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** A moment in time, written as ISO 8601. */
@OptIn(ExperimentalTime::class)
class Date internal constructor(private val instant: Instant) {
    /** ISO 8601 UTC date-time, e.g. 2024-05-01T12:00:00Z. */
    fun toIsoString(): String = instant.toString()
}

/** Now. */
@OptIn(ExperimentalTime::class)
fun currentDate(): Date = Date(Clock.System.now())
