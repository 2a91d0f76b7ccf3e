/*
 * Builds paired left and right team-leader rows for a team-leaders widget. For each stat
 * configuration it looks up the configured category in both teams, reads the stat value, and
 * assembles the player image, team colour, formatted name and a tap action that navigates to the
 * player. A row is kept only when both teams have data for that configuration. Which team goes on
 * the left depends on whether the league puts the home team second.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.widgets.TeamLeadersStatTypeConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTeamLeadersResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.TeamLeadersStatData
import com.evtara.media.sdk.usecase.widgets.TeamLeadersWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class TeamLeadersWidgetUseCaseImpl(private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
                                   private val configurationUseCase: ConfigurationUseCase) : TeamLeadersWidgetUseCase {
    /**
     * The argument the action receives is forwarded but ignored; only the player identifier
     * reaches the listener.
     */
    private fun createPlayerAction(playerIdentifier: PlayerIdentifier, listener: WidgetsListener) =
        ViewModelAction {
            navigateToPlayer(listener, playerIdentifier, it)
        }

    private fun navigateToPlayer(listener: WidgetsListener, identifier: PlayerIdentifier, o: Any?) {
        listener.navigateToPlayerDetails(identifier)
    }

    private fun createPlayerData(
        leagueDatacrunchId: String,
        team: NextGenEventTeamLeadersResponse.Team,
        configuration: TeamLeadersStatTypeConfiguration,
        listener: WidgetsListener
    ): TeamLeadersStatData.Player? {
        // A missing category or a missing value stat returns null, which makes createStatsData
        // drop the whole row.
        val teamLeader = team.categories[configuration.category]
        val value = teamLeader?.stats?.get(configuration.value)
        return if (teamLeader == null || value == null) {
            null
        } else {
            // The id falls back from the leader's own field, to the "playerId" stat parsed as an
            // Int, to 0; for example, a stat of "abc" with no field gives 0.
            val playerId = teamLeader.playerId ?: teamLeader.stats["playerId"]?.toIntOrNull() ?: 0
            val firstName = teamLeader.stats["firstName"] ?: ""
            val lastName = teamLeader.stats["lastName"] ?: ""
            // Tries "seoIdentifier", then "playerSeoIdentifier", and ends at an empty string; the
            // image URL is built from whatever results, even when it is empty.
            val playerSeoId = teamLeader.stats["seoIdentifier"]
                ?: teamLeader.stats["playerSeoIdentifier"] ?: ""
            val playerImageUrl = genericTeamGameStatusUseCase.getPlayerImageUrl(playerSeoId)
            val primaryColor = team.competitor.primaryColor.toColor()
            val statName = genericTeamGameStatusUseCase.formatPlayerName(firstName, lastName, false)

            val competitorId = team.competitor.competitorId
            // Null when there is no current configuration or no league with this id; it is passed
            // into the identifier as is.
            val leagueAbbreviation = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)?.abbreviation

            TeamLeadersStatData.Player(
                playerImageUrl,
                primaryColor,
                value,
                statName,
                createPlayerAction(PlayerIdentifier(playerId, playerSeoId, competitorId, leagueAbbreviation), listener)
            )
        }
    }

    /**
     * When isHomeTeamSecond is true the left side is top, otherwise bottom; getRightTeam is the
     * exact mirror, so the two sides always get different teams.
     */
    private fun getLeftTeam(data: NextGenEventTeamLeadersResponse, leagueDatacrunchId: String) =
        if (genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDatacrunchId)) data.top else data.bottom

    private fun getRightTeam(data: NextGenEventTeamLeadersResponse, leagueDatacrunchId: String) =
        if (genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDatacrunchId)) data.bottom else data.top

    /**
     * Rows keep the order of config; a configuration is dropped when either side has no player
     * data.
     */
    override fun createStatsData(data: NextGenEventTeamLeadersResponse,
                                 config: List<TeamLeadersStatTypeConfiguration>,
                                 leagueDatacrunchId: String,
                                 widgetsListener: WidgetsListener) = config.mapNotNull { configuration ->
        val leftPlayer = createPlayerData(leagueDatacrunchId, getLeftTeam(data, leagueDatacrunchId), configuration, widgetsListener)
        if (leftPlayer == null) {
            null
        } else {
            // The right player is built only after the left one succeeds, so a failed left side
            // skips the second lookup.
            val rightPlayer = createPlayerData(leagueDatacrunchId, getRightTeam(data, leagueDatacrunchId), configuration, widgetsListener)
            if (rightPlayer == null) {
                null
            } else {
                TeamLeadersStatData(configuration.title, leftPlayer, rightPlayer)
            }
        }
    }
}
