package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The odds one tab of a betting widget shows for a game. Values are the formatted odds as they are
 * shown; each row has its open, current (closed) and live value.
 */
@Instrumented
sealed interface BettingWidgetData {
    /** How a team's odds moved since they opened. */
    enum class MovementDirection { UP, DOWN, NONE }

    @Instrumented
    data class MoneyLinesTeamData(
        val teamLogoUrl: String?,
        val teamEntity: TeamEntity?,
        val openValue: String?,
        val closedValue: String?,
        val liveValue: String?,
        val movementDirection: MovementDirection?
    )

    /** drawData is the draw row of sports that can end in a tie. */
    @Instrumented
    data class MoneyLinesData(
        val firstTeamData: MoneyLinesTeamData?,
        val drawData: MoneyLinesTeamData?,
        val secondTeamData: MoneyLinesTeamData?
    ) : BettingWidgetData

    /** Each row has the money value and the points of the spread, e.g. "-110" and "-3.5". */
    @Instrumented
    data class SpreadTeamData(
        val teamLogoUrl: String?,
        val teamEntity: TeamEntity?,
        val openValue: String,
        val openPoints: String,
        val currentValue: String,
        val currentPoints: String,
        val liveValue: String,
        val livePoints: String
    )

    @Instrumented
    data class SpreadData(
        val firstTeamData: SpreadTeamData,
        val secondTeamData: SpreadTeamData
    ) : BettingWidgetData

    @Instrumented
    data class OverUnderData(
        val overValue: String?,
        val underValue: String?,
        val total: String?
    ) : BettingWidgetData

    /** A game's odds for every tab, with the event's status (pre-game, live, ...) as the odds feed names it. */
    @Instrumented
    data class GameOddsData(
        val eventStatus: String?,
        val moneyLines: MoneyLinesData?,
        val spread: SpreadData?,
        val overUnderOddsData: OverUnderOddsData?
    ) : BettingWidgetData

    @Instrumented
    data class OverUnderOddsData(
        val openOverUnderData: OverUnderData,
        val closedOverUnderData: OverUnderData,
        val liveOverUnderData: OverUnderData
    ) : BettingWidgetData
}
