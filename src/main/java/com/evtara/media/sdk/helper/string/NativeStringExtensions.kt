/*
 * String helpers that read a time-of-day string as a Duration and strip accents through NFD
 * decomposition, a manual stroked-L swap and removal of combining marks.
 */
package com.evtara.media.sdk.helper.string

import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Ł and ł have no NFD decomposition, so they are replaced by hand.
private fun replaceStrokedLetters(normalized: StringBuilder) {
    (0 until normalized.length).forEach { index ->
        if (normalized[index] == 'Ł') {
            // Deleting and then inserting at the same index keeps the length fixed, so the
            // precomputed index range stays valid.
            normalized.deleteCharAt(index)
            normalized.insert(index, 'L')
        } else if (normalized[index] == 'ł') {
            normalized.deleteCharAt(index)
            normalized.insert(index, 'l')
        }
    }
}

fun String.asDuration(format: String?): Duration? {
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    return try {
        // A null parse result and a ParseException both yield null.
        val date = sdf.parse(this) ?: return null
        val calendar = Calendar.getInstance().apply {
            time = date
        }
        // Only the hour, minute and second fields count, so "01:30:05" with "HH:mm:ss" gives 1h
        // 30m 5s.
        calendar.get(Calendar.HOUR_OF_DAY).toDuration(DurationUnit.HOURS) +
            calendar.get(Calendar.MINUTE).toDuration(DurationUnit.MINUTES) +
            calendar.get(Calendar.SECOND).toDuration(DurationUnit.SECONDS)
    } catch (e: ParseException) {
        null
    }
}

fun String.stripAccents(): String {
    val pattern = "\\p{InCombiningDiacriticalMarks}+".toPattern()
    // NFD splits "ó" into "o" plus a combining mark, which the pattern removes, so "Łódź" becomes
    // "Lodz".
    val normalized = StringBuilder(Normalizer.normalize(this, Normalizer.Form.NFD))
    replaceStrokedLetters(normalized)
    return pattern.matcher(normalized).replaceAll("")
}
