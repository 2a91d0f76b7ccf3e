/*
 * Turns a team-leaders response into list rows for a stats table widget. It first resolves the
 * league from the current configuration and the leaders widget settings for that league's sport.
 * Then it walks the configured statistics in order and reads each one's category from the
 * response. buildLeaderData converts each category into a LeaderData, and the factory wraps that
 * in a view model wired to the listener. A missing league, missing widget settings or a null
 * response all give an empty list.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StatsTableWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamLeadersResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.LeaderData
import com.evtara.media.sdk.viewmodel.widgets.LeadersWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.leaders.LeadersViewModelFactory
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class LeadersWidgetUseCaseImpl(
    private val leadersViewModelFactory: LeadersViewModelFactory,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val teamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val brand: Brand
) : LeadersWidgetUseCase() {

    override fun createDataItems(
        data: NextGenTeamLeadersResponse?,
        leagueDatacrunchId: String,
        widget: StatsTableWidget,
        listener: WidgetsListener,
        eventId: String,
        logoType: LogoType
    ): List<ListItemViewModel> {
        // findLeague yields null both when no configuration is loaded and when the id matches no
        // league, and either case stops here before the sport settings are read.
        val league = findLeague(leagueDatacrunchId) ?: return listOf()
        val widgetConfiguration = configurationUseCase.getLeadersWidgetConfiguration(league.sportType)

        if (widgetConfiguration == null || data == null) {
            return listOf()
        }
        val items = mutableListOf<ListItemViewModel>()

        // Only the side effects on items matter here, and the mapped result is dropped. Rows
        // follow the configured statistic order, and a statistic absent from the response is
        // skipped. For example, configured [goals, assists] with only goals in categories gives
        // one row.
        widgetConfiguration.statistics.map { statistic ->
            val playerWithStats = data.categories[statistic.name]
            val vm: ListItemViewModel? = if (playerWithStats != null) {
                val viewModelData = buildLeaderData(
                    data,
                    playerWithStats,
                    statistic.name,
                    statistic.shortName.orEmpty(),
                    logoType,
                    league.abbreviation,
                    league.sportType,
                    league.datacrunchId
                )
                leadersViewModelFactory.createLeaderViewModel(viewModelData, true, true, listener)
            } else {
                null
            }
            vm?.let { items.add(it) }
        }
        return items
    }

    private fun buildLeaderData(
        response: NextGenTeamLeadersResponse,
        playerWithStats: NextGenTeamLeadersResponse.Category,
        statisticName: String,
        shortName: String,
        logoType: LogoType,
        leagueAbbreviation: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): LeaderData {

        val playerId = playerWithStats.playerId
        // Every stats entry is read with a safe String cast, so a missing key or a non-string
        // value becomes an empty string, except number, which stays null.
        val playerSeoIdentifier = playerWithStats.stats["playerSeoIdentifier"] as? String ?: ""
        val playerFirstName = playerWithStats.stats["firstName"] as? String ?: ""
        val playerLastName = playerWithStats.stats["lastName"] as? String ?: ""
        val playerNumber = playerWithStats.stats["number"] as? String
        // Brands sharing the RDS language use the French position abbreviations
        val playerPosition = if (brand.locale.language == Brands.RDS.locale.language) {
            playerWithStats.stats["positionShortFr"] as? String ?: ""
        } else {
            playerWithStats.stats["positionShort"] as? String ?: ""
        }
        // A headshot URL is requested only when the SEO identifier is non-empty; otherwise the
        // image URL is an empty string.
        val image = playerSeoIdentifier.takeIf { it.isNotEmpty() }?.let { seo ->
            imageProviderUseCase.getRemoteImagePlayerHeadshotUrl(seo, sportType, leagueDatacrunchId, 256)
        }.orEmpty()

        // The competitor id and logo come from the response's single competitor, so every row
        // built from one response shares the same team.
        val identifier = PlayerIdentifier(playerId, playerSeoIdentifier, response.competitor.competitorId, leagueAbbreviation)
        val teamImage = teamGameStatusUseCase.getTeamImageUrl(response.competitor, logoType = logoType)

        return LeaderData(
            playerImageUrl = image,
            playerIdentifier = identifier,
            teamLogoUrl = teamImage,
            color = response.competitor.primaryColor ?: "",
            position = playerPosition,
            number = playerNumber,
            firstName = playerFirstName,
            lastName = playerLastName,
            statName = shortName,
            statValue = playerWithStats.stats[statisticName] as? String ?: "",
        )
    }

    /**
     * Yields null when currentConfiguration is null, without looking further.
     */
    private fun findLeague(leagueDatacrunchId: String) =
        configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)
}
