/*
 * Answers football-specific questions about a team game status: which team has the ball, whether
 * that team is in the red zone, and how many timeouts each team has left. It also builds a spoken
 * accessibility summary from those answers. Team results come from the inherited
 * getFirstTeamResult and getSecondTeamResult lookups. Every event-dependent read branches on the
 * two sealed shapes, taking eventSpecificData from a GameStatusEvent and event.footballData from a
 * NextGenGameStatus. sportsSpecificAccessibility calls the possession and timeout methods in turn
 * and joins the phrases that are present.
 */
package com.evtara.media.sdk.usecase.impl.gamestatus

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.repository.VideoPlaybackRepository
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.FootballGameStatusUseCase
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelType
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.text.toIntOrNull
import org.koin.core.annotation.Single

/**
 * Every constructor argument is forwarded unchanged to the generic team-game base class. None is
 * kept as a property here, so the i18N used in sportsSpecificAccessibility is the base class
 * member.
 */
@Instrumented
@Single
internal class FootballGameStatusUseCaseImpl(
    videoPlaybackRepository: VideoPlaybackRepository,
    configurationUseCase: ConfigurationUseCase,
    sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    imageProviderUseCase: ImageProviderUseCase,
    highlightsUseCase: HighlightsUseCase,
    environmentUseCase: EnvironmentUseCase,
    brand: Brand,
    timezoneOffsetProvider: TimezoneOffsetProvider,
    dateFormatterFactory: DateFormatterFactory,
    i18N: I18N
) : FootballGameStatusUseCase,
    GenericTeamGameStatusUseCaseImpl(
        videoPlaybackRepository,
        configurationUseCase,
        sportEventsRepositoryMapper,
        imageProviderUseCase,
        highlightsUseCase,
        environmentUseCase,
        brand,
        timezoneOffsetProvider,
        dateFormatterFactory,
        i18N
    ) {
    override fun firstTeamHasPossession(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus
    ): Boolean {
        // The league id is passed through so the base class can resolve which competitor counts as
        // the first team.
        val team = getFirstTeamResult(leagueDatacrunchId, gameStatusEvent)
        return teamHasPossession(team, gameStatusEvent)
    }

    /**
     * The `&&` short-circuits, so the red-zone flag is read only when this team holds possession.
     * A missing data block or a null flag counts as false.
     */
    @Suppress("ComplexCondition")
    override fun firstTeamIsInRedZone(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus
    ): Boolean = firstTeamHasPossession(leagueDatacrunchId, gameStatusEvent) &&
        when (gameStatusEvent) {
            is SealedGameEventStatus.GameStatusEvent -> gameStatusEvent.eventSpecificData?.redZone == true
            is SealedGameEventStatus.NextGenGameStatus -> gameStatusEvent.event.footballData?.redZone == true
        }

    /**
     * A null possession id skips the let block, and a null competitor compares unequal, so either
     * case yields false rather than null. For example, possession id "123" against competitor id
     * "123" gives true.
     */
    private fun teamHasPossession(
        teamResult: TeamResult,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus
    ): Boolean =
        when (gameStatusEvent) {
            is SealedGameEventStatus.GameStatusEvent -> gameStatusEvent.eventSpecificData?.possessionCompetitorId
            is SealedGameEventStatus.NextGenGameStatus -> gameStatusEvent.event.footballData?.possessionCompetitorId
        }?.let { it == teamResult.competitor?.competitorId } == true

    override fun getFirstTeamTimeouts(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus
    ): Pair<Int, Int> {
        // timeoutsLeft arrives as a string. toIntOrNull turns "2" into 2, and turns null or
        // non-numeric text into null.
        val firstTeamTimeouts = getFirstTeamResult(leagueDatacrunchId, gameStatusEvent).timeoutsLeft?.toIntOrNull()
        return resolveTimeouts(firstTeamTimeouts, gameStatusEvent)
    }

    override fun getSecondTeamTimeouts(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus
    ): Pair<Int, Int> {
        // Same parsing as the first team, applied to the second team's result.
        val secondTeamTimeouts = getSecondTeamResult(leagueDatacrunchId, gameStatusEvent).timeoutsLeft?.toIntOrNull()
        return resolveTimeouts(secondTeamTimeouts, gameStatusEvent)
    }

    private fun resolveTimeouts(
        timeoutsLeft: Int?,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus
    ): Pair<Int, Int> =
        when {
            // The pair is (remaining, 3). A null count, or a game that is not in progress, yields
            // (0, 0) instead, which callers can recognise by its zero second element. For example,
            // a count of 2 during play gives (2, 3).
            timeoutsLeft == null || !gameStatusEvent.status.inProgress -> 0 to 0
            else -> timeoutsLeft to 3
        }

    override fun secondTeamHasPossession(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus
    ): Boolean {
        // Uses the same competitor-id comparison as the first team, against the second team's
        // result.
        val team = getSecondTeamResult(leagueDatacrunchId, gameStatusEvent)
        return teamHasPossession(team, gameStatusEvent)
    }

    /**
     * Mirrors the first-team check: possession is tested first, then the same red-zone flag.
     */
    @Suppress("ComplexCondition")
    override fun secondTeamIsInRedZone(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus
    ): Boolean = secondTeamHasPossession(leagueDatacrunchId, gameStatusEvent) &&
        when (gameStatusEvent) {
            is SealedGameEventStatus.GameStatusEvent -> gameStatusEvent.eventSpecificData?.redZone == true
            is SealedGameEventStatus.NextGenGameStatus -> gameStatusEvent.event.footballData?.redZone == true
        }

    @Suppress("LongParameterList")
    override fun sportsSpecificAccessibility(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        type: TeamGameViewModelType,
        firstTeam: TeamEntity,
        secondTeam: TeamEntity
    ): String? {
        // This method gates on onGoing, whereas resolveTimeouts reads the separate inProgress
        // flag.
        if (!gameStatusEvent.status.onGoing) {
            return null
        }

        // takeIf drops the (0, 0) result, so that case adds no timeout phrase. A real count of 0
        // with a maximum of 3 still produces one.
        val firstTeamTimeoutsCount =
            getFirstTeamTimeouts(leagueDatacrunchId, gameStatusEvent).takeIf { it.second != 0 }?.first
        val secondTeamTimeoutsCount =
            getSecondTeamTimeouts(leagueDatacrunchId, gameStatusEvent).takeIf { it.second != 0 }?.first

        // The first team is checked before the second. If neither holds possession, no possession
        // phrase is built.
        val possessionTeamShortName =
            when {
                firstTeamHasPossession(leagueDatacrunchId, gameStatusEvent) -> firstTeam.shortName
                secondTeamHasPossession(leagueDatacrunchId, gameStatusEvent) -> secondTeam.shortName
                else -> null
            }
        val spot =
            when (gameStatusEvent) {
                is SealedGameEventStatus.GameStatusEvent -> gameStatusEvent.eventSpecificData?.fieldPosition
                is SealedGameEventStatus.NextGenGameStatus -> gameStatusEvent.event.footballData?.fieldPosition
            }

        // Needs both a possessing team and a field position. For example, short name "AAA" and
        // spot 25 give "AAA, 25".
        val possessionAccessibility =
            if (possessionTeamShortName != null && spot != null) {
                "$possessionTeamShortName, $spot"
            } else {
                null
            }

        // The count is passed as the argument to the translated timeout text, after the team's
        // short name.
        val firstTeamTimeoutAccessibility =
            firstTeamTimeoutsCount?.let {
                "${firstTeam.shortName}, ${i18N.t(
                    KWordTranslation.TIMEOUT_NUMBER_ACCESSIBILITY,
                    it
                )}"
            }

        val secondTeamTimeoutAccessibility =
            secondTeamTimeoutsCount?.let {
                "${secondTeam.shortName}, ${i18N.t(
                    KWordTranslation.TIMEOUT_NUMBER_ACCESSIBILITY,
                    it
                )}"
            }

        // Null phrases are dropped and the rest joined with ". ". When every phrase is null, the
        // result is an empty string, not null.
        return listOfNotNull(
            possessionAccessibility,
            firstTeamTimeoutAccessibility,
            secondTeamTimeoutAccessibility
        ).joinToString(". ")
    }
}
