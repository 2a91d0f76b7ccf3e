/*
 * Turns video timestamps into display strings and spoken accessibility strings: a clock-time range
 * for live videos and an elapsed-time phrase for other videos. Caller strings are parsed with one
 * shared offset-aware parser and then formatted by the time and AM/PM formatters. Published dates
 * instead go through a list of fallback patterns. The public overrides only pick the inputs and
 * the utc flag, while the private helpers build the text, so the visual and accessibility variants
 * follow the same null and empty rules.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.date.DateProvider
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.helper.formatter.TimeFormatter
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

import korlibs.time.DateTimeTz

import kotlin.time.Clock
import kotlin.time.Instant

import org.koin.core.annotation.Single

/**
 * Registered as a single Koin instance, so the parser and formatters built at construction are
 * shared by every call.
 */
@Single
@Instrumented
class VideoItemDataTimeMetaDataUseCaseImpl(
    private val i18N: I18N,
    private val dateParserFactory: DateParserFactory,
    dateFormatterFactory: DateFormatterFactory,
    private val timeFormatter: TimeFormatter,
    private val dateProvider: DateProvider
) : VideoItemDataTimeMetaDataUseCase {

    /**
     * Parses start and end strings that carry a numeric offset such as +02:00, and is built once
     * here, unlike the published-date parsers.
     */
    private val isoDateParser = dateParserFactory.createDateParser(
        "yyyy-MM-dd'T'HH:mm:ssXXX"
    )

    private val timeOnlyFormatter = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.Time)
    private val amPmFormatter = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.AmPm)

    /**
     * Yields "start - end". A missing end drops the separator, a missing start leaves just " -
     * end", and if both are missing the result is an empty string.
     */
    private fun formatTimeRange(startTime: DateTimeTz?, endTime: DateTimeTz?, utc: Boolean): String {
        val formattedStart = formatTime(startTime, utc)
        val formattedEnd = formatTime(endTime, utc)?.let { " - $it" }
        return (formattedStart ?: "") + (formattedEnd ?: "")
    }

    /**
     * Prefixes each side with its localized from or to word and joins the sides with a space,
     * leaving out any side whose time is null.
     */
    private fun formatTimeRangeForAccessibility(startTime: DateTimeTz?, endTime: DateTimeTz?, utc: Boolean): String {
        val formattedFrom = formatTime(startTime, utc)
            ?.let { "${i18N.get(KWordTranslation.TIME_RANGE_FROM)} $it" }
        val formattedTo = formatTime(endTime, utc)
            ?.let { "${i18N.get(KWordTranslation.TIME_RANGE_TO)} $it" }
        return listOfNotNull(formattedFrom, formattedTo).joinToString(separator = " ")
    }

    /**
     * Returns null only when the time itself is null. A formatter that returns null adds an empty
     * piece, and the time and AM/PM parts are joined with no space.
     */
    private fun formatTime(time: DateTimeTz?, utc: Boolean): String? =
        time?.let { (timeOnlyFormatter.formatNullableDate(it, utc) ?: "") + (amPmFormatter.formatNullableDate(it, utc) ?: "") }

    /**
     * Tries each pattern in order and keeps the first successful parse, creating a new parser for
     * every attempt. If no pattern matches, it returns the current system time, so the elapsed
     * time comes out near zero.
     */
    private fun parsePublishedDate(publishedDate: String): Instant {
        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSz",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm"
        )

        var parsed: DateTimeTz? = null
        for (format in formats) {
            parsed = dateParserFactory.createDateParser(format).tryParseDateOrNull(publishedDate)
            if (parsed != null) break
        }

        return parsed?.let { Instant.fromEpochMilliseconds(it.utc.unixMillisLong) }
            ?: Clock.System.now()
    }

    /**
     * A string that fails to parse is treated like a missing one and simply drops out of the
     * range.
     */
    override fun formatStartAndEndTime(startTime: String?, endTime: String?, utc: Boolean): String {
        return formatTimeRange(
            startTime?.let { isoDateParser.tryParseDateOrNull(it) },
            endTime?.let { isoDateParser.tryParseDateOrNull(it) },
            utc
        )
    }

    override fun formatStartAndEndTimeForAccessibility(startTime: String?, endTime: String?, utc: Boolean): String {
        return formatTimeRangeForAccessibility(
            startTime = startTime?.let { isoDateParser.tryParseDateOrNull(it) },
            endTime = endTime?.let { isoDateParser.tryParseDateOrNull(it) },
            utc = utc
        )
    }

    override fun getElapsedTime(publishedDate: String): String {
        val date = parsePublishedDate(publishedDate)
        // The reference time comes from dateProvider, while an unparseable date falls back to
        // Clock.System, so the two clocks can differ slightly.
        val now = Instant.fromEpochMilliseconds(dateProvider.nowLocal().utc.unixMillisLong)
        return timeFormatter.getElapsedTimeSinceDate(date, now)
    }

    override fun getElapsedTimeForAccessibility(publishedDate: String): String {
        val date = parsePublishedDate(publishedDate)
        val now = Instant.fromEpochMilliseconds(dateProvider.nowLocal().utc.unixMillisLong)
        return timeFormatter.getElapsedTimeSinceDateForAccessibility(date, now)
    }

    /**
     * A live video shows its scheduled range in UTC and needs both start and end, or the result is
     * empty. Any other video shows the time since lastModifiedDateTime, or an empty string when
     * that is null.
     */
    override fun getVideoTimeMetaData(videoViewData: VideoViewData): String {
        return if (videoViewData.isLive) {
            videoViewData.scheduleStartDateTime?.let { scheduleStartDateTime ->
                videoViewData.scheduleEndDateTime?.let { scheduleEndDateTime ->
                    formatTimeRange(
                        scheduleStartDateTime,
                        scheduleEndDateTime,
                        true
                    )
                }
            } ?: ""
        } else {
            videoViewData.lastModifiedDateTime?.let {
                timeFormatter.getElapsedTimeSinceDate(
                    Instant.fromEpochMilliseconds(it.utc.unixMillisLong)
                )
            } ?: ""
        }
    }

    override fun getVideoTimeMetaDataForAccessibility(videoViewData: VideoViewData): String {
        return if (videoViewData.isLive) {
            videoViewData.scheduleStartDateTime?.let { scheduleStartDateTime ->
                videoViewData.scheduleEndDateTime?.let { scheduleEndDateTime ->
                    formatTimeRangeForAccessibility(startTime = scheduleStartDateTime, endTime = scheduleEndDateTime, utc = true)
                }
            } ?: ""
        } else {
            videoViewData.lastModifiedDateTime?.let {
                timeFormatter.getElapsedTimeSinceDateForAccessibility(
                    Instant.fromEpochMilliseconds(it.utc.unixMillisLong)
                )
            } ?: ""
        }
    }
}
