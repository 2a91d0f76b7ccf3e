package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.datasource.LeaderboardStandingsDataSource
import com.evtara.media.sdk.datasource.NextGenBettingTournamentOddsDataSource
import com.evtara.media.sdk.datasource.NextGenBioInfoDataSource
import com.evtara.media.sdk.datasource.NextGenGolfCourseDataSource
import com.evtara.media.sdk.datasource.NextGenMostProfitableTeamsDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerCareerStatsBySeasonResponseDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerGameLogResponseDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerNewsReportResponseDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerPropsDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerStatsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenPreviousMatchupsDataSource
import com.evtara.media.sdk.datasource.NextGenScheduleDataSource
import com.evtara.media.sdk.datasource.NextGenScoringSummaryDataSource
import com.evtara.media.sdk.datasource.NextGenStandingsDataSource
import com.evtara.media.sdk.datasource.NextGenStartingLineupDataSource
import com.evtara.media.sdk.datasource.NextGenSubstitutionsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenTeamLeadersDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.NextGenScoringSummaryResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenStartingLineupResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenSubstitutionsResponse
import com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import io.ktor.client.call.body
import io.ktor.client.request.request
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

/**
 * Repository for next-gen stats widgets: fetches scoring summary, starting lineup and
 * substitutions data from the stats API through expiring cached data sources.
 */

@Single
internal class NextGenWidgetsRepositoryImpl(
    private val eventLocationPlaysModelFactory: EventLocationPlaysModelFactory,
    private val nextGenStatsApi: NextGenStatsApi,
    private val gameStatusRepository: NextGenGameStatusRepository,
    private val scoringSummaryDataSource: NextGenScoringSummaryDataSource,
    private val teamLeadersDataSource: NextGenTeamLeadersDataSource,
    private val playerPropsDataSource: NextGenPlayerPropsDataSource,
    private val scheduleDataSource: NextGenScheduleDataSource,
    private val previousMatchupsDataSource: NextGenPreviousMatchupsDataSource,
    private val leaderboardStandingsDataSource: LeaderboardStandingsDataSource,
    private val mostProfitableTeamsDataSource: NextGenMostProfitableTeamsDataSource,
    private val bettingTournamentOddsDataSource: NextGenBettingTournamentOddsDataSource,
    private val golfCourseDataSource: NextGenGolfCourseDataSource,
    private val standingsDataSource: NextGenStandingsDataSource,
    private val bioInfoDataSource: NextGenBioInfoDataSource,
    private val playerCareerStatsBySeasonDataSource: NextGenPlayerCareerStatsBySeasonResponseDataSource,
    private val playerGameLogDataSource: NextGenPlayerGameLogResponseDataSource,
    private val playerNewsReportDataSource: NextGenPlayerNewsReportResponseDataSource,
    private val playerStatsDataSource: NextGenPlayerStatsResponseDataSource,
    private val substitutionsDataSource: NextGenSubstitutionsResponseDataSource,
    private val startingLineupDataSource: NextGenStartingLineupDataSource
) : NextGenWidgetsRepository {

    // Reads the scoring summary for one event through its data source, keyed by url, sport, league
    // and event, and fetching from the stats API when the request runs.
    override fun fetchScoringSummary(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenScoringSummaryResponse, Throwable>> {
        // The key joins url, sport customKey, league id and event id with dashes, so "summary",
        // "nhl", "12" and "345" give "summary-nhl-12-345". Only requests that agree on all four
        // parts share a cache entry; the localization used in the path is not part of the key.
        return scoringSummaryDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // The four nulls leave buildPath's optional arguments between eventId and the
                // localization values unset. The localization code and language come from
                // nextGenStatsApi at the time the block runs.
                val statsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                        null,
                        null,
                        null,
                        null,
                        nextGenStatsApi.localization.code,
                        nextGenStatsApi.localization.locale.language
                    )
                )
                // Any exception from the request or from decoding the body leaves this block
                // uncaught; nothing here turns it into a value.
                nextGenStatsApi.httpClient.request(statsUrl).body<NextGenScoringSummaryResponse>()
            }
        ).mapToValue()
    }

    // Same flow as fetchScoringSummary, but for the starting lineup and its own data source. Equal
    // argument values give the same key string as the other fetches, but each data source is a
    // separate instance.
    override fun fetchStartingLineup(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenStartingLineupResponse, Throwable>> {
        return startingLineupDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                val statsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                        null,
                        null,
                        null,
                        null,
                        nextGenStatsApi.localization.code,
                        nextGenStatsApi.localization.locale.language
                    )
                )
                nextGenStatsApi.httpClient.request(statsUrl).body<NextGenStartingLineupResponse>()
            }
        ).mapToValue()
    }

    // Same flow as fetchScoringSummary, but for substitutions and its own data source.
    override fun fetchSubstitutions(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<NextGenSubstitutionsResponse, Throwable>> {
        return substitutionsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                val statsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                        null,
                        null,
                        null,
                        null,
                        nextGenStatsApi.localization.code,
                        nextGenStatsApi.localization.locale.language
                    )
                )
                nextGenStatsApi.httpClient.request(statsUrl).body<NextGenSubstitutionsResponse>()
            }
        ).mapToValue()
    }

    // Every request in this class uses this one duration, so changing it affects all three fetches
    // at once.
    companion object {
        /**
         * Zero is passed as the expiring request's duration. How long a cached value is reused
         * depends on how the data source treats that duration.
         */
        private val cacheDuration: Long = 0L
    }
}
