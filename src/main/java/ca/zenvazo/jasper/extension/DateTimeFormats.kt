package ca.zenvazo.jasper.extension

import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat

/**
 * The date formats the library parses: by default ISO-8601 date-times with their UTC offset
 * ("2024-03-04T20:00:00Z", "2024-03-04T15:00:00-05:00"), as the content servers send them.
 */
internal object DateTimeFormats {
    fun default(): DateTimeFormat<DateTimeComponents> = DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET
}
