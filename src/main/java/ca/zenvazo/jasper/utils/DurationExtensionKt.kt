/*
 * Turns second counts and Durations into display strings: zero-padded clock labels, compact text
 * with localized unit abbreviations, and spoken-style accessibility phrases. It also rounds
 * memory-usage floats and maps a publisher of Long values to Durations. The localized formatters
 * split values with Duration.toComponents, and the hour and minute formatter hands minutes and
 * seconds to the private formatMinutesSeconds helper.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_TIME_HOURS
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_TIME_LIAISON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_TIME_MINUTES
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_TIME_SECONDS
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TIME_HOURS_ABBREVIATION
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TIME_MINUTES_ABBREVIATION
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TIME_MINUTES_ABBREVIATION_SHORT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TIME_SECONDS_ABBREVIATION
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import kotlin.math.round
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

private fun getDuration(unit: DurationUnit, value: Long): Duration = value.toDuration(unit)

internal fun Duration.floor(durationUnit: DurationUnit): Duration {
    // Truncates to whole units toward zero, e.g. 90 seconds floored to MINUTES becomes 1 minute.
    return this.toLong(durationUnit).toDuration(durationUnit)
}

internal fun Float?.formatMemoryUsage(): String {
    // Null, zero and negative values all produce "N/A".
    if (this == null || this <= 0.0) {
        return "N/A"
    }
    // Keeps two decimals: 1.256 becomes 125.6, rounds to 126 (ties go to the even integer), then
    // 1.26.
    val roundedDecimal = round(this * 100) / 100
    return roundedDecimal.toString()
}

@JvmName("formatMemoryUsageOf")
internal fun formatMemoryUsage(memoryUsage: Float?): String = memoryUsage.formatMemoryUsage()

/**
 * Minutes are not capped at 60, so 125 gives "02:05" and 3725 gives "62:05".
 */
fun formatSecondsToMinutesSeconds(seconds: Long): String{
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return "${minutes.toString().padStart(2, '0')}:${remainingSeconds.toString().padStart(2, '0')}"
}

/**
 * A null receiver gives an empty string, and the hour part is left out when it is zero. For
 * example, 3725f becomes "1", the hour abbreviation, a space, then formatMinutesSeconds for 2
 * minutes and 5 seconds.
 */
fun Float?.secondsToFormattedTime(i18n: I18N): String {
    return this?.let {
        val duration = this.toDouble().seconds

        // Split into hours, minutes, seconds and nanoseconds
        duration.toComponents { hours, minutes, seconds, _ ->
            if (hours == 0L) {
                formatMinutesSeconds(i18n, minutes, seconds)
            } else {
                "$hours${i18n[TIME_HOURS_ABBREVIATION]} ${formatMinutesSeconds(i18n, minutes, seconds)}"
            }
        }
    } ?:  ""
}

/**
 * toComponents truncates, so leftover seconds are dropped rather than rounded: 119f shows 1
 * minute.
 */
public fun Float?.secondsToFormattedTimeNoSeconds(i18n: I18N): String {
    return this?.let {
        val duration = this.toDouble().seconds

        // Split into hours, minutes, seconds and nanoseconds
        duration.toComponents { hours, minutes, _, _ ->
            if (hours == 0L) {
                "$minutes${i18n[TIME_MINUTES_ABBREVIATION_SHORT]}"
            } else {
                "$hours${i18n[TIME_HOURS_ABBREVIATION]} $minutes${i18n[TIME_MINUTES_ABBREVIATION_SHORT]}"
            }
        }
    } ?:  ""
}

@JvmName("secondsToFormattedTimeNoSecondsOf")
public fun secondsToFormattedTimeNoSeconds(seconds: Float?, i18n: I18N): String = seconds.secondsToFormattedTimeNoSeconds(i18n)

fun Duration.toAccessibilityTime(
    i18n: I18N,
    suffix: String = "",
): String {
    // If the duration is 0, just display 0 seconds
    if (this.inWholeSeconds == 0L) {
        // Durations shorter than one second also land here, because inWholeSeconds truncates.
        return "0 ${i18n[ACCESSIBILITY_TIME_SECONDS]} $suffix"
    }

    // Split into hours, minutes, seconds and nanoseconds
    return this.toComponents { hours, minutes, seconds, _ ->
        // Tweak the output so we don't show 0 values
        val hourSegment = "${hours.takeIf { it != 0L }?.let { "$it ${i18n[ACCESSIBILITY_TIME_HOURS]}" } ?: ""}"
        // A space goes before the minutes only when an hour segment was written.
        val minuteSegment = "${minutes.takeIf { it != 0 }?.let { "${hourSegment.let { if (it.isNotBlank()) " " else "" }}$it ${i18n[ACCESSIBILITY_TIME_MINUTES]}" } ?: ""}"
        // The liaison word joins the seconds to a larger unit, e.g. 65 seconds gives "1", minutes
        // word, liaison, "5", seconds word.
        val secondsSegment = "${seconds.takeIf { it != 0 }?.let { "${if (minuteSegment.isNotBlank() || hourSegment.isNotBlank()) " ${i18n[ACCESSIBILITY_TIME_LIAISON]} " else ""}$it ${i18n[ACCESSIBILITY_TIME_SECONDS]}" } ?: ""}"

        // A non-blank suffix gets a leading space; a blank suffix is appended as it is.
        val suffixSegment = "${suffix.takeIf { it.isNotBlank() }?.let { " $it" } ?: suffix}"

        "$hourSegment$minuteSegment$secondsSegment$suffixSegment"
    }
}

public fun Publisher<Long>.toDurationPublisher(unit: DurationUnit = DurationUnit.MILLISECONDS): Publisher<Duration> = map {
    // Each Long is read in the given unit, which is milliseconds by default.
    getDuration(unit, it)
}

fun Duration.toTimestampLabel(): String {
    val stringBuilder = StringBuilder()
    // Hours appear only when there is at least one and are not padded: 3725 seconds gives
    // "1:02:05", 125 seconds gives "02:05".
    if (this.inWholeHours.toInt() > 0) {
        stringBuilder.append(this.inWholeHours.toInt())
        stringBuilder.append(":")
    }
    return stringBuilder
        .append((this.inWholeMinutes.toInt() % 60).toString().padStart(2, '0'))
        .append(":")
        .append((this.inWholeSeconds.toInt() % 60).toString().padStart(2, '0'))
        .toString()
}

/**
 * Zero seconds are omitted, and nonzero seconds are padded to two digits.
 */
private fun formatMinutesSeconds(i18n: I18N, minutes: Int, seconds: Int): String {
    return if (seconds == 0) {
        "$minutes${i18n[TIME_MINUTES_ABBREVIATION]}"
    } else {
        "$minutes${i18n[TIME_MINUTES_ABBREVIATION]} ${seconds.toString().padStart(2, '0')}${i18n[TIME_SECONDS_ABBREVIATION]}"
    }
}
