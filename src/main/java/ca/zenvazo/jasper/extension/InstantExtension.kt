/*
 * Converts between date-time strings and Instants. Parsing is lenient: it returns null or the
 * current time on failure instead of throwing. The other helpers drop the sub-second part and
 * build a space-separated readable string.
 */
package ca.zenvazo.jasper.extension

import ca.zenvazo.jasper.JasperInternalAPI
import kotlin.time.Clock
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.parse

internal fun Instant.Companion.safeParse(
    value: String,
    format: DateTimeFormat<DateTimeComponents> = DateTimeFormats.default(),
    exceptionHandler: ((Exception) -> Unit)? = null
): Instant? = try {
    // Uses the offset parsed from the string itself, so the result does not depend on the system
    // time zone.
    DateTimeComponents.parse(value, format).toInstantUsingOffset()
} catch (exception: Exception) {
    // Any parse failure goes to the optional handler and becomes null.
    exceptionHandler?.invoke(exception)
    null
}

@JasperInternalAPI
fun stringDateToUTCInstant(
    stringDate: String,
    timeZone: TimeZone = TimeZone.currentSystemDefault()
): Instant = runCatching {
    // Replace spaces by T to get an ISO-8601 date-time
    LocalDateTime.parse(stringDate.replace(" ", "T")).toInstant(timeZone)
}.getOrElse {
    // Input that cannot be parsed falls back to the current moment instead of throwing.
    Clock.System.now()
}

internal fun Instant.stripNanosecond(): Instant {
    // The UTC nanosecond field is the sub-second part, e.g. 12:00:00.250 subtracts 250000000 ns,
    // leaving 12:00:00.
    val nanoSecondExcluded = this.toLocalDateTime(TimeZone.UTC).nanosecond.nanoseconds
    return this - nanoSecondExcluded
}

@JasperInternalAPI
fun Instant?.toReadableDateTime(timeZone: TimeZone = TimeZone.currentSystemDefault()): String =
    this?.stripNanosecond()?.toLocalDateTime(timeZone)?.toString()?.replace("T", " ")?.replace("Z", "") ?: ""
