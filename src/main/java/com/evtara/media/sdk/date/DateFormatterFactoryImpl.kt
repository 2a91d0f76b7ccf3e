/*
 * Implements the formatter factory by building a new formatter on each call. Each one gets the
 * shared timezone offset provider and brand, plus the caller's format and locale. The @Single
 * annotation asks Koin to keep one factory instance.
 */
package com.evtara.media.sdk.date

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.newrelic.agent.android.instrumentation.Instrumented

import org.koin.core.annotation.Single

@Instrumented
@Single
class DateFormatterFactoryImpl(
    private val timezoneOffsetProvider: TimezoneOffsetProvider,
    private val brand: Brand,
) : DateFormatterFactory {

    /**
     * A null localeIdentifier is passed on unchanged; DateFormatterImpl then falls back to the
     * brand's locale.
     */
    override fun createDateFormatter(
        localizedDateTimeFormat: LocalizedDateTimeFormat,
        localeIdentifier: LocaleIdentifier?,
    ): DateFormatter = DateFormatterImpl(localizedDateTimeFormat, timezoneOffsetProvider, brand, localeIdentifier)

    override fun createDateRangeFormatter(
        localizedDateTimeFormat: LocalizedDateRangeFormat,
        localeIdentifier: LocaleIdentifier?,
    ): DateRangeFormatter = DateRangeFormatterImpl(localizedDateTimeFormat, timezoneOffsetProvider, brand, localeIdentifier)
}
