/*
 * Turns an optional at-bat response and the sport's at-bat configuration into the view data for
 * the at-bat widget. createAtBatData fetches the configuration once per call and hands each
 * section of it to a private builder: pitcher, batter, balls, strikes, outs, the on-deck batter
 * and the previous batter. Each builder returns a default or empty-label object when the response,
 * the field it reads or its configuration section is null, so the widget always gets a complete
 * AtBatData. Team and player images and names come from GenericTeamGameStatusUseCase, and
 * detail-card stats come from PlayerDetailsUseCase. The class keeps no mutable state between
 * calls.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.widgets.AtBatConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerStatsConfiguration
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.datacrunch.response.NextGenAtBatResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.AtBatWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.PlayerDetailsUseCase
import com.evtara.media.sdk.viewmodel.widgets.PlayerDetailsData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatData
import com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatGameDetailData
import com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatPlayerData
import com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatPlayerDetailsData
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import org.koin.core.annotation.Single

@Single
class AtBatWidgetUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val genericGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val brand: Brand,
    private val playerDetailsUseCase: PlayerDetailsUseCase
) : AtBatWidgetUseCase {
    companion object {
        /**
         * Goes between a stat label and its value so the pair is not split across lines when the
         * text wraps.
         */
        const val NON_BREAKING_SPACE = "\u00A0"
    }

    override fun createAtBatData(
        data: NextGenAtBatResponse?,
        sportType: Sport,
        listener: WidgetsListener,
        logoType: LogoType
    ): AtBatData {
        // The configuration is read again on every call, so a configuration change shows up on the
        // next build.
        val config: AtBatConfiguration.SportConfiguration = configurationUseCase.getAtBatWidgetConfiguration(sportType)
        return AtBatData(
            pitcherData = createPitcherData(data, config.pitcher, listener, logoType),
            batterData = createBatterData(data, config.batter, listener, logoType),
            versusText = config.versusText,
            ballsData = createBallsDetail(data, config.balls),
            strikesData = createStrikesDetail(data, config.strikes),
            outsData = createOutsDetail(data, config.outs),
            onDeckPlayerData = createOnDeckDetails(data, config.onDeckDetail, logoType),
            lastPitcherData = createLastBatterDetails(data, config.lastBatterDetail, logoType)
        )
    }

    private fun createLastBatterDetails(
        atBat: NextGenAtBatResponse?,
        configuration: AtBatConfiguration.SportConfiguration.ExtraGameDetailConfiguration?,
        logoType: LogoType
    ): AtBatPlayerDetailsData{

        // There are three outcomes. With no configuration the result is a bare
        // PlayerDetailsData(). With a configuration but no response or no previousBatter, only the
        // configured empty label is set. With both, the full details are built.
        val playerDetailsData = configuration?.let { config ->
            atBat?.let { response ->
                response.previousBatter?.let {
                    createPlayerDetails(config, findCompetitor(it, response), it, logoType)
                }
            } ?: PlayerDetailsData(
                emptyLabel = config.emptyText
            )
        } ?: PlayerDetailsData()
        return AtBatPlayerDetailsData(
            title = configuration?.title,
            playerDetailsData = playerDetailsData
        )

    }

    private fun createOnDeckDetails(
        atBat: NextGenAtBatResponse?,
        configuration: AtBatConfiguration.SportConfiguration.ExtraGameDetailConfiguration?,
        logoType: LogoType
    ): AtBatPlayerDetailsData{

        // This follows the same three-way fallback as createLastBatterDetails, but reads
        // nextBatter.
        val playerDetailsData = configuration?.let { config ->
            atBat?.let { response ->
                response.nextBatter?.let {
                    createPlayerDetails(config, findCompetitor(it, response), it, logoType)
                }
            } ?: PlayerDetailsData(
                emptyLabel = config.emptyText
            )
        } ?: PlayerDetailsData()
        return AtBatPlayerDetailsData(
            title = configuration?.title,
            playerDetailsData = playerDetailsData
        )

    }

    override fun isValid(sportType: Sport): Boolean = configurationUseCase.getAtBatWidgetConfiguration(sportType).isValid()

    private fun findCompetitor(player: NextGenAtBatResponse.PlayerWithStats, atBat: NextGenAtBatResponse): Competitor? {
        // Matches the player's competitorId against the top and bottom competitors. If neither
        // matches it returns null, and the logo and team action then get a null competitor. If
        // both share the id, top wins, because find stops at the first match.
        return listOf(atBat.top, atBat.bottom).find { it.competitorId == player.competitorId }
    }

    private fun createBatterData(
        atBat: NextGenAtBatResponse?,
        configuration: PlayerStatsConfiguration?,
        widgetsListener: WidgetsListener,
        logoType: LogoType
    ): AtBatPlayerData {
        // A missing response or a missing batter configuration yields an empty AtBatPlayerData
        // instead of null.
        return atBat?.let { response ->
            configuration?.let { config ->
                createPlayerData(config, response.batter, findCompetitor(response.batter, response), widgetsListener, logoType)
            }
        } ?: AtBatPlayerData()
    }

    /**
     * The name is rich text with the player's name in bold. The stats line shows at most four
     * configured stats. Team logo and action both use the competitor resolved by findCompetitor.
     */
    private fun createPlayerData(
        configuration: PlayerStatsConfiguration,
        playerWithStats: NextGenAtBatResponse.PlayerWithStats,
        competitor: Competitor?,
        widgetsListener: WidgetsListener,
        logoType: LogoType
    ) = AtBatPlayerData(
        title = configuration.title,
        name = createPlayerNameText(playerWithStats.toPlayer()),
        stats = createStatsText(playerWithStats.stats, configuration.stats),
        teamLogoUrl = genericGameStatusUseCase.getTeamImageUrl(competitor, logoType = logoType),
        playerImageUrl = genericGameStatusUseCase.getPlayerImageUrl(playerWithStats.toPlayer()),
        teamAction = createTeamAction(competitor, widgetsListener)
    )

    private fun createPitcherData(
        atBat: NextGenAtBatResponse?,
        configuration: PlayerStatsConfiguration?,
        widgetsListener: WidgetsListener,
        logoType: LogoType
    ): AtBatPlayerData {
        // This mirrors createBatterData but reads response.pitcher.
        return atBat?.let { response ->
            configuration?.let { config ->
                createPlayerData(config, response.pitcher, findCompetitor(response.pitcher, response), widgetsListener, logoType)
            }
        } ?: AtBatPlayerData()
    }

    /**
     * The configured empty label is kept even when a player is present. A null stats list in the
     * configuration is passed on as an empty list.
     */
    private fun createPlayerDetails(
        configuration: AtBatConfiguration.SportConfiguration.ExtraGameDetailConfiguration,
        competitor: Competitor?,
        playerWithStats: NextGenAtBatResponse.PlayerWithStats,
        logoType: LogoType
    ) = PlayerDetailsData(
        emptyLabel = configuration.emptyText,
        teamLogoUrl = genericGameStatusUseCase.getTeamImageUrl(competitor, logoType = logoType),
        playerImageUrl = genericGameStatusUseCase.getPlayerImageUrl(playerWithStats.toPlayer()),
        teamColor = competitor?.primaryColor.toColor(),
        playerName = genericGameStatusUseCase.formatPlayerName(playerWithStats.toPlayer()),
        playerHighlightedStat = playerDetailsUseCase.formattedStatForPlayer (playerWithStats.stats, configuration.highlightedStat),
        playerStats = playerDetailsUseCase.richTextStatsForPlayer(playerWithStats.stats, configuration.stats.orEmpty(), 4)
    )

    private fun createTeamAction(competitor: Competitor?, widgetsListener: WidgetsListener): ViewModelAction {
        // An action is produced only when a current configuration exists and it has a team for the
        // competitor's seoIdentifier. Otherwise ViewModelAction.none is returned.
        return configurationUseCase.currentConfiguration?.let { configuration ->
            configuration.getTeamByDatacrunchId(competitor?.seoIdentifier.orEmpty())
                ?.let { team ->
                    ViewModelAction { widgetsListener.navigateToTeamDetails(team) }
                }
        } ?: ViewModelAction.none
    }

    private fun createPlayerNameText(player: Player): RichText {
        val playerName = genericGameStatusUseCase.formatPlayerName(player)
        // The short position is appended after a space. The bold range below is found by locating
        // the formatted name inside this combined string.
        val playerWithPositionText = "$playerName ${player.localizedPositionShort.getTranslatedValue(brand)}"

        return RichText(
            text = playerWithPositionText,
            ranges = listOf(
                RichTextRange(
                    range = playerWithPositionText.rangeOf(playerName),
                    transform = StyleTransform(StyleTransform.Style.BOLD)
                )
            )
        )
    }

    private fun createStatsText(stats: Map<String, String>, playerStats: List<PlayerStatsConfiguration.PlayerStats>): RichText {
        // Each label becomes the title plus a colon and a non-breaking space. The values stay as
        // they are.
        val playerStatsPairs = selectStatPairs(stats, playerStats)
            .map { (key, value) -> "$key:$NON_BREAKING_SPACE" to value }

        val textToDisplay = playerStatsPairs
            .joinToString(separator = ", ", transform = ::formatStatPair)

        val richTextRanges = playerStatsPairs.map {
            val completeText = "${it.first}${it.second}"
            RichTextRange(
                range = IntRange(
                    start = textToDisplay.rangeOf(completeText).first + it.first.length,
                    endInclusive = textToDisplay.rangeOf(completeText).last
                ),
                transform = StyleTransform(StyleTransform.Style.BOLD)
            )
        }

        return RichText(
            text = textToDisplay,
            ranges = richTextRanges
        )
    }

    /**
     * This must build exactly the same string as completeText above. Otherwise rangeOf would not
     * find the pair in the joined text.
     */
    private fun formatStatPair(it: Pair<String, String>) = "${it.first}${it.second}"

    private fun selectStatPairs(
        stats: Map<String, String>,
        playerStats: List<PlayerStatsConfiguration.PlayerStats>
    ): List<Pair<String, String>> = playerStats.mapNotNull { stat ->
        stats[stat.valueKey]?.let {
            stat.title to it
        }
    }.take(4)

    private fun createBallsDetail(atBat: NextGenAtBatResponse?, configuration: AtBatConfiguration.SportConfiguration.GameDetailConfiguration?): AtBatGameDetailData {
        // The count is converted to Int for createCircles. A null count or configuration gives an
        // empty AtBatGameDetailData.
        return atBat?.balls?.let { count ->
            configuration?.let { config ->
                AtBatGameDetailData(
                    title = config.title,
                    colors = createCircles(count.toInt(), config)
                )
            }
        } ?: AtBatGameDetailData()
    }

    private fun createStrikesDetail(atBat: NextGenAtBatResponse?, configuration: AtBatConfiguration.SportConfiguration.GameDetailConfiguration?): AtBatGameDetailData {
        // This is the same as createBallsDetail, reading strikes.
        return atBat?.strikes?.let { count ->
            configuration?.let { config ->
                AtBatGameDetailData(
                    title = config.title,
                    colors = createCircles(count.toInt(), config)
                )
            }
        } ?: AtBatGameDetailData()
    }

    private fun createOutsDetail(atBat: NextGenAtBatResponse?, configuration: AtBatConfiguration.SportConfiguration.GameDetailConfiguration?): AtBatGameDetailData {
        // This is the same as createBallsDetail, reading outs.
        return atBat?.outs?.let { count ->
            configuration?.let { config ->
                AtBatGameDetailData(
                    title = config.title,
                    colors = createCircles(count.toInt(), config)
                )
            }
        } ?: AtBatGameDetailData()
    }

    private fun createCircles(data: Int, configuration: AtBatConfiguration.SportConfiguration.GameDetailConfiguration): List<Color> {
        val colors = mutableListOf<Color>()

        // Zero circles configured gives an empty list.
        for (i in 0 until configuration.numberOfCircles) {
            // Circle i is filled with the configured color when count mod (numberOfCircles + 1) is
            // greater than i, and is Color.none otherwise. With 3 circles and a count of 2, 2 % 4
            // = 2 fills circles 0 and 1 and leaves circle 2 empty. A count of 4 gives 4 % 4 = 0,
            // so all circles are empty. A negative count keeps a negative remainder in Kotlin and
            // also leaves all circles empty.
            colors.add(if (data % (configuration.numberOfCircles + 1) > i) configuration.color.toColor() else Color.none)
        }

        return colors
    }
}
