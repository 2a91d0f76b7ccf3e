package com.welredor.android.common.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates travel as ISO 8601 text in UTC, e.g. "2024-05-01T12:30:00.000Z".
 */
object DateAdapter {
    val instance: DateAdapter get() = this

    private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    private fun format() = SimpleDateFormat(PATTERN, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    @ToJson
    fun toJson(date: Date): String = format().format(date)

    @FromJson
    fun fromJson(text: String): Date = fromDateString(text) ?: throw com.squareup.moshi.JsonDataException("Not a date: $text")

    /**
     * Null for text that is not such a date.
     */
    fun fromDateString(text: String): Date? =
        try {
            format().parse(text)
        } catch (e: ParseException) {
            null
        }
}
