/*
 * Declares a flow of league season events for a sport, league and association, styled by a theme
 * provider; each emission is a data state holding events or a Throwable.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonEventData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface ScheduleLeagueSeasonEventUseCase {
    fun getEvents(
        sportType: Sport,
        leagueDatacrunchId: String,
        association: String,
        themeProvider: ThemeProvider
    ): Flow<DataState<List<LeagueSeasonEventData>, Throwable>>
}
