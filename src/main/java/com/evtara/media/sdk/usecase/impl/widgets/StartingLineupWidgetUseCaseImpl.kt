/*
 * Builds the player-details data for one team's starter in a starting-lineup widget. It reads the
 * widget configuration for the sport, takes the starter's player and stats from the optional
 * competitor lineup, and hands image URLs and name formatting to the game-status use case and all
 * stat formatting to the player-details use case. When the lineup is null, the image URLs and the
 * name are null, the colour is Color.none, and the stats are formatted from an empty map.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenStartingLineupResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.PlayerDetailsUseCase
import com.evtara.media.sdk.usecase.widgets.StartingLineupWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.PlayerDetailsData
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class StartingLineupWidgetUseCaseImpl(private val genericGameStatusUseCase: GenericTeamGameStatusUseCase,
                                      private val configurationUseCase: ConfigurationUseCase,
                                      private val playerDetailsUseCase: PlayerDetailsUseCase) : StartingLineupWidgetUseCase {
    /**
     * leagueDatacrunchId is not read here; the configuration is chosen by sportType alone.
     */
    override fun createPlayerDetailsData(leagueDatacrunchId: String, competitorLineup: NextGenStartingLineupResponse.CompetitorLineup?, sportType: Sport, logoType: LogoType): PlayerDetailsData {
        val configuration = configurationUseCase.getStartingLineupWidgetConfiguration(sportType)
        val player = competitorLineup?.starter?.player
        // Defaulting to an empty map means the stat formatters below always get a map, even when
        // the starter or its stats are missing.
        val stats = competitorLineup?.starter?.stats ?: mapOf()
        // Falls back to the combined stat when there is no single highlighted stat or it can't be formatted
        val highlightedStat = configuration.highlightedStat?.let { playerDetailsUseCase.formattedStatForPlayer(stats, it) }
                ?: configuration.combinedHighlightedStats?.let { playerDetailsUseCase.formattedCombinedStatForPlayer(stats, it) }
        // The arguments are positional, so their order must match PlayerDetailsData's constructor:
        // empty text, team logo, player image, colour, name, highlighted stat, then rich-text
        // stats limited to four.
        return PlayerDetailsData(configuration.emptyText,
                competitorLineup?.let { genericGameStatusUseCase.getTeamImageUrl(it.seoIdentifier, logoType) },
                player?.let { genericGameStatusUseCase.getPlayerImageUrl(it) },
                competitorLineup?.primaryColor?.toColor() ?: Color.none,
                player?.let { genericGameStatusUseCase.formatPlayerName(it) }, highlightedStat,
                playerDetailsUseCase.richTextStatsForPlayer(stats = stats, playerStatsConfigurations = configuration.stats, maxNumberOfStats = 4))
    }

    companion object
}
