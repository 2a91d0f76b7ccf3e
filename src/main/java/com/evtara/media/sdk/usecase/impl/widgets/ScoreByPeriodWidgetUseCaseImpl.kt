/*
 * Builds the view data for a score-by-period widget table with two rows, one per team, and a
 * column for each game period. createStatsTableViewData looks up the league in the current
 * configuration. It then builds the columns: two fixed team columns, one column per period, and
 * three summary columns for baseball leagues only. Next it builds the top and bottom rows, whose
 * cell maps use the same keys as the column ids. The result goes to StatsTableFactory as an
 * unsortable table without stripes. Which team sits on top depends on
 * GenericTeamGameStatusUseCase, and each period cell shows the value stored under the selected tab
 * key.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.factories.DeepLinkFactory
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.model.datacrunch.response.ScoreByPeriodResponse
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.ScoreByPeriodWidgetUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodWidgetViewModelListener
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.annotation.Single

/**
 * Registered with Koin as a single instance. All state lives in the injected collaborators.
 */
@Single
@Instrumented
internal class ScoreByPeriodWidgetUseCaseImpl(
    private val statsTableFactory: StatsTableFactory,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val brand: Brand,
    private val json: Json,
    private val i18n: I18N,
    private val configurationUseCase: ConfigurationUseCase,
    private val deepLinkFactory: DeepLinkFactory,
) : ScoreByPeriodWidgetUseCase {
    /**
     * A null response gives no columns, and a null selectedTab gives no rows, so the factory can
     * receive an empty table. An unknown league id leaves league null, which makes the table
     * non-baseball and passes an empty sport type.
     */
    override fun createStatsTableViewData(
        data: ScoreByPeriodResponse?,
        selectedTab: String?,
        leagueDatacrunchId: String,
        scoreByPeriodWidgetViewModelListener: ScoreByPeriodWidgetViewModelListener,
        columnWidth: Int,
        logoType: LogoType
    ): StatsTableViewData<StatsTableItemViewData> {
        val config = configurationUseCase.currentConfiguration
        val league = config?.getLeagueByDatacrunchId(leagueDatacrunchId)

        return statsTableFactory.createStatsTableViewDataWithoutConfig(
            columns = createColumns(data, league, columnWidth),
            statistics = selectedTab?.let {
                createStatistics(data, leagueDatacrunchId, it, league)
            } ?: emptyList(),
            darkerRowsEnabled = false,
            fillWidthColumnIndex = null,
            statisticsViewModelListener = scoreByPeriodWidgetViewModelListener,
            isSortable = false,
            sportType = league?.sportType.orEmpty(),
            logoType = logoType,
        )
    }

    private fun createColumns(
        data: ScoreByPeriodResponse?,
        league: TeamEntity.League?,
        columnWidth: Int
    ): List<StatisticsTableConfiguration.Column> = data?.let {
        // Cells are matched to columns by id, so the order here fixes the left-to-right layout:
        // team logo, team abbreviation, periods, then R/H/E.
        createFixedColumns() +
            createDynamicColumns(it, league, columnWidth) +
            createBaseballColumns(league, columnWidth)
    } ?: emptyList()

    private fun createFixedColumns(): List<StatisticsTableConfiguration.Column> {
        // One translated title serves as both the full and the short name of the logo column. The
        // abbreviation column next to it has no title.
        val firstColumnTitle = i18n[KWordTranslation.WIDGET_SCORE_BY_PERIOD_FIRST_COLUMN]
        val deeplinkTemplate = deepLinkFactory.createTeamDeepLinkTemplate()
        return listOf(
            StatisticsTableConfiguration.Column(
                id = "seoIdentifier",
                fullName = firstColumnTitle,
                shortName = firstColumnTitle,
                type = "Icon",
                sortable = true,
                width = 50,
                deeplink = deeplinkTemplate
            ),
            StatisticsTableConfiguration.Column(
                id = "shortName",
                fullName = "",
                shortName = "",
                type = "Text",
                alignment = "Left",
                sortable = true,
                width = 56,
                deeplink = deeplinkTemplate
            )
        )
    }

    private fun createDynamicColumns(
        response: ScoreByPeriodResponse,
        league: TeamEntity.League?,
        columnWidth: Int
    ): List<StatisticsTableConfiguration.Column> {
        // Period columns come only from the home team's periods. The away row's cells are looked
        // up by these same keys.
        val scoreByPeriods = response.home.getScoreByPeriod(json)
        // Entries are ordered by their period number before the index filter runs. For example,
        // with 10 baseball periods the sorted indexes 0 to 8 are kept and index 9 is dropped. A
        // non-baseball league keeps all 10.
        return scoreByPeriods.entries
            .sortedBy { it.value.period }
            .filterIndexed { index, _ -> shouldIncludePeriod(index, scoreByPeriods.size, league) }
            .map { (key, period) ->
                val periodTitle = period.localizedPeriodTitle.getTranslatedValue(brand)
                StatisticsTableConfiguration.Column(
                    id = key,
                    fullName = periodTitle,
                    shortName = periodTitle,
                    type = "Text",
                    width = columnWidth
                )
            }
    }

    /**
     * The ids R, H and E match the keys that createBaseballSummary writes, which links these
     * columns to their cells.
     */
    private fun createBaseballColumns(
        league: TeamEntity.League?,
        columnWidth: Int
    ) = if (isBaseball(league)) {
        val scoreTitle = i18n[KWordTranslation.WIDGET_SCORE_BY_PERIOD_BASEBALL_SCORE_COLUMN]
        val hitsTitle = i18n[KWordTranslation.WIDGET_SCORE_BY_PERIOD_BASEBALL_HITS_COLUMN]
        val errorsTitle = i18n[KWordTranslation.WIDGET_SCORE_BY_PERIOD_BASEBALL_ERRORS_COLUMN]
        listOf(
            StatisticsTableConfiguration.Column(
                id = "R",
                fullName = scoreTitle,
                shortName = scoreTitle,
                type = "Text",
                sortable = true,
                width = columnWidth
            ),
            StatisticsTableConfiguration.Column(
                id = "H",
                fullName = hitsTitle,
                shortName = hitsTitle,
                type = "Text",
                sortable = true,
                width = columnWidth
            ),
            StatisticsTableConfiguration.Column(
                id = "E",
                fullName = errorsTitle,
                shortName = errorsTitle,
                type = "Text",
                sortable = true,
                width = columnWidth
            )
        )
    } else emptyList()

    // For baseball, the last period is left out of the period columns.
    private fun shouldIncludePeriod(
        index: Int,
        size: Int,
        league: TeamEntity.League?
    ) = index < size - 1 || !isBaseball(league)

    /**
     * Both rows are built the same way: team info, then the selected-tab value for each period,
     * then the baseball summary. The top/bottom choice decides only which team fills each row.
     */
    private fun createStatistics(
        data: ScoreByPeriodResponse?,
        leagueDatacrunchId: String,
        selectedTab: String,
        league: TeamEntity.League?
    ) = data?.let { response ->
        listOf(
            Statistics(
                id = RANK_TOP,
                stats = getTopTeam(response, leagueDatacrunchId).let { team ->
                    createTeamInfo(team) + createTabValues(team, selectedTab) + createBaseballSummary(team, league)
                }
            ),
            Statistics(
                id = RANK_BOTTOM,
                stats = getBottomTeam(response, leagueDatacrunchId).let { team ->
                    createTeamInfo(team) + createTabValues(team, selectedTab) + createBaseballSummary(team, league)
                }
            )
        )
    } ?: emptyList()

    /**
     * When isHomeTeamSecond is true, the away team goes on top. Otherwise the home team does.
     */
    private fun getTopTeam(response: ScoreByPeriodResponse, leagueDatacrunchId: String) =
        if (genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDatacrunchId)) {
            response.away
        } else {
            response.home
        }

    /**
     * Mirrors getTopTeam, so the two rows always hold different teams and together cover both home
     * and away.
     */
    private fun getBottomTeam(response: ScoreByPeriodResponse, leagueDatacrunchId: String) =
        if (genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDatacrunchId)) {
            response.home
        } else {
            response.away
        }

    /**
     * A null league is never baseball.
     */
    private fun isBaseball(league: TeamEntity.League?) = league?.sportType == Sport.BASEBALL

    /**
     * Produces one cell per period key in the team's raw JSON. Each cell reads the selectedTab
     * field of that period's object. A missing field or a JSON null shows "-". A non-primitive
     * value makes jsonPrimitive throw.
     */
    private fun createTabValues(team: ScoreByPeriodResponse.Team, selectedTab: String) =
        team.scoreByPeriodJson.mapValues { (_, value) ->
            value[selectedTab]?.jsonPrimitive?.contentOrNull.orDefault("-")
        }

    private fun createBaseballSummary(
        team: ScoreByPeriodResponse.Team,
        league: TeamEntity.League?
    ) =
        if (isBaseball(league)) {
            // Takes the highest-numbered period, which is the one left out of the baseball period
            // columns, as the source of the R/H/E totals. With no periods this is null, and every
            // summary cell shows "-".
            val lastScorePeriod = team.getScoreByPeriod(json).maxByOrNull { it.value.period }?.value
            // Numeric hits and errors are turned into strings, and score is used as it is. "-"
            // stands in for any missing value.
            mapOf(
                "R" to lastScorePeriod?.score.orDefault("-"),
                "H" to lastScorePeriod?.hits?.toString().orDefault("-"),
                "E" to lastScorePeriod?.errors?.toString().orDefault("-")
            )
        } else {
            emptyMap()
        }

    /**
     * The keys match the ids of the two fixed columns. The first column reads seoIdentifier, and
     * the second reads the abbreviation translated for the current brand.
     */
    private fun createTeamInfo(team: ScoreByPeriodResponse.Team) = mapOf(
        "seoIdentifier" to team.competitor.seoIdentifier,
        "shortName" to team.competitor.localizedAbbreviation.getTranslatedValue(brand)
    )

    /**
     * Row ids that tell the two table rows apart.
     */
    companion object {
        private const val RANK_TOP = "topTeam"
        private const val RANK_BOTTOM = "bottomTeam"
    }
}
