/*
 * Spoken-style duration text for accessibility, plus a helper that puts an optional prefix before
 * a string. The String overload reads colon-separated parts from the right as seconds, minutes,
 * then hours. It turns each nonzero part into a localized phrase and joins the phrases with a
 * localized "and". The Duration overload only passes the result of toFormatedString to the String
 * overload.
 */
package com.evtara.media.utils.extensions

import com.evtara.media.utils.localization.UtilsKWordTranslation
import com.dralanor.trikot.kword.I18N
import kotlin.time.Duration

/**
 * There are 2 variant that are supported by this function :
 * - `MM:ss` - duration in minutes and seconds
 * - `hh:mm:ss` - duration in hours, minutes and seconds
 */
fun String.asAccessibilityDuration(i18N: I18N): String {
    // Reversing the parts puts seconds at index 0, minutes at 1 and hours at 2, so both two-part
    // and three-part input line up. For example, "1:05:00" becomes ["00","05","1"].
    return split(':').reversed().let { splitDuration ->

        val hours = splitDuration.getOrNull(2)?.toIntOrNull().takeIf { it != 0 }?.let {
            when {
                it == 1 -> "$it ${i18N[UtilsKWordTranslation.UTILS_CONTENT_DURATION_HOUR]}"
                else -> "$it ${i18N[UtilsKWordTranslation.UTILS_CONTENT_DURATION_HOURS]}"
            }
        }
        val minutes = splitDuration.getOrNull(1)?.toIntOrNull().takeIf { it != 0 }?.let {
            when {
                it == 1 -> "$it ${i18N[UtilsKWordTranslation.UTILS_CONTENT_DURATION_MINUTE]}"
                else -> "$it ${i18N[UtilsKWordTranslation.UTILS_CONTENT_DURATION_MINUTES]}"
            }
        }
        val seconds = splitDuration.getOrNull(0).takeIf { it.isNullOrBlank().not() }?.toIntOrNull()
            .takeIf { it != 0 }?.let {
                when {
                    it == 1 -> "$it ${i18N[UtilsKWordTranslation.UTILS_CONTENT_DURATION_SECOND]}"
                    else -> "$it ${i18N[UtilsKWordTranslation.UTILS_CONTENT_DURATION_SECONDS]}"
                }
            }

        // One phrase is returned alone and two are joined by "and". Three are joined as "a, b and
        // c", so "1:05:00" reads as "1 hour and 5 minutes". If every part was zero or unreadable,
        // the result is an empty string.
        listOfNotNull(hours, minutes, seconds).let {
            when (it.size) {
                1 -> it[0]
                2 -> "${it[0]} ${i18N[UtilsKWordTranslation.UTILS_CONTENT_AND]} ${it[1]}"
                3 -> "${it[0]}, ${it[1]} ${i18N[UtilsKWordTranslation.UTILS_CONTENT_AND]} ${it[2]}"
                else -> ""
            }
        }
    }
}

fun Duration.asAccessibilityDuration(i18N: I18N): String = toFormatedString().asAccessibilityDuration(i18N)

/**
 * For example, "b".prefixed("a", "-") gives "a-b". A null or blank value returns the receiver
 * unchanged.
 */
fun String.prefixed(value: String?, separator: String = ""): String {
    return value?.takeIf { it.isNotBlank() }?.let { "$it$separator$this" } ?: this
}
