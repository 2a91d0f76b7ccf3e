/*
 * Declares how golf and racing schedule rows are created. Each row is built from the event data,
 * the row's index, a selection stream and a tap listener.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails

import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface ScheduleLeagueSeasonEventViewModelFactory {
    fun createGolfingEventViewModel(
        data: LeagueSeasonEventData,
        index: Int,
        isSelected: Publisher<Boolean>,
        onEventTappedListener: OnLeagueSeasonEventTappedListener
    ): LeagueScheduleEventViewModel

    fun createRacingEventViewModel(
        data: LeagueSeasonEventData,
        index: Int,
        isSelected: Publisher<Boolean>,
        onEventTappedListener: OnLeagueSeasonEventTappedListener
    ): LeagueScheduleEventViewModel
}
