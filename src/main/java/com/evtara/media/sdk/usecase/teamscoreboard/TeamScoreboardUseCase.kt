/*
 * Declares the scoreboard steps. It fetches a schedule as a stream of data states, splits a
 * schedule into year-month groups and splits one group into lists keyed by an Int day. It then
 * lays those lists out as scoreboard items across a given column count, and formats a date title
 * for a locale. The parameter and return types chain the middle three calls in that order.
 */
package com.evtara.media.sdk.usecase.teamscoreboard

import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.evtara.media.sdk.usecase.impl.teamscoreboard.TeamScoreboardItem
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import korlibs.time.DateTimeTz

import org.reactivestreams.Publisher

@Instrumented
interface TeamScoreboardUseCase {
    fun getSchedule(url: String, competitorId: Int?, leagueDatacrunchId: String?): Publisher<DataState<NextGenScheduleResponse, Throwable>>
    /**
     * A null schedule is accepted here; what comes back for it is left to the implementation.
     */
    fun getScoreboardDataGroupedByYearMonth(schedule: NextGenScheduleResponse?): List<TeamScoreboardEventGroupData>
    fun getScoreboardDataGroupedByDayOfYear(groupData: TeamScoreboardEventGroupData): Map<Int, List<SealedGameEventStatus.NextGenGameStatus>>
    fun organizeIntoColumns(dataGroupedByDayOfYear: Map<Int, List<SealedGameEventStatus.NextGenGameStatus>>, columnCount: Int): List<TeamScoreboardItem>
    fun getScoreboardDateTitle(date: DateTimeTz, locale: LocaleIdentifier): String
}
