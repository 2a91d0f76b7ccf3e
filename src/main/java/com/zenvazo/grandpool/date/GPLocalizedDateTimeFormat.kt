/*
 * Maps each display format kind to a korlibs date pattern for each supported locale. Each when has
 * no else branch and returns a value, so a new GPLocaleIdentifier value stops compilation until
 * every kind handles it.
 */
package com.zenvazo.grandpool.date

import com.zenvazo.grandpool.helper.formatter.GPLocaleIdentifier

enum class GPLocalizedDateTimeFormat {
    GPShortDate {
        override fun stringFormat(localeIdentifier: GPLocaleIdentifier): String {
            // Abbreviated day and month names: English puts the month before the day, and French
            // puts the day before the month.
            return when (localeIdentifier) {
                GPLocaleIdentifier.EN_CA -> "EEE, MMM d"
                GPLocaleIdentifier.FR_CA -> "EEE, d MMM"
            }
        }
    },
    GPSimpleDate {
        override fun stringFormat(localeIdentifier: GPLocaleIdentifier): String {
            return when (localeIdentifier) {
                GPLocaleIdentifier.EN_CA -> "MMMM dd yyyy"
                GPLocaleIdentifier.FR_CA -> "dd MMMM yyyy"
            }
        }
    },
    /**
     * Both locales share one zero-padded 12-hour pattern with a day-period marker.
     */
    GPSimpleTimeWithMarker {
        override fun stringFormat(localeIdentifier: GPLocaleIdentifier): String {
            return when (localeIdentifier) {
                GPLocaleIdentifier.EN_CA -> "hh:mm a"
                GPLocaleIdentifier.FR_CA -> "hh:mm a"
            }
        }
    },
    GPLongDateTimeWithMarker {
        override fun stringFormat(localeIdentifier: GPLocaleIdentifier): String {
            return when (localeIdentifier) {
                GPLocaleIdentifier.EN_CA -> "MMMM d hh:mm a"
                GPLocaleIdentifier.FR_CA -> "d MMMM hh:mm a"
            }
        }
    };

    abstract fun stringFormat(localeIdentifier: GPLocaleIdentifier): String
}
