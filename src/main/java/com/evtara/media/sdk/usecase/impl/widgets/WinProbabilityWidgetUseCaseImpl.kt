package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.constants.Colors
import com.evtara.media.sdk.extensions.roundTo
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.extensions.toLocalizedOrdinalString
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.sports.LeagueRules
import com.evtara.media.sdk.model.configuration.sports.LeagueRules.ClockCountFormat
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse.SeasonType
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.TeamsWinProbabilityData
import com.evtara.media.sdk.usecase.widgets.TeamsWinProbabilityData.PointClockData
import com.evtara.media.sdk.usecase.widgets.TeamsWinProbabilityData.PointWinProbabilityData
import com.evtara.media.sdk.usecase.widgets.WinProbabilityGraphData
import com.evtara.media.sdk.usecase.widgets.WinProbabilityGraphData.Point
import com.evtara.media.sdk.usecase.widgets.WinProbabilityWidgetUseCase
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

/**
 * One instance is shared through Koin.
 */
@Single
@Instrumented
internal class WinProbabilityWidgetUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val i18N: I18N,
    private val brand: Brand
) : WinProbabilityWidgetUseCase {

    /**
     * Calculates total number of overtime periods based on the difference between last probability period
     * and regular time periods. If there are shootout periods, they are not considered as overtime periods.
     */
    private fun getOvertimePeriods(
        seasonRules: LeagueRules.Season,
        winProbabilityResponse: WinProbabilityResponse,
        hasShootouts: Boolean
    ): Int = winProbabilityResponse.probabilities.lastOrNull()
        ?.let { ((it.period - seasonRules.regularTimePeriods) - (if (hasShootouts) 1 else 0)).coerceAtLeast(0) }
        ?: 0

    /**
     * Calculates the elapsed game time in seconds, considering period timing and overtime adjustments.
     * Regular periods use the clock time as is, shootout periods count as 0 and overtime periods
     * subtract the overtime offset.
     */
    private fun getElapsedGameSeconds(seasonRules: LeagueRules.Season, winProbability: WinProbabilityResponse.WinProbability): Int {
        // The point's clock value in seconds, e.g. 5 minutes 30 seconds gives 330. Periods up to
        // the last regular one return it unchanged.
        val actualSecondsDiff = (winProbability.minutes * 60) + winProbability.seconds
        if (winProbability.period <= seasonRules.regularTimePeriods) return actualSecondsDiff
        // Only a league with shootouts and a configured shootout period can treat a period as a
        // shootout.
        val isShootoutPeriod = seasonRules.hasShootOuts &&
                seasonRules.shootOutPeriod?.let { winProbability.period == it } ?: false
        // Shootout points add no clock time, since their whole duration comes from
        // getShootoutElapsedSeconds.
        if (isShootoutPeriod) return 0
        // In overtime the configured offset is subtracted, with no offset counted as 0. For
        // example, a clock of 240 with an offset of 60 gives 180.
        return actualSecondsDiff - (seasonRules.overtimePeriodOffsetLengthSeconds ?: 0)
    }

    /**
     * Calculates the remaining time in the game in total seconds, considering the current period and elapsed time.
     * If the probability isn't computed in any period, start with 0 corresponding to no game starting at all.
     */
    private fun getRemainingSeconds(
        seasonRules: LeagueRules.Season,
        winProbabilityResponse: WinProbabilityResponse,
        winProbability: WinProbabilityResponse.WinProbability
    ): Int {
        // Sums the lengths of every period up to and including the current one; period 0 or below
        // counts as 0. For example, with 3 periods of 1200 s, period 2 gives 2400 before the clock
        // value is removed.
        val totalTimePlayed = if (winProbability.period > 0) {
            (1..winProbability.period).sumOf { getPeriodLengthSeconds(seasonRules, winProbabilityResponse, winProbability, it) }
        } else {
            0
        }

        val elapsedGameSeconds = getElapsedGameSeconds(seasonRules, winProbability)

        // For example, 2400 minus a clock value of 300 gives 2100. This value becomes the
        // gameElapsedSeconds of the clock points, and getPeriodElapsedSeconds undoes it per
        // period.
        return totalTimePlayed - elapsedGameSeconds
    }


    /**
     * Null when no configuration is loaded or no league matches the id.
     */
    private fun findLeague(leagueDataCrunchId: String) = configurationRepository.currentConfiguration?.getLeagueByDatacrunchId(leagueDataCrunchId)

    /**
     * Rules are chosen by season type, and a league without rules yields null.
     */
    private fun getSeasonRules(winProbabilityResponse: WinProbabilityResponse, league: TeamEntity.League) =
        when (winProbabilityResponse.seasonType) {
            SeasonType.PLAYOFFS -> league.rules?.playoffs
            SeasonType.REGULAR -> league.rules?.regularSeason
            SeasonType.PRESEASON -> league.rules?.preSeason
        }

    /**
     * For example, 3 regular periods of 1200 s plus 1 overtime of 300 s gives 3900 s, plus the
     * shootout length only when a shootout occurred.
     */
    private fun getTotalGameSeconds(seasonRules: LeagueRules.Season, overtimePeriods: Int, hasShootouts: Boolean) =
        (seasonRules.regularTimePeriods * seasonRules.periodLengthSeconds) +
                (overtimePeriods * seasonRules.overtimePeriodLengthSeconds) +
                if (hasShootouts) (seasonRules.shootOutPeriodLengthSeconds ?: 0) else 0

    /**
     *  If the league has shootouts available and a shootout has occurred, we suppose the last probability period
     *  represents the shootout period
     */
    private fun isLastPeriodShootout(seasonRules: LeagueRules.Season, winProbabilityResponse: WinProbabilityResponse) =
        seasonRules.hasShootOuts && winProbabilityResponse.probabilities.isNotEmpty() &&
                winProbabilityResponse.probabilities.last().period == seasonRules.shootOutPeriod

    /**
     * Calculates the game progress based on the remaining time in the game and total game time.
     * The result is the ratio of the two, rounded to 4 decimals.
     */
    private fun getGameProgress(
        seasonRules: LeagueRules.Season,
        overtimePeriods: Int,
        hasShootouts: Boolean,
        winProbabilityResponse: WinProbabilityResponse,
        winProbability: WinProbabilityResponse.WinProbability
    ): Float = getRemainingSeconds(seasonRules, winProbabilityResponse, winProbability)
        .toFloat()
        .div(getTotalGameSeconds(seasonRules, overtimePeriods, hasShootouts).toFloat()).roundTo(4)

    /**
     * Probabilities arrive in thousandths, so 625 becomes 0.625.
     */
    private fun toProbabilityFraction(winProbability: Int): Float = winProbability.toFloat() / 1000

    override fun crunchGraphData(winProbabilityResponse: WinProbabilityResponse, leagueDataCrunchId: String): WinProbabilityGraphData {
        // An unknown league or missing season rules yield empty graph data instead of failing.
        val league = findLeague(leagueDataCrunchId) ?: return WinProbabilityGraphData()
        val seasonRules = getSeasonRules(winProbabilityResponse, league) ?: return WinProbabilityGraphData()

        // Calculate graph points for home and away team win probabilities over game progress
        val hasShootouts = isLastPeriodShootout(seasonRules, winProbabilityResponse)
        // The shootout flag is computed first because the overtime count excludes the shootout
        // period. With 3 regular periods and a last period of 5 in a shootout, this gives 1
        // overtime period.
        val overtimePeriods = getOvertimePeriods(seasonRules, winProbabilityResponse, hasShootouts)

        val winProbabilityPoints = winProbabilityResponse.probabilities.map { probability ->
            Point(
                getGameProgress(seasonRules, overtimePeriods, hasShootouts, winProbabilityResponse, probability),
                toProbabilityFraction(probability.winProbability),
                probability.play?.playId
            )
        }

        // Find the primary color of each team
        val isHomeTeamSecond = genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDataCrunchId)
        // When the home team is displayed second, the first color slot takes the away team's
        // color; otherwise it takes the home team's. A missing color falls back to the default
        // graph color.
        val awayTeamProbabilityInfo = if (isHomeTeamSecond) winProbabilityResponse.away else winProbabilityResponse.home
        val homeTeamProbabilityInfo = if (isHomeTeamSecond) winProbabilityResponse.home else winProbabilityResponse.away
        return WinProbabilityGraphData(
            winProbabilityPoints,
            awayTeamProbabilityInfo?.primaryColor?.toColor() ?: Colors.DEFAULT_WIN_PROBABILITY_GRAPH_COLOR,
            homeTeamProbabilityInfo?.primaryColor?.toColor() ?: Colors.DEFAULT_WIN_PROBABILITY_GRAPH_COLOR
        )
    }

    /**
     * Crunch the data from the win probability response and return the ketchup data needed to display the win probability details.
     * The clock data is the graph data plus the remaining seconds for each probability.
     */
    override fun crunchTeamProbabilityDetailsData(winProbabilityResponse: WinProbabilityResponse, leagueDataCrunchId: String): TeamsWinProbabilityData {
        // Same fallback as the graph: no league or no rules gives empty data.
        val league = findLeague(leagueDataCrunchId) ?: return TeamsWinProbabilityData()
        val seasonRules = getSeasonRules(winProbabilityResponse, league) ?: return TeamsWinProbabilityData()

        // Transform win probabilities into the TeamsWinProbabilityData object
        val hasShootouts = isLastPeriodShootout(seasonRules, winProbabilityResponse)
        val overtimePeriods = getOvertimePeriods(seasonRules, winProbabilityResponse, hasShootouts)
        val winProbabilityDataPoints = winProbabilityResponse.probabilities.map { winProbability ->
            PointWinProbabilityData(
                getGameProgress(seasonRules, overtimePeriods, hasShootouts, winProbabilityResponse, winProbability),
                winProbability.winProbability.toFloat(),
                winProbability.competitorId
            )
        }

        // Transform win probabilities into the ClockData object
        val clockProbabilityDataPoints = winProbabilityResponse.probabilities.map { winProbability ->
            PointClockData(
                getGameProgress(seasonRules, overtimePeriods, hasShootouts, winProbabilityResponse, winProbability),
                getRemainingSeconds(seasonRules, winProbabilityResponse, winProbability).toFloat(),
                winProbability.period
            )
        }

        return TeamsWinProbabilityData(winProbabilityDataPoints, clockProbabilityDataPoints)
    }

    /**
     * Returns the localized/formatted time in the game for the given point, based on the game format.
     */
    override fun getClockDetails(pointClockData: PointClockData, winProbabilityResponse: WinProbabilityResponse, leagueDataCrunchId: String): String {
        // An unknown league or missing rules yield an empty string.
        val league = findLeague(leagueDataCrunchId) ?: return ""
        val seasonRules = getSeasonRules(winProbabilityResponse, league) ?: return ""
        // If we are at the shootout period, do not adapt the layout since we do not display the time
        val isShootoutPeriod = isShootoutPeriod(seasonRules, pointClockData.period)
        // Shootout points show no clock, so an empty string is returned before any time
        // arithmetic.
        if (isShootoutPeriod) return ""
        // If first period not started, return 0:00
        if (pointClockData.period < 1) return "0:00"
        // Determine period start time
        val countUpSeconds = getPeriodElapsedSeconds(pointClockData, seasonRules)
        // Adjust countUpSeconds based on the clock count format or return directly if count up
        val adjustedSeconds = league.rules?.clockCountFormat?.let {
            applyClockFormat(countUpSeconds, pointClockData, seasonRules, it)
        } ?: countUpSeconds
        // Format the adjusted seconds back to minutes and seconds
        val minutes = adjustedSeconds / 60
        val seconds = adjustedSeconds % 60
        // Pads single-digit seconds, e.g. 7 becomes "07".
        val secondsString = if (seconds.toString().length == 1) seconds.toString().padStart(2, '0') else seconds.toString()
        return "$minutes:$secondsString"
    }

    override fun getPeriodAsString(period: Int, winProbabilityResponse: WinProbabilityResponse, leagueDataCrunchId: String): String {
        val league = findLeague(leagueDataCrunchId) ?: return ""
        val seasonRules = getSeasonRules(winProbabilityResponse, league) ?: return ""
        // Checked before the regular and overtime comparisons so a shootout period always gets its
        // own label.
        if (isShootoutPeriod(seasonRules, period)) return i18N.get(KWordTranslation.SHOOTOUT_ABBREVIATION)
        return when {
            period <= seasonRules.regularTimePeriods -> {
                when (league.sportType) {
                    // Hockey and baseball show only the ordinal, while basketball and football
                    // wrap it in the quarter abbreviation.
                    Sport.HOCKEY, Sport.BASEBALL -> period.toLocalizedOrdinalString(brand)
                    Sport.BASKETBALL, Sport.FOOTBALL -> {
                        i18N.t(
                            KWordTranslation.QUARTER_ABBREVIATION,
                            "period" to LocalizeText(period.toString(), period.toLocalizedOrdinalString(brand)).getTranslatedValue(brand)
                        )
                    }
                    else -> period.toString()
                }
            }
            // Every period past the regular ones shares a single overtime label, so there is no
            // overtime number.
            period > seasonRules.regularTimePeriods -> {
                i18N.get(KWordTranslation.OVERTIME_ABBREVIATION)
            }
            else -> {
                ""
            }
        }
    }

    private fun getPeriodElapsedSeconds(pointClockData: PointClockData, seasonRules: LeagueRules.Season): Int =
        if (seasonRules.hasShootOuts && pointClockData.period == seasonRules.shootOutPeriod) {
            0
        } else {
            when {
                pointClockData.period <= seasonRules.regularTimePeriods -> {
                    // Subtract the length of the previous regular periods
                    val additionalPeriodsElapsedSeconds = (pointClockData.period - 1) * seasonRules.periodLengthSeconds
                    // Removes the full length of earlier regular periods. For example, in period 2
                    // with 1200 s periods, 2100 elapsed seconds gives 900 into the period.
                    pointClockData.gameElapsedSeconds.toInt() - additionalPeriodsElapsedSeconds
                }
                else -> {
                    // Subtract all regular periods and the previous overtime periods
                    val additionalPeriodsElapsedSeconds = (seasonRules.regularTimePeriods * seasonRules.periodLengthSeconds) +
                            ((pointClockData.period - 1 - seasonRules.regularTimePeriods) * seasonRules.overtimePeriodLengthSeconds)
                    pointClockData.gameElapsedSeconds.toInt() - additionalPeriodsElapsedSeconds
                }
            }
        }

    /**
     * Adjusts the count up seconds based on the clock count format (COUNT_UP or COUNT_DOWN).
     * For COUNT_DOWN, it calculates the remaining seconds for the current period,
     * using the standard length of a regular or overtime period as the starting point.
     */
    private fun applyClockFormat(
        countUpSeconds: Int,
        pointClockData: PointClockData,
        seasonRules: LeagueRules.Season,
        clockCountFormat: ClockCountFormat
    ): Int = when (clockCountFormat) {
        ClockCountFormat.COUNT_DOWN -> {
            val standardPeriodLength =
                if (pointClockData.period <= seasonRules.regularTimePeriods) {
                    seasonRules.periodLengthSeconds
                } else {
                    seasonRules.overtimePeriodLengthSeconds
                }
            // Converts time into the period into time left in it. For example, 1200 - 900 = 300,
            // shown as "5:00".
            standardPeriodLength - countUpSeconds
        }
        ClockCountFormat.COUNT_UP -> countUpSeconds
    }

    private fun isShootoutPeriod(seasonRules: LeagueRules.Season, period: Int) =
        seasonRules.hasShootOuts && seasonRules.shootOutPeriod != null && period == seasonRules.shootOutPeriod

    /**
     * Calculates the length of a period in seconds. Uses `getShootoutElapsedSeconds` to handle shootout periods,
     * adapting for scenarios where multiple shootout probabilities are present to reflect a countdown.
     */
    private fun getPeriodLengthSeconds(
        seasonRules: LeagueRules.Season,
        winProbabilityResponse: WinProbabilityResponse,
        winProbability: WinProbabilityResponse.WinProbability,
        period: Int
    ): Int =
        if (isShootoutPeriod(seasonRules, period)) {
            // Handle shootout period logic
            // All probabilities in a shootout have the points / seconds at 0, so we have to adapt the logic
            // to consider the fact that we are using multiple probabilities at 0 sec to continue a shootout countdown.

            // Calculate the elapsed seconds for the shootout period
            getShootoutElapsedSeconds(seasonRules, winProbabilityResponse, winProbability)
        } else if (period > seasonRules.regularTimePeriods) {
            // Overtime period: use standard overtime period length
            seasonRules.overtimePeriodLengthSeconds
        } else {
            // Regular period: use standard period length
            seasonRules.periodLengthSeconds
        }

    /**
     * Determines elapsed seconds during a shootout period by distributing it evenly across all shootout probabilities.
     * The total shootout duration (e.g., `seasonRules.shootOutPeriodLengthSeconds`) is divided equally among the
     * number of shootout probabilities.
     */
    private fun getShootoutElapsedSeconds(
        seasonRules: LeagueRules.Season,
        winProbabilityResponse: WinProbabilityResponse,
        winProbability: WinProbabilityResponse.WinProbability
    ): Int {
        // A missing shootout length makes every shootout point contribute 0 seconds.
        val shootoutPeriodLength = seasonRules.shootOutPeriodLengthSeconds ?: 0

        val totalShootoutProbabilities = winProbabilityResponse.probabilities.filter {
            it.period == seasonRules.shootOutPeriod
        }

        // A point's position among the shootout points sets its share of the shootout length. For
        // example, 4 points and 60 s give 0, 15, 30 and 45; the last point never reaches the full
        // length.
        val currentShootoutIndex = totalShootoutProbabilities.indexOf(winProbability)
        val totalShootoutCount = totalShootoutProbabilities.size

        // Calculate the elapsed time as a linear proportion of the shootout period

        // Divide the shootout period length by the number of probabilities to evenly distribute the time
        if (totalShootoutCount == 0) {
            return 0
        } else {
            return (currentShootoutIndex.toFloat() / totalShootoutCount * shootoutPeriodLength).toInt()
        }
    }

    companion object
}
