/*
 * Maps each named date or time style to a korlibs pattern string for a locale. Every when has no
 * else branch and still compiles, so EN_CA and FR_CA cover every LocaleIdentifier value. Adding a
 * locale therefore fails to compile until each constant gives it a pattern. DateParserImpl passes
 * the returned string straight into DateFormat, and callers pick the style by constant.
 */
package com.evtara.media.sdk.date

import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier.EN_CA
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier.FR_CA
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class LocalizedDateTimeFormat {
    RegularDate {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                // EN_CA puts the month first and FR_CA puts the year first, so a day-and-month
                // string such as 03/09 reads differently under each locale.
                EN_CA -> "MM/dd/yyyy"
                FR_CA -> "yyyy-MM-dd"
            }
    },
    AbbreviatedMonthWithYearAndDay {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                EN_CA -> "MMM dd, YYYY"
                FR_CA -> "dd MMM YYYY"
            }
    },
    LongDateMonthDayYear {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                EN_CA -> "MMMM dd, YYYY"
                FR_CA -> "dd MMMM YYYY"
            }
    },
    /**
     * The single d does not zero-pad, so day 9 gives "Mar 9" in EN_CA and "9 Mar" in FR_CA.
     */
    AbbreviatedMonthAndDay {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                EN_CA -> "MMM d"
                FR_CA -> "d MMM"
            }
    },
    ShortDate {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                EN_CA -> "EEE, MMM d"
                FR_CA -> "EEE d MMM"
            }
    },
    /**
     * Unlike ShortDate, dd always gives two digits, so day 9 prints as 09.
     */
    ShortDateDoubleDigitsDay {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                EN_CA -> "EEE, MMM dd"
                FR_CA -> "EEE dd MMM"
            }
    },
    ShortDateWithYear {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                EN_CA -> "EEE, MMM d YYYY"
                FR_CA -> "EEE d MMM YYYY"
            }
    },
    LongDate {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                EN_CA -> "EEEE, MMM d YYYY"
                FR_CA -> "EEEE d MMM yyyy"
            }
    },
    LongDateFull {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                EN_CA -> "EEEE, MMMM d YYYY"
                FR_CA -> "EEEE d MMMM YYYY"
            }
    },
    MonthDate {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                EN_CA -> "EEEE, MMMM d"
                FR_CA -> "EEEE d MMMM"
            }
    },
    AmPm {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                EN_CA -> "a"
                FR_CA -> ""
            }
    },
    Time {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                EN_CA -> "h:mm"
                // The backslashes only escape the quote in Kotlin, so the pattern quotes the
                // literal h. FR_CA uses a 24-hour clock, so 14:05 prints as "14h05", while the
                // EN_CA h:mm prints it as "2:05".
                FR_CA -> "HH\'h\'mm"
            }
    },
    TimeAmPm {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                EN_CA -> "h:mm a"
                // FR_CA has no am/pm marker on its 24-hour clock, so this pattern matches Time
                // exactly.
                FR_CA -> "HH\'h\'mm"
            }
    },
    TimeTimezone {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                EN_CA -> "h:mm a z"
                FR_CA -> "HH\'h\'mm z"
            }
    },
    LongDateTimeWithTimezone {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): String =
            when (localeIdentifier) {
                // The quoted 'at' and 'à' are literal text, not pattern letters, so they appear
                // word-for-word between the date and the time.
                EN_CA -> "MMM dd, YYYY 'at' h:mm a"
                FR_CA -> "dd MMM YYYY 'à' HH\'h\'mm"
            }
    };

    /**
     * Each constant overrides this, and the result must be a pattern that korlibs DateFormat
     * accepts.
     */
    abstract fun stringFormat(localeIdentifier: LocaleIdentifier): String
}
