/*
 * Turns a formatted time of day into speakable English or French text for accessibility. It
 * returns null for formats other than the two time-of-day ones, or when no time is found. Each
 * function picks a regex for the format, takes the first match anywhere in the string, then
 * rebuilds the text from the captured parts, dropping zero minutes and seconds.
 */
package ca.zenvazo.jasper.utils

fun String.accessibilityEnglishTimeOfDay(format: JasperDateFormatterFormat): String? {
    val pattern = when (format) {
        JasperDateFormatterFormat.TIME_OF_DAY_SHORT -> """(\d{1,2}):(\d{2}) ([AP]M)"""
        JasperDateFormatterFormat.TIME_OF_DAY_LONG -> """(\d{1,2}):(\d{2}):(\d{2}) ([AP]M)"""
        else -> return null
    }
    val regex = Regex(pattern)
    val regexMatch = regex.find(this) ?: return null

    return if (format == JasperDateFormatterFormat.TIME_OF_DAY_SHORT) {
        val (hoursString, minutesString, amPm) = regexMatch.destructured
        val minutes = minutesString.toIntOrNull()
        // Leading zeros disappear through the Int conversion: "7:05 PM" gives "7 5 PM", while
        // "7:00 PM" gives "7 PM".
        val maybeMinutes = minutes.takeIf { it != 0 }?.let { " $it" } ?: ""

        "$hoursString$maybeMinutes $amPm"
    } else {
        val (hoursString, minutesString, secondsString, amPm) = regexMatch.destructured
        val minutes = minutesString.toIntOrNull().takeIf { it != 0 }
        val seconds = secondsString.toIntOrNull()
        val maybeMinutes = minutes?.let { " $it" } ?: ""
        // Seconds come after the AM/PM marker: "7:05:30 PM" gives "7 5 PM and 30 seconds".
        val maybeSeconds = seconds.takeIf { it != 0 }?.let { " and $it seconds" } ?: ""

        "$hoursString$maybeMinutes $amPm$maybeSeconds"
    }
}

@Suppress("NestedBlockDepth")
fun String.accessibilityFrenchTimeOfDay(format: JasperDateFormatterFormat): String? {
    val timeUnit = "heure"
    val pattern = when (format) {
        JasperDateFormatterFormat.TIME_OF_DAY_SHORT -> """(\d{1,2})h(\d{2})"""
        JasperDateFormatterFormat.TIME_OF_DAY_LONG -> """(\d{1,2}):(\d{2}):(\d{2})"""
        else -> return null
    }
    val regex = Regex(pattern)
    val regexMatch = regex.find(this) ?: return null

    // Midnight and noon replace both the hour and the unit, so "12h30" reads "midi 30".
    fun getTimeUnitInFrench(hourInt: Int?) =
        when (hourInt) {
            0 -> "minuit"
            12 -> "midi"
            null -> ""
            else -> "$hourInt $timeUnit"
        }

    return if (format == JasperDateFormatterFormat.TIME_OF_DAY_SHORT) {
        val (hoursString, minutesString) = regexMatch.destructured
        val hours = hoursString.toIntOrNull()
        val minutes = minutesString.toIntOrNull()
        val timeUnitWithHour = getTimeUnitInFrench(hours)
        val maybeMinutes = minutes.takeIf { it != 0 }?.let { " $it" } ?: ""

        "$timeUnitWithHour$maybeMinutes"
    } else {
        val (hoursString, minutesString, secondsString) = regexMatch.destructured
        val hours = hoursString.toIntOrNull()
        // Zero minutes are dropped, so "12:00:45" reads "midi et 45 secondes".
        val minutes = minutesString.toIntOrNull().takeIf { it != 0 }
        val seconds = secondsString.toIntOrNull()
        val timeUnitWithHour = getTimeUnitInFrench(hours)
        val maybeMinutes = minutes?.let {
            // Minutes get their unit only when seconds follow: "19:05:30" gives "19 heure 5
            // minutes et 30 secondes", but "19:05:00" gives "19 heure 5".
            if (seconds == null || seconds != 0) {
                " $it minutes"
            } else {
                " $it"
            }
        } ?: ""
        val maybeSeconds = seconds.takeIf { it != 0 }?.let { " et $it secondes" } ?: ""

        "$timeUnitWithHour$maybeMinutes$maybeSeconds"
    }
}
