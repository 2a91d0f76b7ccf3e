/*
 * Turns an Instant into display text in English or French, in one of six layouts chosen per call.
 * Each formatDate call builds a new DateFormat for the chosen language, except the SHORT layout,
 * which reuses one shared instance. The Instant is converted to java.util.Date, and the
 * constructor's zone, when given, is set on the formatter before formatting; without it the JVM
 * default zone applies.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.newrelic.agent.android.instrumentation.Instrumented
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaZoneId
import kotlin.time.Instant

@Instrumented
internal class JasperDateFormatter constructor(private val timeZoneOverride: TimeZone? = null) {
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    /**
     * Mutates and returns the same formatter; a null override leaves its default zone in place.
     */
    private fun applyTimeZone(dateFormat: DateFormat) = dateFormat.apply {
        timeZoneOverride?.let { zone ->
            timeZone = java.util.TimeZone.getTimeZone(zone.toJavaZoneId())
        }
    }

    /**
     * Full weekday name followed by 12-hour time; "aa" prints the same marker as "a".
     */
    private fun createDayPartFormat(language: JasperUILanguage) = SimpleDateFormat("EEEE h:mm aa", localeFor(language))

    private fun createLongDateFormat(language: JasperUILanguage) = DateFormat.getDateInstance(DateFormat.LONG, localeFor(language))

    private fun createMediumDateFormat(language: JasperUILanguage) = DateFormat.getDateInstance(DateFormat.MEDIUM, localeFor(language))

    private fun createTimeOfDayLongFormat(language: JasperUILanguage): DateFormat {
        // Any language other than EN takes the 24-hour branch, e.g. 15:05:09 gives "3:05:09 PM" in
        // English and "15:05:09" otherwise.
        return if (language == JasperUILanguage.EN) SimpleDateFormat("h:mm:ss a", Locale.ENGLISH)
        else SimpleDateFormat("HH:mm:ss", Locale.FRENCH)
    }

    private fun createTimeOfDayShortFormat(language: JasperUILanguage): DateFormat {
        // The quoted 'h' is a literal, so 15:05 prints "15h05", while English prints "3:05 PM".
        return if (language == JasperUILanguage.EN) SimpleDateFormat("h:mm a", Locale.ENGLISH)
        else SimpleDateFormat("HH'h'mm", Locale.FRENCH)
    }

    /**
     * The when has no else branch, so a new language constant fails to compile here but silently
     * falls into the French branches above.
     */
    private fun localeFor(language: JasperUILanguage) = when (language) {
        JasperUILanguage.EN -> Locale.ENGLISH
        JasperUILanguage.FR -> Locale.FRENCH
    }

    /**
     * Formats [Instant] to string with different types of formats.
     * @param date date-time to format
     * @param format format of the expected output
     * @param language English or French
     */
    fun formatDate(date: Instant, format: JasperDateFormatterFormat = JasperDateFormatterFormat.MEDIUM, language: JasperUILanguage = JasperUILanguage.EN): String = when (format) {
        // LONG and MEDIUM layouts come from the platform's locale data, not from fixed patterns.
        JasperDateFormatterFormat.LONG -> applyTimeZone(createLongDateFormat(language)).format(date.toJavaDate())
        JasperDateFormatterFormat.DAY_PART -> applyTimeZone(createDayPartFormat(language)).format(date.toJavaDate())
        JasperDateFormatterFormat.MEDIUM -> applyTimeZone(createMediumDateFormat(language)).format(date.toJavaDate())
        // Ignores the language and always prints the zero-padded year-month-day form, so the day
        // shown can shift with the override zone.
        JasperDateFormatterFormat.SHORT -> applyTimeZone(isoDateFormat).format(date.toJavaDate())
        JasperDateFormatterFormat.TIME_OF_DAY_SHORT -> applyTimeZone(createTimeOfDayShortFormat(language)).format(date.toJavaDate())
        JasperDateFormatterFormat.TIME_OF_DAY_LONG -> applyTimeZone(createTimeOfDayLongFormat(language)).format(date.toJavaDate())
    }
}
