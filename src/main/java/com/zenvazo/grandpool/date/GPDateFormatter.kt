/*
 * Formats an optional zoned date into an optional display string.
 */
package com.zenvazo.grandpool.date

import korlibs.time.DateTimeTz

interface GPDateFormatter {
    fun formatDate(date: DateTimeTz?): String?
}
