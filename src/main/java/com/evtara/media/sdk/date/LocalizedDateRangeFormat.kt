package com.evtara.media.sdk.date

import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier.EN_CA
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier.FR_CA
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class LocalizedDateRangeFormat {
    AbbreviatedMonthAndDay {
        override fun stringFormat(localeIdentifier: LocaleIdentifier): RangeFormats =
            when (localeIdentifier) {
                // The trailing " - " is the only separator between the two dates.
                EN_CA -> RangeFormats(
                    default = "MMM d - " to "d",
                    long = "MMM d - " to "MMM d"
                )

                // When both dates fall in the same month, FR_CA prints the month only once, after
                // the end day.
                FR_CA -> RangeFormats(
                    default = "d - " to "d MMM",
                    long = "d MMM - " to "d MMM"
                )
            }
    };

    /**
     * The when must cover every LocaleIdentifier, so adding a locale forces every entry here to be
     * updated.
     */
    abstract fun stringFormat(localeIdentifier: LocaleIdentifier): RangeFormats

    /**
     * @property default Date format string pair for when the start date & end date are in the same month.
     * @property long Date format string pair for when the start date & end date are in different months.
     */
    data class RangeFormats(
        val default: Pair<String, String>,
        val long: Pair<String, String>
    )
}
