package com.evtara.media.sdk.usecase.watchhub

import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz

/**
 * Because this is a fun interface, a lambda can implement it. The result holds daysInPast +
 * daysInFuture + 1 dates, so the example with 1 and 6 gives 8.
 */
@Instrumented
fun interface WatchHubScheduleDateUseCase {
    /**
     * Returns schedule dates from a number of days back to a number of days forward
     * @param now the current date time
     * @param daysInPast the number of days back, for example, a daysInPast of 1 will return
     * the dates of yesterday, then today
     * @param daysInFuture the number of days forward, starting from today.
     * @return the list of dates, for example, if daysInPast was 1 and daysInFuture was 6, this
     * method will return
     * [yesterday, today, tomorrow, today+2days, today+3days, today+4days, today+5days, today+6days]
     */
    fun getScheduleDates(
        now: DateTimeTz,
        daysInPast: Int,
        daysInFuture: Int,
    ): List<WatchHubScheduleDateViewData>
}
