/*
 * Routes each widget data request made through this class to one of two backends and hands the
 * widget a single response type per request. For most event and player widgets it reads the
 * current configuration, finds the league by its datacrunch id and checks that league's
 * useNextGenSportsApi flag. When the flag is set it calls the next-gen repository, whose coroutine
 * Flows are wrapped as reactive Publishers. Otherwise it calls the legacy repository and converts
 * the result, usually with toNextGen. The remaining calls skip that lookup and always use one
 * fixed backend. A gated call with no configuration or no matching league emits a single error
 * DataState and makes no request.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.model.configuration.navigation.page.widget.SeasonMatchUpsWidget
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.DivisionStandingsResponse
import com.evtara.media.sdk.model.datacrunch.response.EventScoringChancesResponse
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.evtara.media.sdk.model.datacrunch.response.NextGenAtBatResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse
import com.evtara.media.sdk.model.datacrunch.response.PreviousWinnersResponse
import com.evtara.media.sdk.model.datacrunch.response.RaceLeadersResponse
import com.evtara.media.sdk.model.datacrunch.response.RacingStandingsResponse
import com.evtara.media.sdk.model.datacrunch.response.RacingTournamentResponse
import com.evtara.media.sdk.model.datacrunch.response.ScoreByPeriodResponse
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryResponse
import com.evtara.media.sdk.model.datacrunch.response.SeasonStatsPerPeriodResponse
import com.evtara.media.sdk.model.datacrunch.response.TrackInfoResponse
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.evtara.media.sdk.model.datacrunch.response.toNextGen
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlaysModel
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingInfoResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingRecordsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingTournamentOddsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenComparativeStats
import com.evtara.media.sdk.model.nextgensports.response.NextGenComparativeStatsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenCompetitorStats
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTeamLeadersResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenGolfCourseResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerCareerStatsBySeasonResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerGameLogResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerNewsReportResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerPropsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerStatsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenPreviousMatchupsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenSoccerCardsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenStartingLineupResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenStatValue
import com.evtara.media.sdk.model.nextgensports.response.NextGenSubstitutionsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamLeadersResponse
import com.evtara.media.sdk.model.nextgensports.response.ProfitableTeam
import com.evtara.media.sdk.model.nextgensports.standing.NextGenDivisionStandingResponse
import com.evtara.media.sdk.model.widgets.toNextGen
import com.evtara.media.sdk.repository.WidgetsRepository
import com.evtara.media.sdk.repository.nextgenstats.NextGenWidgetsRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Koin binds this as a single shared instance. Apart from brand, it holds no state of its own, so
 * results depend only on the arguments, the configuration read at call time and the two
 * repositories. Calls that return a Publisher choose their backend when the method runs, not when
 * the Publisher is subscribed. The backend choice is taken from configurationUseCase. brand is
 * used only in getDivisionStandings.
 */
@Single
@Instrumented
internal class WidgetsRepositoryMapperImpl(
    private val widgetsRepository: WidgetsRepository,
    private val nextGenWidgetsRepository: NextGenWidgetsRepository,
    private val configurationUseCase: ConfigurationUseCase,
    private val brand: Brand,
) : WidgetsRepositoryMapper {
    /**
     * At-bat data for one event. The league lookup runs when this method is called, so a Publisher
     * already handed out keeps its chosen backend even if the league's flag changes later; callers
     * must call again to pick up a new flag. The legacy branch passes sportType into toNextGen, so
     * both branches end as NextGenAtBatResponse. Example: leagueDatacrunchId "L1" with no matching
     * league yields one error whose message ends in "matching id: L1".
     */
    override fun getAtBat(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<NextGenAtBatResponse, Throwable>> {
        // Both a null configuration and an unknown league id fall through the safe calls to the
        // elvis error below, so the two cases produce the same error.
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                // The flag belongs to the league found by id, not to the sport, so two leagues of
                // the same sport can use different backends.
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchAtBat(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                    ).asPublisher()
                } else {
                    widgetsRepository.fetchAtBat(url, sportType, leagueDatacrunchId, eventId)
                        .mapData { response ->
                            response.toNextGen(
                                sportType,
                            )
                        }
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Betting info always comes from the next-gen repository. The configuration is never read
     * here, so this works even when no configuration is loaded or the league id is unknown.
     */
    override fun getBettingInfo(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<NextGenBettingInfoResponse, Throwable>> {
        return nextGenWidgetsRepository.fetchBettingInfo(url, sportType, leagueDatacrunchId, eventId).asPublisher()
    }

    /**
     * Like getBettingInfo, this has no league lookup and no legacy fallback, and it emits whatever
     * the next-gen Flow emits.
     */
    override fun getBettingRecords(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<NextGenBettingRecordsResponse, Throwable>> {
        return nextGenWidgetsRepository.fetchBettingRecords(url, sportType, leagueDatacrunchId, eventId).asPublisher()
    }

    /**
     * Bio info is a plain string map on both backends, so neither branch converts anything. The
     * legacy Publisher is returned as it is, and the next-gen Flow is only wrapped. playerId may
     * be null and is forwarded unchanged to whichever repository is picked.
     */
    override fun getBioInfo(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        playerId: Int?,
    ): Publisher<DataState<Map<String, String>, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchBioInfo(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                        playerId,
                    ).asPublisher()
                } else {
                    widgetsRepository.fetchBioInfo(url, sportType, leagueDatacrunchId, eventId, playerId)
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Soccer cards. The legacy conversion takes no sport argument, unlike at-bat and starting
     * lineup, so its output does not depend on sportType.
     */
    override fun getCards(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<NextGenSoccerCardsResponse, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchCards(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                    ).asPublisher()
                } else {
                    widgetsRepository.fetchCards(url, sportType, leagueDatacrunchId, eventId)
                        .mapData { response ->
                            response.toNextGen()
                        }
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Comparative stats for the two competitors of an event. Unlike most gated calls, both
     * branches go through mapDataStateValue, and only the legacy branch builds a new object.
     */
    override fun getComparativeStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<NextGenComparativeStatsResponse, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchComparativeStats(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                    ).asPublisher().mapDataStateValue { response ->
                        response
                    }
                } else {
                    // Each legacy competitor keeps its competitor value, and its stats map keeps
                    // its keys while every value is wrapped. For example, stats {"k": v} becomes
                    // {"k": NextGenStatValue(v)}. The home/away order is chosen once per response
                    // from sportType, not per stat.
                    widgetsRepository.fetchComparativeStats(url, sportType, leagueDatacrunchId, eventId)
                        .mapDataStateValue { response ->
                            // The away team is listed first when the sport shows the home team second
                            NextGenComparativeStatsResponse(
                                if (sportType.isHomeTeamSecond()) {
                                    // Sport with the home team second: the away team goes into the
                                    // first slot and the home team into the second.
                                    NextGenComparativeStats(
                                        NextGenCompetitorStats(response.away.competitor, response.away.stats.mapValues { NextGenStatValue(it.value) }),
                                        NextGenCompetitorStats(response.home.competitor, response.home.stats.mapValues { NextGenStatValue(it.value) }),
                                    )
                                } else {
                                    // Any other sport: the home team goes into the first slot.
                                    NextGenComparativeStats(
                                        NextGenCompetitorStats(response.home.competitor, response.home.stats.mapValues { NextGenStatValue(it.value) }),
                                        NextGenCompetitorStats(response.away.competitor, response.away.stats.mapValues { NextGenStatValue(it.value) }),
                                    )
                                },
                            )
                        }
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Division standings run in the opposite direction from most gated calls. The declared result
     * is the legacy DivisionStandingsResponse, so the next-gen response is converted back with
     * toWidgetStanding, which receives brand and the same nullable seasonTypeId that was used for
     * the fetch. Here mapValue works on the Flow, so it must run before asPublisher.
     */
    override fun getDivisionStandings(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        seasonTypeId: Int?,
    ): Publisher<DataState<DivisionStandingsResponse, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchDivisionStandings(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        seasonTypeId,
                    ).mapValue { response ->
                        (response as NextGenDivisionStandingResponse).toWidgetStanding(
                            brand,
                            seasonTypeId,
                        )
                    }.asPublisher()
                } else {
                    // The legacy response already has the declared type and is returned without
                    // conversion, so brand plays no part on this branch.
                    widgetsRepository.fetchDivisionStandings(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        seasonTypeId,
                    )
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Both backends return EventLocationPlaysModel, so no conversion is needed. The next-gen
     * repository names this call fetchEventPlays, not fetchEventLocationPlays, so a search by one
     * name will not find the other.
     */
    override fun getEventLocationPlays(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<EventLocationPlaysModel, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchEventPlays(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                    ).asPublisher()
                } else {
                    widgetsRepository.fetchEventLocationPlays(url, sportType, leagueDatacrunchId, eventId)
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Scoring chances come only from the legacy repository, with no configuration check; a league
     * on the next-gen flag still gets legacy data here.
     */
    override fun getEventScoringChances(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<EventScoringChancesResponse, Throwable>> {
        return widgetsRepository.fetchEventScoringChances(url, sportType, leagueDatacrunchId, eventId)
    }

    /**
     * Game log uses only the legacy repository, with no configuration check, and it shares
     * SealedScoringSummaryResponse with getScoringSummary, so the two widgets share one response
     * type.
     */
    override fun getGameLog(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<SealedScoringSummaryResponse, Throwable>> {
        return widgetsRepository.fetchGameLog(url, sportType, leagueDatacrunchId, eventId)
            .mapData { response ->
                response
            }
    }

    /**
     * Golf course data comes only from the next-gen repository, without reading the configuration,
     * so an unknown league id is passed straight to that repository and no lookup error is raised
     * here.
     */
    override fun getGolfCourse(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<NextGenGolfCourseResponse, Throwable>> {
        return nextGenWidgetsRepository.fetchGolfCourse(
            url,
            sportType,
            leagueDatacrunchId,
            eventId,
        ).asPublisher()
    }

    /**
     * This is the only method here that returns a Flow and not a Publisher. The next-gen Flow is
     * returned untouched, so callers must collect it in a coroutine or convert it themselves. No
     * configuration check is made.
     */
    override fun getLeaderboardStandings(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Flow<DataState<LeaderboardStandingsResponse, Throwable>> {
        return nextGenWidgetsRepository.fetchLeaderboardStandings(
            url,
            sportType,
            leagueDatacrunchId,
            eventId,
        )
    }

    /**
     * Team leaders keyed by competitor, not by event; for a per-event pair of leaders see
     * getTeamLeaders. competitorId may be null and is forwarded as it is. The next-gen call is
     * fetchTeamLeaders, while the legacy call is fetchLeaders followed by toNextGen.
     */
    override fun getLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?,
    ): Publisher<DataState<NextGenTeamLeadersResponse, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchTeamLeaders(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        competitorId,
                    ).asPublisher()
                } else {
                    widgetsRepository.fetchLeaders(url, sportType, leagueDatacrunchId, competitorId)
                        .mapData { response ->
                            response.toNextGen()
                        }
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Match-up gaming data comes only from the legacy repository, with no league check.
     */
    override fun getMatchUpGaming(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<MatchUpGamingResponse, Throwable>> {
        return widgetsRepository.fetchMatchUpGaming(url, sportType, leagueDatacrunchId, eventId)
    }

    /**
     * Season match-ups. On the next-gen path, dataType chooses the endpoint. COMPETITOR reuses the
     * schedule fetch and ignores eventId, and every other value fetches the event's competitor
     * match-ups and ignores competitorId. The legacy path passes dataType and both ids to one call
     * and decides nothing itself.
     */
    override fun getMatchUps(
        dataType: SeasonMatchUpsWidget.WidgetResponseDataType,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        competitorId: Int?,
    ): Publisher<DataState<List<SealedGameEventStatus.NextGenGameStatus>, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    when (dataType) {
                        // Example: events {k1: {a: [g1, g2], b: [g3]}, k2: {c: []}} flattens to
                        // [g1, g2, g3]. Empty groups add nothing, and order follows the maps' own
                        // iteration order.
                        SeasonMatchUpsWidget.WidgetResponseDataType.COMPETITOR -> nextGenWidgetsRepository.fetchSchedule(
                            url,
                            sportType,
                            leagueDatacrunchId,
                            competitorId,
                        ).asPublisher()
                            .mapData { response ->
                                // Flatten every event group of the schedule into a single list
                                response.events.flatMap { event -> event.value.values.flatten() }
                            }

                        else -> nextGenWidgetsRepository.fetchEventCompetitorMatchUps(
                            eventId,
                            url,
                            sportType,
                            leagueDatacrunchId,
                        ).asPublisher().mapData { response ->
                            response
                        }
                    }
                } else {
                    // Each legacy event is converted one by one, and sportType.isHomeTeamSecond is
                    // passed to each conversion so the team order matches the next-gen side.
                    widgetsRepository.fetchMatchUps(dataType, url, sportType, leagueDatacrunchId, eventId, competitorId)
                        .mapData { response -> response.map { event -> event.toNextGen(sportType.isHomeTeamSecond()) } }
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Most profitable teams come only from the next-gen repository. category and wagerType are
     * forwarded as given with no checks here, so an empty or unknown value reaches the repository
     * unchanged.
     */
    override fun getMostProfitableTeams(
        url: String,
        sport: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        category: String,
        wagerType: String,
    ): Publisher<DataState<List<ProfitableTeam>, Throwable>> {
        return nextGenWidgetsRepository.fetchMostProfitableTeams(
            url,
            sport,
            leagueDatacrunchId,
            eventId,
            category,
            wagerType,
        ).asPublisher()
    }

    /**
     * The player activity report comes only from the legacy repository, and a null playerId is
     * forwarded.
     */
    override fun getPlayerActivityReport(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        playerId: Int?,
    ): Publisher<DataState<PlayerActivityReportResponse, Throwable>> {
        return widgetsRepository.fetchPlayerActivityReport(url, sportType, leagueDatacrunchId, eventId, playerId)
    }

    /**
     * Career stats by season. The legacy response is converted with toNextGen so that both
     * branches give NextGenPlayerCareerStatsBySeasonResponse. eventId and a nullable playerId go
     * to both backends.
     */
    override fun getPlayerCareerStatsBySeason(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        playerId: Int?,
    ): Publisher<DataState<NextGenPlayerCareerStatsBySeasonResponse, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchPlayerCareerStatsBySeason(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                        playerId,
                    ).asPublisher().mapData { response ->
                        response
                    }
                } else {
                    widgetsRepository.fetchPlayerCareerStatsBySeason(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                        playerId,
                    )
                        .mapData { response ->
                            response.toNextGen()
                        }
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Player game log. No eventId is taken, so the log is looked up by league and player only. The
     * legacy result is converted with toNextGen.
     */
    override fun getPlayerGameLog(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int?,
    ): Publisher<DataState<NextGenPlayerGameLogResponse, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchPlayerGameLog(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        playerId,
                    ).asPublisher().mapData { response ->
                        response
                    }
                } else {
                    widgetsRepository.fetchPlayerGameLog(url, sportType, leagueDatacrunchId, playerId)
                        .mapData { response -> response.toNextGen() }
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Player news report, gated by the league flag like the other player calls. Legacy data is
     * converted with toNextGen.
     */
    override fun getPlayerNewsReport(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int?,
    ): Publisher<DataState<NextGenPlayerNewsReportResponse, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchPlayerNewsReport(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        playerId,
                    ).asPublisher().mapData { response ->
                        response
                    }
                } else {
                    widgetsRepository.fetchPlayerNewsReport(url, sportType, leagueDatacrunchId, playerId)
                        .mapData { response -> response.toNextGen() }
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Player props always come from the next-gen repository, filtered by the category string that
     * is forwarded unchanged.
     */
    override fun getPlayerProps(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        category: String,
    ): Publisher<DataState<NextGenPlayerPropsResponse, Throwable>> {
        return nextGenWidgetsRepository.fetchPlayerProps(
            url,
            sportType,
            leagueDatacrunchId,
            eventId,
            category,
        ).asPublisher()
    }

    /**
     * Player stats, gated by the league flag. The legacy result goes through toNextGen, and a null
     * playerId reaches whichever backend is picked.
     */
    override fun getPlayerStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int?,
    ): Publisher<DataState<NextGenPlayerStatsResponse, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchPlayerStats(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        playerId,
                    ).asPublisher().mapData { response ->
                        response
                    }
                } else {
                    widgetsRepository.fetchPlayerStats(url, sportType, leagueDatacrunchId, playerId)
                        .mapData { response ->
                            response.toNextGen()
                        }
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Previous match-ups for an event come only from the next-gen repository, with no
     * configuration check.
     */
    override fun getPreviousMatchups(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<NextGenPreviousMatchupsResponse, Throwable>> {
        return nextGenWidgetsRepository.fetchPreviousMatchups(url, sportType, leagueDatacrunchId, eventId).asPublisher()
    }

    /**
     * Previous winners come only from the legacy repository as a list, which may arrive empty.
     */
    override fun getPreviousWinners(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<List<PreviousWinnersResponse>, Throwable>> {
        return widgetsRepository.fetchPreviousWinners(url, sportType, leagueDatacrunchId, eventId)
    }

    /**
     * Race leaders come only from the legacy repository.
     */
    override fun getRaceLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<RaceLeadersResponse, Throwable>> {
        return widgetsRepository.fetchRaceLeaders(url, sportType, leagueDatacrunchId, eventId)
    }

    /**
     * Racing standings are keyed by league only, with no eventId, and come straight from the
     * legacy repository.
     */
    override fun getRacingStandings(url: String, sportType: Sport, leagueDatacrunchId: String): Publisher<DataState<RacingStandingsResponse, Throwable>> = widgetsRepository.fetchRacingStandings(url, sportType, leagueDatacrunchId)

    /**
     * The racing tournament for one event comes straight from the legacy repository.
     */
    override fun getRacingTournament(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<RacingTournamentResponse, Throwable>> =
        widgetsRepository.fetchRacingTournament(url, sportType, leagueDatacrunchId, eventId)

    /**
     * Schedule for a competitor, or with a null competitorId whatever the repositories do with it.
     * The legacy conversion is told whether the sport lists the home team second so it can order
     * teams. getMatchUps uses the same next-gen fetchSchedule for its COMPETITOR case.
     */
    override fun getSchedule(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?,
    ): Publisher<DataState<NextGenScheduleResponse, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchSchedule(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        competitorId,
                    ).asPublisher().mapData { response -> response }
                } else {
                    widgetsRepository.fetchSchedule(url, sportType, leagueDatacrunchId, competitorId)
                        .mapData { response -> response.toNextGen(sportType.isHomeTeamSecond()) }
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Score by period also runs backwards: the next-gen response is turned into the legacy
     * ScoreByPeriodResponse with toDatacrunchResponse, given the sport's home-second flag for team
     * order. The conversion is applied to the Flow before it is wrapped.
     */
    override fun getScoreByPeriod(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<ScoreByPeriodResponse, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchScoreByPeriod(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                    ).mapValue { response -> response.toDatacrunchResponse(sportType.isHomeTeamSecond()) }.asPublisher()
                } else {
                    widgetsRepository.fetchScoreByPeriod(url, sportType, leagueDatacrunchId, eventId)
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Scoring summary. Both backends already yield SealedScoringSummaryResponse, so neither branch
     * converts the data.
     */
    override fun getScoringSummary(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<SealedScoringSummaryResponse, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchScoringSummary(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                    ).asPublisher().mapData { response -> response }
                } else {
                    widgetsRepository.fetchScoringSummary(url, sportType, leagueDatacrunchId, eventId)
                        .mapData { response -> response }
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Season stats per period come only from the legacy repository.
     */
    override fun getSeasonStatsPerPeriod(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<SeasonStatsPerPeriodResponse, Throwable>> =
        widgetsRepository.fetchSeasonStatsPerPeriod(url, sportType, leagueDatacrunchId, eventId)

    /**
     * Starting lineup, written as an expression body but with the same gating and error path as
     * the block-bodied calls. The legacy conversion receives the whole sportType, not just the
     * home-second flag.
     */
    override fun getStartingLineup(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<NextGenStartingLineupResponse, Throwable>> =
        configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchStartingLineup(url, sportType, leagueDatacrunchId, eventId)
                        .map { state -> state }
                        .asPublisher()
                } else {
                    widgetsRepository.fetchStartingLineup(url, sportType, leagueDatacrunchId, eventId)
                        .mapData { response -> response.toNextGen(sportType) }
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))

    /**
     * Substitutions. The next-gen result is wrapped as it is, and legacy data goes through
     * toNextGen.
     */
    override fun getSubstitutions(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<NextGenSubstitutionsResponse, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchSubstitutions(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                    ).asPublisher()
                } else {
                    widgetsRepository.fetchSubstitutions(url, sportType, leagueDatacrunchId, eventId)
                        .mapData { response -> response.toNextGen() }
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Team leaders for the two sides of one event. The legacy response holds separate home and
     * away objects, which are converted one by one and placed in order by the sport's home-second
     * flag, matching getComparativeStats.
     */
    override fun getTeamLeaders(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<NextGenEventTeamLeadersResponse, Throwable>> {
        return configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?.let {
                if (it.useNextGenSportsApi) {
                    nextGenWidgetsRepository.fetchEventTeamLeaders(
                        url,
                        sportType,
                        leagueDatacrunchId,
                        eventId,
                    ).asPublisher().mapData { response -> response }
                } else {
                    widgetsRepository.fetchTeamLeaders(url, sportType, leagueDatacrunchId, eventId)
                        .mapData { response ->
                            if (sportType.isHomeTeamSecond()) {
                                // Sport with the home team second: the away leaders go into the
                                // first slot.
                                NextGenEventTeamLeadersResponse(response.away.toNextGen(), response.home.toNextGen())
                            } else {
                                // Any other sport: the home leaders go into the first slot.
                                NextGenEventTeamLeadersResponse(response.home.toNextGen(), response.away.toNextGen())
                            }
                        }
                }
            }
            ?: just(DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId")))
    }

    /**
     * Tournament odds come only from the next-gen repository, with no league check.
     */
    override fun getTournamentOdds(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String,
    ): Publisher<DataState<NextGenBettingTournamentOddsResponse, Throwable>> {
        return nextGenWidgetsRepository.fetchTournamentOdds(
            url,
            sportType,
            leagueDatacrunchId,
            eventId,
        ).asPublisher()
    }

    /**
     * Track info comes straight from the legacy repository.
     */
    override fun getTrackInfo(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<TrackInfoResponse, Throwable>> =
        widgetsRepository.fetchTrackInfo(url, sportType, leagueDatacrunchId, eventId)

    /**
     * Win probability comes straight from the legacy repository, with no configuration check.
     */
    override fun getWinProbability(url: String, sportType: Sport, leagueDatacrunchId: String, eventId: String): Publisher<DataState<WinProbabilityResponse, Throwable>> =
        widgetsRepository.fetchWinProbability(url, sportType, leagueDatacrunchId, eventId)
}
