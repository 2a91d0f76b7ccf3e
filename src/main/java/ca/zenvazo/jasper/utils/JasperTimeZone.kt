package ca.zenvazo.jasper.utils

import kotlinx.datetime.TimeZone

/**
 * The device's time zone id (e.g. "America/Toronto"), which the recommendation API takes.
 */
class JasperTimeZone {
    val timezone: String
        get() = TimeZone.currentSystemDefault().id
}
