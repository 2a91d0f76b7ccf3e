/*
 * Returns a month's short name in a locale using the locale's localShortName. The exceptions are
 * June and July in French, which return fixed strings.
 */
package com.evtara.media.sdk.extensions

import korlibs.time.KlockLocale
import korlibs.time.Month
import korlibs.time.locale.french

fun Month.abbreviation(locale: KlockLocale) = when(this) {
    Month.January -> localShortName(locale)
    Month.February -> localShortName(locale)
    Month.March -> localShortName(locale)
    Month.April -> localShortName(locale)
    Month.May -> localShortName(locale)
    // Only the French locale bypasses localShortName here, and it always returns this fixed
    // abbreviation.
    Month.June -> when (locale) {
        KlockLocale.french -> "jun"
        else -> localShortName(locale)
    }
    // As with June, French July returns a fixed abbreviation, and every other locale uses
    // localShortName.
    Month.July -> when (locale) {
        KlockLocale.french -> "jul"
        else -> localShortName(locale)
    }
    Month.August -> localShortName(locale)
    Month.September -> localShortName(locale)
    Month.October -> localShortName(locale)
    Month.November -> localShortName(locale)
    Month.December -> localShortName(locale)
}
