/*
 * Builds the string parameters for a betting widget header from a betting info response and the
 * selected tab. getParameters dispatches on the tab key to one of three builders. Each builder
 * reads the "CURRENT" snapshot and returns null when the response, the snapshot or its required
 * values are absent. The money-line and spread builders order the two competitors into favorite
 * and underdog, then fill in bet values and brand-localized abbreviations; the spread builder also
 * adds localized point labels.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse
import com.evtara.media.sdk.usecase.widgets.BettingWidgetHeaderUseCase
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Registered as a Koin singleton; it keeps no mutable state beyond the injected brand and
 * translator, so one instance serves every caller.
 */
@Single
@Instrumented
class BettingWidgetHeaderUseCaseImpl(
    private val brand: Brand,
    private val i18n: I18N,
) : BettingWidgetHeaderUseCase {

    /**
     * Keys of the returned maps; callers look values up by these exact strings.
     */
    companion object {
        const val CURRENT_TOTAL_VALUE = "currentTotalValue"
        const val FAVORITE_TEAM_SHORTNAME = "favoriteTeamShortName"
        const val UNDERDOG_TEAM_SHORTNAME = "underdogTeamShortName"
        const val FAVORITE_BET_VALUE = "favoriteBetValue"
        const val UNDERDOG_BET_VALUE = "underdogBetValue"
        const val UNDERDOG_POINTS = "underdogPoints"
        const val FAVORITE_POINTS = "favoritePoints"
    }

    /**
     * Determines which competitor is favored and which is the underdog.
     *
     * @param bettingInfoResponse The betting info response containing competitors and odds
     * @param favoritePredicate A function that determines if the home team is favored
     * @return Pair of (favoriteCompetitor, underdogCompetitor)
     */
    private inline fun orderCompetitors(
        bettingInfoResponse: BettingInfoResponse,
        favoritePredicate: (BettingInfoResponse) -> Boolean,
    ): Pair<Competitor, Competitor> = if (favoritePredicate(bettingInfoResponse)) {
        // home team is favored, away team is underdog
        bettingInfoResponse.homeCompetitor to bettingInfoResponse.awayCompetitor
    } else {
        // away team is favored, home team is underdog
        bettingInfoResponse.awayCompetitor to bettingInfoResponse.homeCompetitor
    }

    /**
     * The sign is dropped before rounding, so -149.6 becomes 149.6 and then "150".
     */
    private fun formatAbsoluteBetValue(value: Float): String = abs(value).roundToInt().toString()

    /**
     * Rounds to the nearest integer and turns it into the localized points label.
     */
    private fun formatPointsValue(value: Float): String = getPointsLabel(value.roundToInt())

    /**
     * An unknown or null tab yields null; a null response is passed on, and each builder returns
     * null for it.
     */
    override fun getParameters(bettingInfoResponse: BettingInfoResponse?, selectedTab: String?): Map<String, String>? = when (selectedTab) {
        "money" -> getMoneyLineParameters(bettingInfoResponse)
        "ou" -> getOverUnderParameters(bettingInfoResponse)
        "spread" -> getSpreadParameters(bettingInfoResponse)
        else -> null
    }

    private fun getMoneyLineParameters(bettingInfoResponse: BettingInfoResponse?): Map<String, String>? {
        if (bettingInfoResponse == null) return null

        val moneyLine = bettingInfoResponse.bettingMoneyLines?.moneyLine?.get("CURRENT") ?: return null
        // Both home and away money values must be present; if either is null, the whole builder
        // returns null.
        val (homeTeamValue, awayTeamValue) = moneyLine.homeMoney?.let { homeMoney ->
            moneyLine.awayMoney?.let { awayMoney ->
                homeMoney.toFloat() to awayMoney.toFloat()
            }
        } ?: return null

        // Home is favored only when its money value is strictly lower, so equal values make the
        // away team favorite; for example, home -150 against away +130 puts home first.
        val (favoriteTeam, underdogTeam) = orderCompetitors(bettingInfoResponse) {
            isHomeMoneyBelowAway(homeTeamValue, awayTeamValue, it)
        }

        // A missing favorite or underdog money value gives an empty string, so all four keys are
        // always present.
        return mapOf(
            FAVORITE_BET_VALUE to (moneyLine.favoriteMoney?.let { formatAbsoluteBetValue(it) } ?: ""),
            UNDERDOG_BET_VALUE to (moneyLine.underdogMoney?.let { formatAbsoluteBetValue(it) } ?: ""),
            FAVORITE_TEAM_SHORTNAME to favoriteTeam.localizedAbbreviation.get(brand),
            UNDERDOG_TEAM_SHORTNAME to underdogTeam.localizedAbbreviation.get(brand),
        )
    }

    private fun isHomeMoneyBelowAway(
        homeTeamValue: Float,
        awayTeamValue: Float,
        bettingInfoResponse: BettingInfoResponse,
    ): Boolean = homeTeamValue < awayTeamValue

    private fun getOverUnderParameters(bettingInfoResponse: BettingInfoResponse?): Map<String, String>? {
        // The map holds only the total, rendered with toString and without rounding.
        val overUnder = bettingInfoResponse?.bettingOverUnder?.overUnder?.get("CURRENT") ?: return null

        return mapOf(
            CURRENT_TOTAL_VALUE to overUnder.total.toString(),
        )
    }

    private fun getSpreadParameters(bettingInfoResponse: BettingInfoResponse?): Map<String, String>? {
        val spread = bettingInfoResponse?.bettingSpread?.spread?.get("CURRENT") ?: return null

        // Home is favored only when its competitor id equals favoriteCompetitorId; any other value
        // makes the away team favorite.
        val (favoriteTeam, underdogTeam) = orderCompetitors(bettingInfoResponse) {
            isSpreadFavoriteHome(spread, it)
        }

        // Both point labels come from favoritePoints: the favorite gets the ceiling of its
        // magnitude and the underdog the floor, so -3.5 gives 4 and 3.
        return mapOf(
            FAVORITE_BET_VALUE to (spread.favoriteMoney?.let { formatAbsoluteBetValue(it) } ?: ""),
            UNDERDOG_BET_VALUE to (spread.underdogMoney?.let { formatAbsoluteBetValue(it) } ?: ""),
            FAVORITE_TEAM_SHORTNAME to favoriteTeam.localizedAbbreviation.get(brand),
            UNDERDOG_TEAM_SHORTNAME to underdogTeam.localizedAbbreviation.get(brand),
            FAVORITE_POINTS to (spread.favoritePoints?.let { formatPointsValue(ceil(abs(it))) } ?: ""),
            UNDERDOG_POINTS to (spread.favoritePoints?.let { formatPointsValue(floor(abs(it))) } ?: ""),
        )
    }

    private fun isSpreadFavoriteHome(
        spread: BettingInfoResponse.BettingSpreadSnapshot,
        bettingInfoResponse: BettingInfoResponse,
    ): Boolean = bettingInfoResponse.homeCompetitor.competitorId == spread.favoriteCompetitorId

    /**
     * Looks up the POINTS translation, passing the integer count as its argument.
     */
    private fun getPointsLabel(value: Int): String = i18n.t(KWordTranslation.POINTS, value)
}
