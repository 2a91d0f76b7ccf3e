package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.abbreviation
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import org.koin.core.annotation.Single
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Instrumented
@Single
class WatchHubScheduleDateUseCaseImpl(
    private val brand: Brand,
) : WatchHubScheduleDateUseCase {
    override fun getScheduleDates(
        now: DateTimeTz,
        daysInPast: Int,
        daysInFuture: Int,
    ): List<WatchHubScheduleDateViewData> {
        // The range is inclusive and offset 0 is today, so 1 past and 6 future give -1..6. If
        // -daysInPast is greater than daysInFuture, the list is empty.
        val dates = (-daysInPast..daysInFuture).map {
            (now + it.toDouble().toDuration(DurationUnit.DAYS)).local.date
        }

        return dates.map {
            val locale = brand.toKlockLocale()
            // The "d" pattern has no leading zero, so day 5 gives "5", not "05".
            val day = it.format("d")
            val monthAbbreviation = it.month.abbreviation(locale)
            val weekDay = it.dayOfWeek.localShortName(locale)

            // Have to do something a little special for daily schedule in french
            // which is the same as the rest but put the number first infront of the month
            val dateShort = when (brand.locale) {
                LocaleIdentifier.FR_CA -> "$day $monthAbbreviation"
                else -> "$monthAbbreviation $day"
            }

            // Holds the calendar date plus labels already formatted for the brand locale.
            WatchHubScheduleDateViewData(it, weekDay, dateShort)
        }
    }

    companion object
}
