/*
 * Bridges widget screens to one remote statistics API through a set of per-widget data sources.
 * Each fetch method builds an ExpiringExecutableDataSourceRequest from a URL that gameStatusApi
 * resolves from the call's arguments, the fixed value 5000L, the shared USE_CACHE type and a
 * lambda that calls the matching gameStatusApi method, then passes it to that widget's data
 * source. What comes back from read is turned into a Publisher of DataState by mapToValue, except
 * for event location plays, whose value is first rebuilt into a model by a factory. The methods
 * share no mutable state; the only shared value is the request type in the companion object.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.AtBatDataSource
import com.evtara.media.sdk.datasource.BettingInfoDataSource
import com.evtara.media.sdk.datasource.BioInfoDataSource
import com.evtara.media.sdk.datasource.CardsDataSource
import com.evtara.media.sdk.datasource.CompetitorStatsDataSource
import com.evtara.media.sdk.datasource.DivisionStandingsDataSource
import com.evtara.media.sdk.datasource.EventLocationPlaysDataSource
import com.evtara.media.sdk.datasource.EventScoringChancesDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableDataSourceRequest
import com.evtara.media.sdk.datasource.GameLogDataSource
import com.evtara.media.sdk.datasource.GameScheduleDataSource
import com.evtara.media.sdk.datasource.LeadersDataSource
import com.evtara.media.sdk.datasource.MatchUpGamingDataSource
import com.evtara.media.sdk.datasource.PlayerActivityReportDataSource
import com.evtara.media.sdk.datasource.PlayerCareerStatsBySeasonDataSource
import com.evtara.media.sdk.datasource.PlayerGameLogDataSource
import com.evtara.media.sdk.datasource.PlayerNewsReportDataSource
import com.evtara.media.sdk.datasource.PlayerStatsDataSource
import com.evtara.media.sdk.datasource.PreviousWinnersDataSource
import com.evtara.media.sdk.datasource.RaceLeadersDataSource
import com.evtara.media.sdk.datasource.RacingStandingDataSource
import com.evtara.media.sdk.datasource.RacingTournamentDataSource
import com.evtara.media.sdk.datasource.ScoreByPeriodDataSource
import com.evtara.media.sdk.datasource.ScoringSummaryDataSource
import com.evtara.media.sdk.datasource.SeasonMatchUpsDataSource
import com.evtara.media.sdk.datasource.SeasonStatsPerPeriodDataSource
import com.evtara.media.sdk.datasource.StartingLineupDataSource
import com.evtara.media.sdk.datasource.SubstitutionsDataSource
import com.evtara.media.sdk.datasource.TeamLeadersDataSource
import com.evtara.media.sdk.datasource.TrackInfoDataSource
import com.evtara.media.sdk.datasource.WinProbabilityDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.model.configuration.navigation.page.widget.SeasonMatchUpsWidget
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.AtBatResponse
import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse
import com.evtara.media.sdk.model.datacrunch.response.CompetitorStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.DivisionStandingsResponse
import com.evtara.media.sdk.model.datacrunch.response.EventLocationPlaysResponse
import com.evtara.media.sdk.model.datacrunch.response.EventScoringChancesResponse
import com.evtara.media.sdk.model.datacrunch.response.LeadersResponse
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerCareerStatsBySeasonResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerGameLogResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerNewsReportResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.PreviousWinnersResponse
import com.evtara.media.sdk.model.datacrunch.response.RaceLeadersResponse
import com.evtara.media.sdk.model.datacrunch.response.RacingStandingsResponse
import com.evtara.media.sdk.model.datacrunch.response.RacingTournamentResponse
import com.evtara.media.sdk.model.datacrunch.response.ScoreByPeriodResponse
import com.evtara.media.sdk.model.datacrunch.response.ScoringSummaryResponse
import com.evtara.media.sdk.model.datacrunch.response.SeasonStatsPerPeriodResponse
import com.evtara.media.sdk.model.datacrunch.response.SoccerCardsResponse
import com.evtara.media.sdk.model.datacrunch.response.StartingLineupResponse
import com.evtara.media.sdk.model.datacrunch.response.SubstitutionsResponse
import com.evtara.media.sdk.model.datacrunch.response.TeamLeadersResponse
import com.evtara.media.sdk.model.datacrunch.response.TrackInfoResponse
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlaysModel
import com.evtara.media.sdk.model.widgets.ScheduleResponse
import com.evtara.media.sdk.repository.WidgetsRepository
import com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class WidgetsRepositoryImpl(
    private val gameStatusApi: GameStatusApi,
    private val eventLocationPlaysModelFactory: EventLocationPlaysModelFactory,
    private val scoreByPeriodDataSource: ScoreByPeriodDataSource,
    private val scoringSummaryDataSource: ScoringSummaryDataSource,
    private val competitorStatsDataSource: CompetitorStatsDataSource,
    private val teamLeadersDataSource: TeamLeadersDataSource,
    private val seasonMatchUpsDataSource: SeasonMatchUpsDataSource,
    private val seasonStatsPerPeriodDataSource: SeasonStatsPerPeriodDataSource,
    private val substitutionsDataSource: SubstitutionsDataSource,
    private val cardsDataSource: CardsDataSource,
    private val atBatDataSource: AtBatDataSource,
    private val gameLogSourceType: GameLogDataSource,
    private val startingLineupDataSource: StartingLineupDataSource,
    private val winProbabilityDataSource: WinProbabilityDataSource,
    private val bettingInfoDataSource: BettingInfoDataSource,
    private val matchUpGamingDataSource: MatchUpGamingDataSource,
    private val bioInfoDataSource: BioInfoDataSource,
    private val scheduleDataSource: GameScheduleDataSource,
    private val playerStatsDataSource: PlayerStatsDataSource,
    private val playerActivityReportDataSource: PlayerActivityReportDataSource,
    private val playerNewsReportDataSource: PlayerNewsReportDataSource,
    private val playerGameLogDataSource: PlayerGameLogDataSource,
    private val playerCareerStatsBySeasonDataSource: PlayerCareerStatsBySeasonDataSource,
    private val previousWinnersDataSource: PreviousWinnersDataSource,
    private val divisionStandingsDataSource: DivisionStandingsDataSource,
    private val leadersDataSource: LeadersDataSource,
    private val racingTournamentDataSource: RacingTournamentDataSource,
    private val raceLeadersDataSource: RaceLeadersDataSource,
    private val trackInfoDataSource: TrackInfoDataSource,
    private val racingStandingsDataSource: RacingStandingDataSource,
    private val eventLocationPlaysDataSource: EventLocationPlaysDataSource,
    private val eventScoringChancesDataSource: EventScoringChancesDataSource
) : WidgetsRepository {

    // The URL is resolved right away, before read is called, while the API call sits in a lambda
    // that this method never runs. The data source decides whether and when it runs. The same four
    // arguments go to both the resolver and fetchScoreByPeriod.
    override fun fetchScoreByPeriod(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<ScoreByPeriodResponse, Throwable>> = scoreByPeriodDataSource
        .read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchScoreByPeriod(
                        url, sportType, leagueDatacrunchId, eventId
                    )
                }
            )
        )
        .mapToValue()

    // Follows the same request shape as fetchScoreByPeriod, with the scoring summary source and
    // API call. All four arguments, including eventId, are passed positionally to both
    // resolveDatacrunchUrl and the block.
    override fun fetchScoringSummary(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<ScoringSummaryResponse, Throwable>> = scoringSummaryDataSource
        .read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchScoringSummary(
                        url, sportType, leagueDatacrunchId, eventId
                    )
                }
            )
        )
        .mapToValue()

    // The method's name and the API call say comparative stats, but the data source and result
    // type are the competitor stats ones. Renaming either side means keeping the WidgetsRepository
    // signature and the source in step.
    override fun fetchComparativeStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<CompetitorStatsResponse, Throwable>> = competitorStatsDataSource
        .read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchComparativeStats(
                        url, sportType, leagueDatacrunchId, eventId
                    )
                }
            )
        )
        .mapToValue()

    // Team leaders for one event, passed through unchanged. url, sportType, leagueDatacrunchId and
    // eventId reach both the URL resolver and fetchTeamLeaders.
    override fun fetchTeamLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<TeamLeadersResponse, Throwable>> = teamLeadersDataSource
        .read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchTeamLeaders(
                        url, sportType, leagueDatacrunchId, eventId
                    )
                }
            )
        )
        .mapToValue()

    // Only this method picks an API call based on an argument. dataType chooses between a
    // competitor's match-ups and the season's match-ups. Both branches must produce the same list
    // of GameStatusEvent.
    override fun fetchMatchUps(
        dataType: SeasonMatchUpsWidget.WidgetResponseDataType,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        competitorId: Int?
    ): Publisher<DataState<List<SealedGameEventStatus.GameStatusEvent>, Throwable>> {
        // The resolved URL always includes both eventId and competitorId, whichever branch the
        // block later takes. For example, COMPETITOR with competitorId 12 still puts eventId into
        // the URL, even though the API call ignores it.
        return seasonMatchUpsDataSource
            .read(
                ExpiringExecutableDataSourceRequest(
                    gameStatusApi.resolveDatacrunchUrl(
                        url,
                        sportType = sportType,
                        leagueDatacrunchId = leagueDatacrunchId,
                        eventId = eventId,
                        competitorId = competitorId
                    ),
                    5000L,
                    requestType = cacheRequestType,
                    block = {
                        when (dataType) {
                            // For COMPETITOR the block queries by competitorId and not eventId. A
                            // null competitorId is passed to fetchTeamMatchUps unchanged, since
                            // nothing here checks it.
                            SeasonMatchUpsWidget.WidgetResponseDataType.COMPETITOR -> {
                                // fetchTeamMatchUps yields an object with an events property. The
                                // reactive map turns each emission into just its events list, so
                                // this branch's type matches the plain list that
                                // fetchSeasonMatchUps gives.
                                gameStatusApi.fetchTeamMatchUps(
                                    url, sportType, leagueDatacrunchId, competitorId
                                ).map { it.events }
                            }

                            else -> {
                                // Every dataType other than COMPETITOR ends up here, so any new
                                // enum entry gets season match-ups by eventId unless a branch is
                                // added for it above.
                                gameStatusApi.fetchSeasonMatchUps(
                                    url, sportType, leagueDatacrunchId, eventId
                                )
                            }
                        }
                    }
                )
            )
            .mapToValue()
    }

    // Per-period season stats, keyed by the same four values it sends to
    // fetchSeasonStatsPerPeriod. The request is otherwise identical to the other single-event
    // fetches.
    override fun fetchSeasonStatsPerPeriod(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<SeasonStatsPerPeriodResponse, Throwable>> = seasonStatsPerPeriodDataSource
        .read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchSeasonStatsPerPeriod(
                        url, sportType, leagueDatacrunchId, eventId
                    )
                }
            )
        )
        .mapToValue()

    // Substitutions for one event. The block is built but not run here, so an API failure can only
    // reach the caller through the Publisher the data source returns, never as an exception from
    // this call.
    override fun fetchSubstitutions(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<SubstitutionsResponse, Throwable>> = substitutionsDataSource
        .read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchSubstitutions(
                        url, sportType, leagueDatacrunchId, eventId
                    )
                }
            )
        )
        .mapToValue()

    // The interface calls these cards, but the API method and the response type both say soccer
    // cards. The result is a SoccerCardsResponse whatever sportType is passed in.
    override fun fetchCards(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<SoccerCardsResponse, Throwable>> = cardsDataSource
        .read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchSoccerCards(
                        url, sportType, leagueDatacrunchId, eventId
                    )
                }
            )
        )
        .mapToValue()

    // At-bat data for one event. The resolver call is split over two lines, but it takes the same
    // four positional arguments as the other single-event methods, and fetchAtBat gets them in the
    // same order.
    override fun fetchAtBat(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<AtBatResponse, Throwable>> = atBatDataSource
        .read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url, sportType, leagueDatacrunchId,
                    eventId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchAtBat(url, sportType, leagueDatacrunchId, eventId)
                }
            )
        )
        .mapToValue()

    // The data source is named gameLogSourceType, and the declared result type is
    // ScoringSummaryResponse, the same as fetchScoringSummary's. Any change to the game log's type
    // must change this signature, the API call and the source together.
    override fun fetchGameLog(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<ScoringSummaryResponse, Throwable>> = gameLogSourceType
        .read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchGameLog(
                        url, sportType, leagueDatacrunchId, eventId
                    )
                }
            )
        )
        .mapToValue()

    // playerId goes to resolveDatacrunchUrl as a named argument after the four positional ones, so
    // the resolver has a parameter named playerId. The block passes it as the fifth positional
    // argument of fetchBioInfo. The result is a flat String-to-String map.
    override fun fetchBioInfo(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        playerId: Int?
    ): Publisher<DataState<Map<String, String>, Throwable>> = bioInfoDataSource
        .read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    eventId,
                    playerId = playerId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchBioInfo(url, sportType, leagueDatacrunchId, eventId, playerId)
                }
            )
        )
        .mapToValue()

    // Starting lineup for one event. The URL comes from url, sportType, leagueDatacrunchId and
    // eventId, and the block calls fetchStartingLineup with the same values.
    override fun fetchStartingLineup(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<StartingLineupResponse, Throwable>> = startingLineupDataSource
        .read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchStartingLineup(
                        url, sportType, leagueDatacrunchId, eventId
                    )
                }
            )
        )
        .mapToValue()

    // This method calls read directly on the data source and chains mapToValue on the same
    // expression. The request it builds is the same as the other single-event fetches.
    override fun fetchWinProbability(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<WinProbabilityResponse, Throwable>> =
        winProbabilityDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchWinProbability(
                        url, sportType, leagueDatacrunchId, eventId
                    )
                }
            )
        ).mapToValue()

    // Betting info for one event. Like every method here, it uses the companion's USE_CACHE type,
    // so changing that constant changes the request type for this call too.
    override fun fetchBettingInfo(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<BettingInfoResponse, Throwable>> = bettingInfoDataSource
        .read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchBettingInfo(
                        url, sportType, leagueDatacrunchId, eventId
                    )
                }
            )
        )
        .mapToValue()

    // Match-up gaming data for one event. The arguments go unchanged to both the URL resolver and
    // fetchMatchUpGaming, and the result is wrapped by mapToValue.
    override fun fetchMatchUpGaming(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<MatchUpGamingResponse, Throwable>> = matchUpGamingDataSource
        .read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchMatchUpGaming(
                        url, sportType, leagueDatacrunchId, eventId
                    )
                }
            )
        )
        .mapToValue()

    // Schedules are per competitor, not per event, so no eventId is taken. Because competitorId is
    // passed by name while eventId is skipped, resolveDatacrunchUrl must give eventId a default
    // value.
    override fun fetchSchedule(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Publisher<DataState<ScheduleResponse, Throwable>> {
        // competitorId is passed by name to both the resolver and fetchSchedule. A null
        // competitorId is forwarded as-is, and what the API does with it is up to gameStatusApi.
        return scheduleDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, competitorId = competitorId),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchSchedule(
                        url, sportType, leagueDatacrunchId, competitorId = competitorId
                    )
                }
            )
        )
            .mapToValue()
    }

    // A player-level fetch with no event. Passing playerId by name to the resolver skips eventId,
    // so that parameter's default is used when the URL is built.
    override fun fetchPlayerStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int?
    ): Publisher<DataState<PlayerStatsResponse, Throwable>> {
        // In the block, playerId is the fourth positional argument of fetchPlayerStats, while in
        // the resolver it is named. This reflects two different parameter lists, so reordering
        // either call needs care.
        return playerStatsDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    playerId = playerId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchPlayerStats(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        playerId
                    )
                }
            )
        ).mapToValue()
    }

    // Takes both eventId and playerId, but they are not sent to the same places. See the request
    // below.
    override fun fetchPlayerActivityReport(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        playerId: Int?
    ): Publisher<DataState<PlayerActivityReportResponse, Throwable>> {
        // eventId and playerId both go into the resolved URL. The block calls
        // fetchPlayerActivityReport with only url, sportType, leagueDatacrunchId and playerId, so
        // eventId affects only the URL that goes with the request.
        return playerActivityReportDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    eventId,
                    playerId = playerId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchPlayerActivityReport(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        playerId
                    )
                }
            )
        ).mapToValue()
    }

    // News for one player, with no event or competitor. The only id is playerId, which may be null
    // and is forwarded unchanged.
    override fun fetchPlayerNewsReport(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int?
    ): Publisher<DataState<PlayerNewsReportResponse, Throwable>> {
        // Resolves the URL with playerId by name, so eventId keeps its default. The block then
        // passes playerId positionally to fetchPlayerNewsReport.
        return playerNewsReportDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    playerId = playerId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchPlayerNewsReport(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        playerId
                    )
                }
            )
        ).mapToValue()
    }

    // Unlike most of the player fetches, the declared result is a list of PlayerGameLogResponse
    // rather than a single response object.
    override fun fetchPlayerGameLog(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int?
    ): Publisher<DataState<List<PlayerGameLogResponse>, Throwable>> {
        // Has the same shape as fetchPlayerNewsReport: playerId is named in the resolver and is
        // the fourth positional argument to fetchPlayerGameLog.
        return playerGameLogDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    playerId = playerId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchPlayerGameLog(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        playerId
                    )
                }
            )
        ).mapToValue()
    }

    // Takes eventId as well as playerId, and handles them like fetchPlayerActivityReport does.
    override fun fetchPlayerCareerStatsBySeason(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        playerId: Int?
    ): Publisher<DataState<PlayerCareerStatsBySeasonResponse, Throwable>> {
        // eventId is part of the resolved URL but is not passed to fetchPlayerCareerStatsBySeason,
        // which gets url, sportType, leagueDatacrunchId and playerId only.
        return playerCareerStatsBySeasonDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    eventId,
                    playerId = playerId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchPlayerCareerStatsBySeason(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        playerId
                    )
                }
            )
        ).mapToValue()
    }

    // Past winners for an event, declared as a list of PreviousWinnersResponse. The four string
    // and sport arguments are sent unchanged.
    override fun fetchPreviousWinners(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<List<PreviousWinnersResponse>, Throwable>> {
        // eventId is positional in both calls here, so both the resolver and fetchPreviousWinners
        // get the same four values in the same order.
        return previousWinnersDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    eventId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchPreviousWinners(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId
                    )
                }
            )
        ).mapToValue()
    }

    // Standings are requested per competitor. competitorId is the only id, and it is nullable.
    override fun fetchDivisionStandings(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Publisher<DataState<DivisionStandingsResponse, Throwable>> {
        // competitorId is named in the resolver, which skips eventId, but it is the fourth
        // positional argument of fetchDivisionStandings.
        return divisionStandingsDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    competitorId = competitorId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchDivisionStandings(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        competitorId
                    )
                }
            )
        ).mapToValue()
    }

    // Leaders are requested per competitor, in the same way as fetchDivisionStandings. This is
    // separate from fetchTeamLeaders, which is requested per event.
    override fun fetchLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Publisher<DataState<LeadersResponse, Throwable>> {
        // A null competitorId is forwarded to both the resolver and fetchLeaders, with no default
        // put in its place here.
        return leadersDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    competitorId = competitorId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchLeaders(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        competitorId
                    )
                }
            )
        ).mapToValue()
    }

    // The first of the racing fetches, which take one event each. The request shape matches the
    // other single-event methods.
    override fun fetchRacingTournament(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<RacingTournamentResponse, Throwable>> {
        // Built from url, sportType, leagueDatacrunchId and eventId, and passed to the racing
        // tournament source with the same 5000L value and USE_CACHE type as every other request.
        return racingTournamentDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    eventId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchRacingTournament(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId
                    )
                }
            )
        ).mapToValue()
    }

    // Race leaders for one event. The result is a single RaceLeadersResponse, not a list.
    override fun fetchRaceLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<RaceLeadersResponse, Throwable>> {
        // Both the resolver and fetchRaceLeaders get the same four positional arguments, so the
        // URL and the API call always refer to the same event.
        return raceLeadersDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    eventId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchRaceLeaders(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId
                    )
                }
            )
        ).mapToValue()
    }

    // Track info for one event, handled like the other racing fetches.
    override fun fetchTrackInfo(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<TrackInfoResponse, Throwable>> {
        // The lambda captures the method's arguments, so if the data source runs it later, it uses
        // the same values that went into the resolved URL.
        return trackInfoDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    eventId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchTrackInfo(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId
                    )
                }
            )
        ).mapToValue()
    }

    // The only method with no event, player or competitor id. Standings depend on url, sportType
    // and leagueDatacrunchId alone.
    override fun fetchRacingStandings(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<RacingStandingsResponse, Throwable>> {
        // Only three arguments are given, so every optional parameter of resolveDatacrunchUrl
        // keeps its default. For a given league and URL, this request is always built the same
        // way.
        return racingStandingsDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchRacingStandings(
                        url,
                        sportType,
                        leagueDatacrunchId
                    )
                }
            )
        ).mapToValue()
    }

    // The only method whose result is reshaped here: the declared type is EventLocationPlaysModel,
    // not the API's response type. Because of that, it uses mapDataStateValue rather than
    // mapToValue.
    override fun fetchEventLocationPlays(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<EventLocationPlaysModel, Throwable>> {
        // The request is built like the other single-event fetches. Only the step after read
        // differs.
        return eventLocationPlaysDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    eventId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchEventLocationPlays(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId
                    )
                }
            )
        ).mapDataStateValue {
            // The state's value is cast to EventLocationPlaysResponse, so at runtime the data
            // source's value must be of that type or a ClassCastException is thrown. sportType
            // comes from the method's arguments and lets the factory build a model for that sport.
            eventLocationPlaysModelFactory.createModel(it.value as EventLocationPlaysResponse, sportType)
        }
    }

    // Scoring chances for one event. The response is returned as-is through mapToValue, without
    // the model step that location plays go through.
    override fun fetchEventScoringChances(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<EventScoringChancesResponse, Throwable>> {
        // The last request is built like the others: the resolved URL, 5000L, USE_CACHE and a
        // block calling fetchEventScoringChances with the same four arguments.
        return eventScoringChancesDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(
                    url,
                    sportType,
                    leagueDatacrunchId,
                    eventId
                ),
                5000L,
                requestType = cacheRequestType,
                block = {
                    gameStatusApi.fetchEventScoringChances(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId
                    )
                }
            )
        ).mapToValue()
    }

    // Holds the one value that every method here shares. Each fetch reads it when it builds its
    // request.
    companion object {
        /**
         * Every request in this class uses this single USE_CACHE type. No method can ask for a
         * different type without changing the code.
         */
        private val cacheRequestType = DataSourceRequest.Type.USE_CACHE
    }
}
