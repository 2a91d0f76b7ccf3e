/*
 * Formats dates with one pattern, chosen by format kind and locale and built once per instance,
 * with both choices passed as Koin injected parameters.
 */
package com.zenvazo.grandpool.date

import com.zenvazo.grandpool.helper.formatter.GPLocaleIdentifier
import korlibs.time.DateFormat
import korlibs.time.DateTimeTz
import korlibs.time.KlockLocale
import korlibs.time.PatternDateFormat
import korlibs.time.locale.french
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
class GPDateFormatterImpl(
    @InjectedParam localizedDateTimeFormat: GPLocalizedDateTimeFormat,
    @InjectedParam localeIdentifier: GPLocaleIdentifier,
) : GPDateFormatter {

    /**
     * FR_CA gets French day and month names; EN_CA gets English ones.
     */
    private val formatter: PatternDateFormat = DateFormat(
        localizedDateTimeFormat.stringFormat(localeIdentifier)
    ).withLocale(
        locale = if (localeIdentifier == GPLocaleIdentifier.FR_CA) KlockLocale.french else KlockLocale.english
    )

    /**
     * Goes through UTC to the device's local zone before formatting, so the output uses the local
     * offset; a null date yields null.
     */
    override fun formatDate(date: DateTimeTz?): String? = date?.utc?.local?.format(formatter)
}
