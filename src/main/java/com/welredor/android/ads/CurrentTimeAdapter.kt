/*
 * Formats the current moment as a UTC timestamp string: the date, then 'T', then the time to
 * milliseconds, then a literal Z. Each thread uses its own formatter.
 */
package com.welredor.android.ads

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object CurrentTimeAdapter {

    // SimpleDateFormat is not thread-safe, so each thread gets its own instance
    private val formatter: ThreadLocal<SimpleDateFormat?> = object : ThreadLocal<SimpleDateFormat?>() {
        override fun initialValue(): SimpleDateFormat = createFormatter()
    }

    private fun createFormatter(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).also {
        it.timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * initialValue normally supplies the formatter. The null check builds and stores a new one if
     * a thread's slot was set to null.
     */
    private fun cachedFormatter(): SimpleDateFormat {
        var res = formatter.get()

        if (res == null) {
            res = createFormatter()
            formatter.set(res)
        }

        return res
    }

    fun currentTimeAsString(): String = cachedFormatter().format(Date())

}
