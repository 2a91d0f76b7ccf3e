package ca.talveno.mobile.android.common.utility

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * Text helpers of the legacy screens.
 */
object StringUtils {

    /**
     * The date an article or news item was published, as the news screens show it: the date in
     * the user's locale, long form, then the time (for example "March 1, 2026, 6:30 PM").
     */
    @JvmStatic
    fun dateToNewsDate(date: Date?): String {
        if (date == null) {
            return ""
        }
        val locale = Locale.getDefault()
        val day = DateFormat.getDateInstance(DateFormat.LONG, locale).format(date)
        val time = DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date)
        return "$day, $time"
    }
}
