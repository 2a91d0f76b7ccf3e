package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.datasource.LeaderboardStandingsDataSource
import com.evtara.media.sdk.datasource.NextGenBettingInfoDataSource
import com.evtara.media.sdk.datasource.NextGenBettingRecordsDataSource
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
import com.evtara.media.sdk.datasource.NextGenStandingsDataSource
import com.evtara.media.sdk.datasource.NextGenSubstitutionsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenTeamLeadersDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingInfoResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingRecordsResponse
import com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

// Repository for the next-gen stats widgets. The fetches for betting info, betting records
// and bio info read through cached data sources and map the HTTP responses.
@Single
class NextGenWidgetsRepositoryImpl(
    private val eventLocationPlaysModelFactory: EventLocationPlaysModelFactory,
    private val nextGenStatsApi: NextGenStatsApi,
    private val gameStatusRepository: NextGenGameStatusRepository,
    private val bettingInfoDataSource: NextGenBettingInfoDataSource,
    private val bettingRecordsDataSource: NextGenBettingRecordsDataSource,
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
) : NextGenWidgetsRepository {

    companion object {
        /**
         * Both values are converted to milliseconds for the request's expiry, so 60 seconds is
         * passed as 60000.
         */
        private val cacheDuration = 60.seconds.inWholeMilliseconds
        /**
         * Bio info uses this shorter expiry of 15000 ms, a quarter of the betting one.
         */
        private val PLAYER_STATS_CACHE_TTL = 15.seconds.inWholeMilliseconds
    }

    override fun fetchBettingInfo(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<NextGenBettingInfoResponse, Throwable>> {
        // The key joins url, the sport's custom key, league id and event id with hyphens. A change
        // to any of them gives a new entry, and the block below is what fills that entry.
        return bettingInfoDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE,
            ) {
                val client = nextGenStatsApi.httpClient
                // buildPath takes its arguments by position. The four nulls after eventId leave
                // those slots empty. The last two pass the language code and the locale's
                // language, so the URL follows the API's current language while the cache key does
                // not include it.
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language,
                    )
                )
                val builder = HttpRequestBuilder()
                builder.url(nextGenStatsUrl)
                HttpStatement(builder, client).execute().body<NextGenBettingInfoResponse>()
            },
        ).mapToValue()
    }

    override fun fetchBettingRecords(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<NextGenBettingRecordsResponse, Throwable>> {
        // This key string is built exactly as in fetchBettingInfo. The two responses stay apart
        // only because each is read through its own data source, so both must keep separate
        // storage.
        return bettingRecordsDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$eventId",
                cacheDuration,
                FlowDataSourceRequest.Type.USE_CACHE,
            ) {
                val client = nextGenStatsApi.httpClient
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, eventId, null, null, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language,
                    )
                )
                val builder = HttpRequestBuilder()
                builder.url(nextGenStatsUrl)
                HttpStatement(builder, client).execute().body<NextGenBettingRecordsResponse>()
            },
        ).mapToValue()
    }

    override fun fetchBioInfo(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        optionalId: Int?
    ): Flow<DataState<Map<String, String?>, Throwable>> {
        // The key uses optionalId, not eventId, to match the request, which leaves eventId out.
        // Calls that differ only in eventId therefore share one cache entry. A null optionalId
        // becomes the text "null" in the key, so all null calls for one url, sport and league
        // share an entry too.
        return bioInfoDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                "$url-${sportType.customKey}-$leagueDatacrunchId-$optionalId",
                PLAYER_STATS_CACHE_TTL,
                FlowDataSourceRequest.Type.USE_CACHE,
            ) {
                // The request itself does not depend on eventId, only on url, sport, league,
                // optionalId and language.
                val client = nextGenStatsApi.httpClient
                // The event id is not part of this request; the optional id goes in the player slot
                val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                    nextGenStatsApi.buildPath(
                        url, sportType, leagueDatacrunchId, null, null, optionalId, null, null,
                        nextGenStatsApi.language.code, nextGenStatsApi.language.locale.language,
                    )
                )
                val builder = HttpRequestBuilder()
                builder.url(nextGenStatsUrl)
                HttpStatement(builder, client).execute().body<Map<String, String?>>()
            },
        ).mapToValue()
    }
}
