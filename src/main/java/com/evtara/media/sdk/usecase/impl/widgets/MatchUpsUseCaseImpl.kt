/*
 * Assembles the match-ups widget data for one event from a gaming stats response. It orders the
 * two teams by the league's home-second setting and builds one text row per configured stat for
 * each side. It also fetches both team logos, formats an odds line for the favourite team and
 * creates a tap action for each team. The first/second ordering decides the stats columns, logos
 * and actions, but the home check for the odds line compares against the response's home team
 * directly.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.widgets.MatchUpsConfiguration
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.EventOdds
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.MatchUpsData
import com.evtara.media.sdk.usecase.widgets.MatchUpsUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class MatchUpsUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val teamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val brand: Brand,
    private val i18n: I18N
) : MatchUpsUseCase {

    override fun createMatchUpsData(
        data: MatchUpGamingResponse,
        sportType: Sport,
        listener: WidgetsListener,
        leagueDataCrunchId: String,
        logoType: LogoType
    ): MatchUpsData {

        val sportConfig = configurationUseCase.getMatchUpsConfiguration(sportType)

        // When true the away team is placed first and the home team second; when false the home
        // team comes first.
        val isHomeTeamSecond = teamGameStatusUseCase.isHomeTeamSecond(leagueDataCrunchId)

        val firstTeam = if (isHomeTeamSecond) data.eventMatchUpGamingStats.away else data.eventMatchUpGamingStats.home
        val secondTeam = if (isHomeTeamSecond) data.eventMatchUpGamingStats.home else data.eventMatchUpGamingStats.away

        val items = buildStatsData(sportConfig, firstTeam, secondTeam)

        val firstTeamImageUrl =
            imageProviderUseCase.getRemoteImageTeamUrl(firstTeam.competitor, 150, logoType)
        val secondTeamImageUrl =
            imageProviderUseCase.getRemoteImageTeamUrl(secondTeam.competitor, 150, logoType)

        // The favourite is first only when its id equals the first team's id. Any other id, or a
        // null favourite id, falls to the second team. For example, with home second and no
        // favourite, the odds line uses the home team.
        val oddsTeam: MatchUpGamingResponse.EventMatchUpGamingStats.Team =
            data.eventOdds.favoriteCompetitorId?.let { favoriteId ->
                if (firstTeam.competitor.competitorId == favoriteId) firstTeam else secondTeam
            } ?: secondTeam

        // This flag compares against the response's home competitor, not the display order, so
        // favoritePoints gets the real home/away side whichever column the team is shown in.
        val odds = buildOddsLine(
            oddsTeam,
            oddsTeam.competitor.competitorId == data.eventMatchUpGamingStats.home.competitor.competitorId,
            data.eventOdds
        )

        val firstTeamAction = teamAction(firstTeam.competitor, listener)
        val secondTeamAction = teamAction(secondTeam.competitor, listener)

        return MatchUpsData(
            firstTeamImageUrl,
            secondTeamImageUrl,
            items,
            odds,
            firstTeamAction,
            secondTeamAction
        )
    }

    private fun buildOddsLine(
        favouriteTeam: MatchUpGamingResponse.EventMatchUpGamingStats.Team,
        isFavouriteTeamHome: Boolean,
        eventOdds: EventOdds
    ): String {
        val teamShortName = favouriteTeam.competitor.localizedShortName.get(brand)

        // The result reads as short name, favourite points, a comma, the localized total label, a
        // colon and the total, e.g. "ABC -3.5, Total: 48" for those values.
        return "$teamShortName ${
        eventOdds.favoritePoints(
            isFavouriteTeamHome
        )
        }, ${i18n.get(KWordTranslation.MATCH_UPS_CURRENT_LINE_TOTAL)}: ${eventOdds.total}"
    }

    /**
     * Each configured stat can list several value keys, and their values are joined with "-". For
     * example, keys [wins, losses] with "10" and "5" give "10-5", and a missing key gives
     * "N/A"-style text in its slot.
     */
    private fun buildStatsData(
        sportStats: MatchUpsConfiguration.SportConfiguration,
        firstTeamStats: MatchUpGamingResponse.EventMatchUpGamingStats.Team,
        secondTeamStats: MatchUpGamingResponse.EventMatchUpGamingStats.Team
    ) = sportStats.stats.map { stat ->
        MatchUpsData.MatchUpsItemData(
            name = stat.name,
            firstTeamStats = stat.values.map { statValue(it, firstTeamStats) }.joinToString("-"),
            secondTeamStats = stat.values.map { statValue(it, secondTeamStats) }.joinToString("-")
        )
    }

    private fun statValue(
        stat: String,
        statsData: MatchUpGamingResponse.EventMatchUpGamingStats.Team
    ): String {
        // recordOverall is the one key read from the competitor instead of the stats map, and it
        // also falls back to the not-applicable text when null.
        return if (stat == "recordOverall") {
            statsData.competitor.recordOverall ?: i18n.get(KWordTranslation.NOT_APPLICABLE)
        } else {

            // A missing key, a non-string value and an empty string all produce the not-applicable
            // text; only a non-empty string passes through unchanged.
            val statValue = statsData.stats[stat] as? String
            statValue?.let {
                val stringValue = if (statValue.isEmpty()) {
                    i18n.get(KWordTranslation.NOT_APPLICABLE)
                } else {
                    statValue

                }
                stringValue
            } ?: i18n.get(KWordTranslation.NOT_APPLICABLE)

        }
    }

    private fun teamAction(
        team: Competitor,
        listener: WidgetsListener
    ): ViewModelAction {
        // The lookup passes the competitor's seoIdentifier to the datacrunch-id lookup. When no
        // configuration is loaded or no team matches, the action is ViewModelAction.none and
        // tapping the team does nothing.
        return configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(team.seoIdentifier)
            ?.let { teamEntity -> ViewModelAction { openTeamDetails(listener, teamEntity, it) } }
            ?: ViewModelAction.none
    }

    private fun openTeamDetails(
        listener: WidgetsListener,
        data: TeamEntity.Team,
        view: Any?
    ) {
        // Navigation goes only through the listener with the resolved configuration team entity,
        // not the response competitor.
        listener.navigateToTeamDetails(data)
    }
}
