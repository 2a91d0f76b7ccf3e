package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.BettingWidgetData
import com.evtara.media.sdk.usecase.widgets.BettingWidgetUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import kotlin.math.roundToInt

/**
 * The betting widget's three tabs from a game's betting information: each team's money line, its
 * spread and the game's total, as they opened, as they stand ("CURRENT") and live. Teams come in
 * the order the league shows them (the away team first where the home team is shown second).
 */
@Single
@Instrumented
internal class BettingWidgetUseCaseImpl(
    private val imageProviderUseCase: ImageProviderUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
) : BettingWidgetUseCase {

    override fun createBettingData(
        data: BettingInfoResponse,
        leagueDatacrunchId: String,
        logoType: LogoType
    ): BettingWidgetData.GameOddsData {
        val (first, second) = if (genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDatacrunchId)) {
            data.awayCompetitor to data.homeCompetitor
        } else {
            data.homeCompetitor to data.awayCompetitor
        }
        return BettingWidgetData.GameOddsData(
            eventStatus = data.eventStatus,
            moneyLines = data.bettingMoneyLines?.moneyLine?.let { moneyLine ->
                BettingWidgetData.MoneyLinesData(
                    firstTeamData = createMoneyLinesTeamData(data, first, moneyLine, leagueDatacrunchId, logoType),
                    // The feed's money lines carry no draw.
                    drawData = null,
                    secondTeamData = createMoneyLinesTeamData(data, second, moneyLine, leagueDatacrunchId, logoType)
                )
            },
            spread = data.bettingSpread?.spread?.let { spread ->
                BettingWidgetData.SpreadData(
                    firstTeamData = createSpreadTeamData(first, spread, leagueDatacrunchId, logoType),
                    secondTeamData = createSpreadTeamData(second, spread, leagueDatacrunchId, logoType)
                )
            },
            overUnderOddsData = data.bettingOverUnder?.overUnder?.let { overUnder ->
                BettingWidgetData.OverUnderOddsData(
                    openOverUnderData = createOverUnderData(overUnder[OPENING]),
                    closedOverUnderData = createOverUnderData(overUnder[CURRENT]),
                    liveOverUnderData = createOverUnderData(overUnder[LIVE])
                )
            }
        )
    }

    /**
     * The movement compares the current line with the opening one; it is unknown (null) without
     * both.
     */
    private fun createMoneyLinesTeamData(
        data: BettingInfoResponse,
        competitor: Competitor,
        moneyLine: Map<String, BettingInfoResponse.BettingMoneyLineSnapshot>,
        leagueDatacrunchId: String,
        logoType: LogoType
    ): BettingWidgetData.MoneyLinesTeamData {
        val isHome = competitor.competitorId == data.homeCompetitor.competitorId
        val money = { moment: String -> moneyLine[moment]?.let { if (isHome) it.homeMoney else it.awayMoney } }
        val open = money(OPENING)
        val current = money(CURRENT)
        return BettingWidgetData.MoneyLinesTeamData(
            teamLogoUrl = imageProviderUseCase.getRemoteImageTeamUrl(competitor, TEAM_LOGO_SIZE, logoType),
            teamEntity = configurationUseCase.getTeamByLeagueAndCompetitorId(leagueDatacrunchId, competitor.competitorId),
            openValue = open?.let(::formatOdds),
            closedValue = current?.let(::formatOdds),
            liveValue = money(LIVE)?.let(::formatOdds),
            movementDirection = if (open == null || current == null) {
                null
            } else when {
                current > open -> BettingWidgetData.MovementDirection.UP
                current < open -> BettingWidgetData.MovementDirection.DOWN
                else -> BettingWidgetData.MovementDirection.NONE
            }
        )
    }

    /**
     * The favourite gives its points (e.g. -3.5), the underdog takes them (+3.5). A moment without
     * a line shows "-".
     */
    private fun createSpreadTeamData(
        competitor: Competitor,
        spread: Map<String, BettingInfoResponse.BettingSpreadSnapshot>,
        leagueDatacrunchId: String,
        logoType: LogoType
    ): BettingWidgetData.SpreadTeamData {
        fun value(moment: String): String = spread[moment]?.let { snapshot ->
            (if (snapshot.favoriteCompetitorId == competitor.competitorId) snapshot.favoriteMoney else snapshot.underdogMoney)
                ?.let(::formatOdds)
        } ?: NO_VALUE

        fun points(moment: String): String = spread[moment]?.let { snapshot ->
            snapshot.favoritePoints?.let { favoritePoints ->
                formatPoints(if (snapshot.favoriteCompetitorId == competitor.competitorId) favoritePoints else -favoritePoints)
            }
        } ?: NO_VALUE

        return BettingWidgetData.SpreadTeamData(
            teamLogoUrl = imageProviderUseCase.getRemoteImageTeamUrl(competitor, TEAM_LOGO_SIZE, logoType),
            teamEntity = configurationUseCase.getTeamByLeagueAndCompetitorId(leagueDatacrunchId, competitor.competitorId),
            openValue = value(OPENING),
            openPoints = points(OPENING),
            currentValue = value(CURRENT),
            currentPoints = points(CURRENT),
            liveValue = value(LIVE),
            livePoints = points(LIVE)
        )
    }

    /**
     * The feed gives the total only; the over and under prices stay empty.
     */
    private fun createOverUnderData(snapshot: BettingInfoResponse.BettingOverUnderSnapshot?) =
        BettingWidgetData.OverUnderData(
            overValue = null,
            underValue = null,
            total = snapshot?.total?.let(::formatPoints)?.removePrefix("+")
        )

    /** American odds: 150 shows "+150", -110 shows "-110". */
    private fun formatOdds(value: Float): String = value.roundToInt().let { if (it > 0) "+$it" else it.toString() }

    /** Half points are kept: 3.5 shows "+3.5", -3.0 shows "-3". */
    private fun formatPoints(value: Float): String {
        val text = if (value % 1f == 0f) value.toInt().toString() else value.toString()
        return if (value > 0) "+$text" else text
    }

    private companion object {
        const val OPENING = "OPENING"
        const val CURRENT = "CURRENT"
        const val LIVE = "LIVE"
        const val NO_VALUE = "-"
        const val TEAM_LOGO_SIZE = 150
    }
}
