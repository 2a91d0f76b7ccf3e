/*
 * Loads a team's schedule by choosing one of two URL templates from the league's
 * useNextGenSportsApi flag. It passes that template, along with the league's sport type and
 * datacrunch id and the team's competitor id, to the widgets mapper, and returns the mapper's
 * publisher unchanged.
 */
package com.evtara.media.sdk.repository.localnotifications

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapper
import com.dralanor.trikot.datasources.DataState
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class TeamScheduleRepositoryImpl(
    private val widgetsRepositoryMapper: WidgetsRepositoryMapper
) : TeamScheduleRepository {

    override fun fetchSchedule(
        league: TeamEntity.League,
        team: TeamEntity.Team
    ): Publisher<DataState<NextGenScheduleResponse, Throwable>> {
        // Both branches pass the same three values, and only the template differs.
        if (league.useNextGenSportsApi) {
            return widgetsRepositoryMapper.getSchedule(
                NEXT_GEN_SCOREBOARD_URL,
                league.sportType,
                league.datacrunchId,
                team.competitorId
            )
        }

        return widgetsRepositoryMapper.getSchedule(
            LEGACY_SCOREBOARD_URL,
            league.sportType,
            league.datacrunchId,
            team.competitorId
        )
    }

    private companion object {
        /**
         * The brace placeholders are left unfilled here. The legacy template puts the competitor
         * id in the path, while the next-gen template sends it as a query parameter together with
         * lang.
         */
        @Deprecated("Deprecated scoreboard URL template.")
        const val LEGACY_SCOREBOARD_URL =
            "sports/{model.sportType}/leagues/{model.cmsId.datacrunch}/schedule/competitors/{model.competitorId}?type=json&brand={brand}"
        @Deprecated("Deprecated scoreboard URL template.")
        const val NEXT_GEN_SCOREBOARD_URL =
            "schedule/sports/{model.sportType}/leagues/{model.cmsId.datacrunch}?brand={brand}&competitorId={model.competitorId}&lang={lang}"
    }
}
