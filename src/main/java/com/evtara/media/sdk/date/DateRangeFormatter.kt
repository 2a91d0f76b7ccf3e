package com.evtara.media.sdk.date

import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz

@Instrumented
interface DateRangeFormatter {

    /**
     * Returns a localized representation of a date range.
     *
     * @param startDate Start date, inclusive.
     * @param endDate End date inclusive.
     * @param utc Whether both dates are shifted by the local timezone offset before being formatted.
     */
    fun formatDate(startDate: DateTimeTz, endDate: DateTimeTz, utc: Boolean = false): String
}
