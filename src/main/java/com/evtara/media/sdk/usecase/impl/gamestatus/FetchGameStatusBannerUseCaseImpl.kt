/*
 * Turns a flow of game event status data states into a flow of banner states (loading, error or
 * filled data) for one league. Each status emission is paired with the theme's default logo type,
 * and the pair is mapped into a banner. The mapping resolves the league from the current
 * configuration, puts the two results in home and away order, and derives the game phase, start
 * time, scores, clock text and football or baseball extras from the event. Team logos come from
 * the image provider, with the league's home or away placeholder as the fallback.
 */
package com.evtara.media.sdk.usecase.impl.gamestatus

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.takeIfNotEmpty
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.FetchGameStatusBannerUseCase
import com.evtara.media.sdk.usecase.gamestatus.model.GameState
import com.evtara.media.sdk.usecase.gamestatus.model.GameStatusBanner
import com.evtara.media.sdk.usecase.gamestatus.model.GameStatusBannerData
import com.evtara.media.sdk.usecase.gamestatus.model.Possession
import com.evtara.media.sdk.usecase.gamestatus.model.SportSpecificData
import com.evtara.media.sdk.usecase.gamestatus.model.TeamData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Single

/**
 * Koin's single annotation makes one instance that all its users share.
 */
@Single
public class FetchGameStatusBannerUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val dateFormatterFactory: DateFormatterFactory,
) : FetchGameStatusBannerUseCase {

    /**
     * The checks run in order: data first, then pending gives Loading, and anything else gives
     * Error with the state's error. A state that is pending but already holds data still yields a
     * Data banner.
     */
    private fun mapDataStateToGameStatusBanner(
        dataState: DataState<SealedGameEventStatus.SealedTeamEventStatus, Throwable>,
        leagueDatacrunchId: String,
        logoType: LogoType,
    ): GameStatusBanner {
        if (dataState.hasData()) {
            // A state that reports data but has a null value becomes an Error with no throwable.
            val teamEventStatus = dataState.value() ?: return GameStatusBanner.Error(null)

            // With no configuration or no matching league, league stays null and the sport falls
            // back to Sport.EMPTY, so no sport specific data is built.
            val league = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)
            val sportType = league?.sportType ?: Sport.EMPTY
            val homeTeamSecond = sportType.isHomeTeamSecond()

            // Only the next gen event has unordered first and second results, and a missing one
            // becomes a default TeamResult. The other event type already names home and away.
            val (homeResult, awayResult) = when (teamEventStatus) {
                is SealedGameEventStatus.NextGenGameStatus -> {
                    val firstResult = teamEventStatus.event.firstResult?.toTeamResult() ?: TeamResult()
                    val secondResult = teamEventStatus.event.secondResult?.toTeamResult() ?: TeamResult()
                    // Some sports list the home team second
                    if (homeTeamSecond) {
                        secondResult to firstResult
                    } else {
                        firstResult to secondResult
                    }
                }
                is SealedGameEventStatus.GameStatusEvent ->
                    teamEventStatus.sealedHomeResult.toTeamResult() to teamEventStatus.sealedAwayResult.toTeamResult()
            }

            val eventStatus = teamEventStatus.status
            // notStarted is checked before ended, so a status with both flags set counts as
            // PREGAME. Neither flag means LIVE.
            val gameState = when {
                eventStatus.notStarted -> GameState.PREGAME
                eventStatus.ended -> GameState.POSTGAME
                else -> GameState.LIVE
            }

            val homeTeam = createTeamData(
                teamResult = homeResult,
                logoType = logoType,
                league = league,
                isHomeTeam = true,
            )
            val awayTeam = createTeamData(
                teamResult = awayResult,
                logoType = logoType,
                league = league,
                isHomeTeam = false,
            )

            val eventTitle = teamEventStatus.localizedEventTitle.takeIfNotEmpty()
            val seriesStatus = teamEventStatus.localizedSeriesStatus.takeIfNotEmpty()

            // A start time is built only before the game starts and only when dateGMT is present.
            // Otherwise it is null.
            val startTime = if (teamEventStatus.status.notStarted) {
                teamEventStatus.dateGMT?.let { dateGMT ->
                    val time = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.Time)
                        .formatDate(dateGMT, true)
                    val amPm = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.AmPm)
                        .formatDate(dateGMT, true)
                    // The time and the AM/PM marker are joined with no space and uppercased. For
                    // example, "7:05" and "pm" give "7:05PM".
                    val formattedTime = (time + amPm.uppercase()).uppercase()
                    // The same formatted string fills both fields of LocalizeText.
                    LocalizeText(formattedTime, formattedTime).takeIfNotEmpty()
                }
            } else {
                null
            }

            // Scores depend on the started flag, not on notStarted, so they are null until the
            // status says the game has started.
            val homeScore = if (teamEventStatus.status.started) homeResult.score else null
            val awayScore = if (teamEventStatus.status.started) awayResult.score else null

            // Before the start there is no clock text. After it, the clock text comes from the
            // field that matches the event type, and empty text is dropped.
            val gameTime = if (teamEventStatus.status.notStarted) {
                null
            } else {
                when (teamEventStatus) {
                    is SealedGameEventStatus.NextGenGameStatus -> teamEventStatus.event.localizeFormattedTime
                    is SealedGameEventStatus.GameStatusEvent -> teamEventStatus.localizedGameStatus
                }.takeIfNotEmpty()
            }

            // Only football and baseball get extra data. Every other sport, including EMPTY, gets
            // null.
            val sportSpecificData: SportSpecificData? = when (sportType) {
                Sport.FOOTBALL -> {
                    val possessionCompetitorId = when (teamEventStatus) {
                        is SealedGameEventStatus.NextGenGameStatus ->
                            teamEventStatus.event.footballData?.possessionCompetitorId
                        is SealedGameEventStatus.GameStatusEvent ->
                            teamEventStatus.eventSpecificData?.possessionCompetitorId
                    }
                    // A missing id gives NONE. Home is checked next, and an id matching neither
                    // competitor gives NONE.
                    val possession = when (possessionCompetitorId) {
                        // The null branch comes first so that a missing id cannot match a team
                        // with no competitor, whose competitorId also evaluates to null.
                        null -> Possession.NONE
                        homeResult.competitor?.competitorId -> Possession.HOME
                        awayResult.competitor?.competitorId -> Possession.AWAY
                        else -> Possession.NONE
                    }
                    SportSpecificData.Football(possession)
                }
                Sport.BASEBALL -> {
                    val baseballStatus = when (teamEventStatus) {
                        is SealedGameEventStatus.NextGenGameStatus ->
                            teamEventStatus.event.baseballData?.status
                        is SealedGameEventStatus.GameStatusEvent ->
                            teamEventStatus.eventSpecificData?.outs
                    }
                    // The next gen event supplies baseballData.status and the other type supplies
                    // outs. Either one is passed on unchanged and may be null.
                    SportSpecificData.Baseball(baseballStatus)
                }
                else -> null
            }

            return GameStatusBanner.Data(
                GameStatusBannerData(
                    sportType,
                    gameState,
                    homeTeam,
                    awayTeam,
                    eventTitle,
                    seriesStatus,
                    startTime,
                    homeScore,
                    awayScore,
                    gameTime,
                    sportSpecificData,
                ),
            )
        }
        if (dataState.isPending()) {
            return GameStatusBanner.Loading
        }
        return GameStatusBanner.Error(dataState.error())
    }

    /**
     * The logo URL is requested at size 256, and leagues that use flag logos force the CIRCLE
     * type. An empty URL falls back to the league style's home or away placeholder, and then to
     * "".
     */
    private fun createTeamData(
        teamResult: TeamResult,
        logoType: LogoType,
        league: TeamEntity.League?,
        isHomeTeam: Boolean,
    ): TeamData {
        val competitor = teamResult.competitor
        return TeamData(
            logoUrl = imageProviderUseCase.getRemoteImageTeamUrl(
                competitor = competitor,
                size = 256,
                logoType = if (league?.useFlagLogo == true) LogoType.CIRCLE else logoType,
            ).takeIf { it.isNotEmpty() }
                ?: league?.style
                    ?.logo
                    ?.getUrl(
                        size = 256,
                        logoType = if (isHomeTeam) LogoType.HOME_TEAM_PLACEHOLDER else LogoType.AWAY_TEAM_PLACEHOLDER,
                    ) ?: "",
            localizedLocation = competitor?.localizedLocation,
            localizedAbbreviation = competitor?.localizedAbbreviation,
            localizedClub = competitor?.localizedClub,
            primaryColor = competitor?.primaryColor,
            record = competitor?.recordOverall,
            competitorId = competitor?.competitorId,
            seoIdentifier = competitor?.seoIdentifier.orEmpty(),
            logoPlaceholder = if (
                (
                    league?.useFlagLogo
                        ?: false
                    ) ||
                logoType == LogoType.CIRCLE
            ) {
                // The circular placeholder is used when the league uses flag logos or the theme
                // asks for circle logos.
                ZenvaZoImageResources.CIRCLE_TEAM_PLACEHOLDER
            } else {
                ZenvaZoImageResources.TEAM_PLACEHOLDER
            },
        )
    }

    /**
     * The league id is fixed for the life of the returned flow. Only the status and the logo type
     * change over time.
     */
    override fun fetchGameStatusBanner(
        gameStatusEventFlow: Flow<DataState<SealedGameEventStatus.SealedTeamEventStatus, Throwable>>,
        leagueDatacrunchId: String,
        themeProvider: ThemeProvider,
    ): Flow<GameStatusBanner> {
        // combine emits nothing until both flows have emitted once. After that, a new value from
        // either flow maps the latest status again, so a theme change rebuilds the banner without
        // a new status.
        return gameStatusEventFlow.combine(themeProvider.defaultLogoType()) { teamEventStatusDataState, logoType ->
            mapDataStateToGameStatusBanner(teamEventStatusDataState, leagueDatacrunchId, logoType)
        }
    }
}
