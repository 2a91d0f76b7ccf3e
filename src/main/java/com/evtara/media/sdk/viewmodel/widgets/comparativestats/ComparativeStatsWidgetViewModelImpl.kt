/*
 * Builds the comparative stats widget from one response in two parallel forms: a list of row view
 * models (statsList) and a single compose state (content). Both are computed once, at
 * construction, from params.dataState, and each calls the use case's createStatsData on its own.
 * The rows are built first, as a default constructor argument, so that shouldShowContent can judge
 * them before the superclass constructor runs. In both forms the header style picks what comes
 * first, and every stat after the first numberOfStatsInHeader becomes a regular row.
 * haveTheSameContent lets list diffing keep an instance whose logo type and data match.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.extensions.formatRatioAsPercentage
import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ComparativeStatsWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.widgets.ComparativeStatsConfiguration.HeaderStyle
import com.evtara.media.sdk.model.nextgensports.response.NextGenComparativeStatsResponse
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.toIntColor
import com.dralanor.pilot.components.PilotRemoteImage
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * statsElements defaults to buildStatsItems so that one list feeds both the superclass visibility
 * flag and statsList; a caller passing its own list skips that build, and the content flow still
 * computes its stats independently.
 */
@Instrumented
internal class ComparativeStatsWidgetViewModelImpl(
    private val params: WidgetParams<NextGenComparativeStatsResponse, ComparativeStatsWidget>,
    sportType: Sport,
    leagueDatacrunchId: String,
    comparativeStatsWidgetUseCase: ComparativeStatsWidgetUseCase,
    comparativeStatsViewModelFactory: ComparativeStatsViewModelFactory,
    listener: WidgetsListener,
    statsElements: List<ComparativeStatListItemViewModel> = buildStatsItems(
        params.dataState,
        params.widgetItem,
        comparativeStatsWidgetUseCase,
        leagueDatacrunchId,
        sportType,
        comparativeStatsViewModelFactory,
        listener,
        params.logoType
    )
) : WidgetViewModelImpl<NextGenComparativeStatsResponse, ComparativeStatsWidget>(
    params, shouldShowContent(statsElements, params.dataState)
),
    ComparativeStatsWidgetViewModel {

    /**
     * Wraps the rows fixed at construction; its visibility follows the base class's
     * shouldHideContent, not whether the list is empty.
     */
    override val statsList = MutableRawValueListViewModel(statsElements, rawHidden = shouldHideContent)

    /**
     * The widget as the compose view draws it: loading and error follow the widget's state; with
     * data, the two teams, the header of the configured style and the rows below it, as the list
     * above shows them.
     */
    override val content: StateFlow<ComparativeStatsContent> = MutableStateFlow(
        when (state) {
            // With no value in dataState the argument is null, and createDataContent turns that
            // into placeholder loading content.
            State.DATA -> createDataContent(
                widgetItem.widget.statsType.let { statsType ->
                    dataState.value()?.let {
                        // Recomputes the stats data rather than reusing the rows, so both forms
                        // get the same data only if this call gives the same result as the one in
                        // buildStatsItems.
                        comparativeStatsWidgetUseCase.createStatsData(it, leagueDatacrunchId, sportType, statsType, params.logoType)
                    }
                },
                comparativeStatsWidgetUseCase,
            )
            State.LOADING -> ComparativeStatsContent.Loading()
            // Both ERROR and INVALID show the error content, and its retry action goes through the
            // base class's retryablePublisher.
            State.ERROR, State.INVALID -> ComparativeStatsContent.Error(
                ErrorContentFactory(i18N).build(retryAction = { retryablePublisher.retry() })
            )
        }
    )

    override val type get() = WidgetViewModelType.COMPARATIVE_STATS

    /**
     * Same content means the same instance, or the same class with an equal logo type and the same
     * data. The logo type is checked on its own because createStatsData receives it, so identical
     * data with a different logo type can produce different rows.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is ComparativeStatsWidgetViewModelImpl) return false

        if (params.logoType != other.params.logoType) return false

        return dataState.haveTheSameData(other.dataState)
    }

    companion object {

        /**
         * Without stats there is nothing to draw yet: the loading placeholders stay. The header takes
         * the first stats, as many as the style shows (see buildHeaderItems); the expected goals
         * header has no content form, the teams' logos stand in its place.
         */
        private fun createDataContent(
            statsData: ComparativeStatsData?,
            comparativeStatsWidgetUseCase: ComparativeStatsWidgetUseCase,
        ): ComparativeStatsContent {
            if (statsData == null || statsData.stats.isEmpty()) return ComparativeStatsContent.Loading(placeholder = true)
            // The colors are resolved once and shared by the team info and every donut chart built
            // below.
            val firstColor = statsData.firstTeamInfo.resolveColor().toIntColor()
            val secondColor = statsData.secondTeamInfo.resolveColor().toIntColor()
            // Missing team names and short names become empty strings rather than null.
            val teamInfo = ComparativeStatsContent.TeamInfo(
                firstTeamLogo = PilotRemoteImage(statsData.firstTeamInfo.logoUrl, ZenvaZoImageResources.TEAM_PLACEHOLDER),
                secondTeamLogo = PilotRemoteImage(statsData.secondTeamInfo.logoUrl, ZenvaZoImageResources.TEAM_PLACEHOLDER),
                firstTeamColor = firstColor,
                secondTeamColor = secondColor,
                firstTeamName = statsData.firstTeamInfo.teamName.orEmpty(),
                secondTeamName = statsData.secondTeamInfo.teamName.orEmpty(),
                firstTeamShortName = statsData.firstTeamInfo.shortName.orEmpty(),
                secondTeamShortName = statsData.secondTeamInfo.shortName.orEmpty(),
            )
            // Converts one stat into a content row; the header styles and the trailing rows both
            // use it.
            fun regular(stat: ComparativeStatsData.ComparativeStatsItemData) = ComparativeStatsContent.RegularStat(
                stat.title, stat.firstTeamLabel, stat.secondTeamLabel, stat.ratio, stat.firstTeamRatio, stat.secondTeamRatio,
            )
            // Both second labels show the same unit, and the single chart carries both team
            // colors.
            fun singleDonut(stat: ComparativeStatsData.ComparativeStatsItemData) = ComparativeStatsContent.Header.SingleDonut(
                title = stat.title,
                leftFirstLabel = stat.firstTeamLabel,
                rightFirstLabel = stat.secondTeamLabel,
                leftSecondLabel = stat.unit,
                rightSecondLabel = stat.unit,
                donutChart = ComparativeStatsContent.DonutChartData(firstColor, secondColor, stat.ratio, stat.firstTeamRatio, stat.secondTeamRatio),
            )
            // The check at the top of this function guarantees stats is not empty here, so first()
            // cannot throw.
            val first = statsData.stats.first()
            val header = when (statsData.headerStyle) {
                HeaderStyle.SINGLE_GRAPH -> singleDonut(first)
                // Each team's own ratio gets its donut, against the whole.
                HeaderStyle.DOUBLE_GRAPH -> if (first.isTeamRatio) {
                    // Each donut has no second color and fills the rest of the circle. For
                    // example, firstTeamRatio 0.6 gives the slices 0.6 and 0.4.
                    ComparativeStatsContent.Header.DualDonut(
                        title = first.title,
                        leftDonutChart = ComparativeStatsContent.DonutChartData(firstColor, null, first.firstTeamRatio, first.firstTeamRatio, 1f - first.firstTeamRatio),
                        rightDonutChart = ComparativeStatsContent.DonutChartData(secondColor, null, first.secondTeamRatio, first.secondTeamRatio, 1f - first.secondTeamRatio),
                        leftPercentageLabel = first.firstTeamRatio.formatRatioAsPercentage(),
                        rightPercentageLabel = first.secondTeamRatio.formatRatioAsPercentage(),
                        leftValueLabel = first.firstTeamLabel,
                        rightValueLabel = first.secondTeamLabel,
                    )
                } else {
                    // A stat that is not a team ratio falls back to the single donut, as the
                    // DOUBLE_GRAPH branch of buildHeaderItems falls back to the plain featured
                    // item.
                    singleDonut(first)
                }
                // Too few stats for the three bars leave the teams' logos alone, as the list shows no header then.
                HeaderStyle.TRIPLE_VERTICAL -> if (statsData.stats.size >= statsData.numberOfStatsInHeader) {
                    // With numberOfStatsInHeader 3, five stats give showTeamHeaderBelow true and
                    // exactly three give false. This matches the condition buildHeaderItems uses
                    // for the team header item.
                    ComparativeStatsContent.Header.TripleVertical(
                        stats = comparativeStatsWidgetUseCase.normalizeData(statsData, statsData.numberOfStatsInHeader).stats.map(::regular),
                        showTeamHeaderBelow = statsData.stats.size > statsData.numberOfStatsInHeader,
                    )
                } else {
                    ComparativeStatsContent.Header.TeamLogos()
                }
                HeaderStyle.REGULAR, HeaderStyle.EXPECTED_GOALS -> ComparativeStatsContent.Header.TeamLogos()
            }
            // The drop count is the same for every style. With numberOfStatsInHeader 3 and only
            // two stats, TRIPLE_VERTICAL drops everything, leaving just the logos header and no
            // rows.
            return ComparativeStatsContent.Data(teamInfo, header, statsData.stats.drop(statsData.numberOfStatsInHeader).map(::regular))
        }

        // Builds nothing when there is no stat to feature
        private fun buildHeaderItems(
            statsData: ComparativeStatsData,
            comparativeStatsViewModelFactory: ComparativeStatsViewModelFactory,
            comparativeStatsWidgetUseCase: ComparativeStatsWidgetUseCase,
            listener: WidgetsListener
        ): List<ComparativeStatListItemViewModel> = statsData.stats.firstOrNull()?.let {
            // The first stat is the featured one; only TRIPLE_VERTICAL and EXPECTED_GOALS read
            // further into the data.
            when (statsData.headerStyle) {
                HeaderStyle.SINGLE_GRAPH ->
                    listOf(
                        comparativeStatsViewModelFactory.createFeaturedListItemViewModel(
                            statsData,
                            it
                        )
                    )
                HeaderStyle.TRIPLE_VERTICAL ->
                    if (statsData.stats.size >= statsData.numberOfStatsInHeader) {
                        // listOfNotNull leaves out the team header when no regular rows follow the
                        // three normalized stats.
                        listOfNotNull(
                            comparativeStatsViewModelFactory.createFeaturedTripleVerticalListItemViewModel(
                                comparativeStatsWidgetUseCase.normalizeData(
                                    statsData,
                                    statsData.numberOfStatsInHeader
                                )
                            ),
                            if (statsData.stats.size > statsData.numberOfStatsInHeader) {
                                comparativeStatsViewModelFactory.createTeamHeaderListItemViewModel(statsData)
                            } else {
                                null
                            }
                        )
                    } else {
                        emptyList()
                    }
                // Data that cannot become expected goals gets no header at all, but the regular
                // rows after the header count are still built.
                HeaderStyle.EXPECTED_GOALS ->
                    if (statsData.canTransformToExpectedGoals()) {
                        listOf(
                            comparativeStatsViewModelFactory.createFeaturedExpectedGoalsListItemViewModel(
                                comparativeStatsWidgetUseCase.createExpectedGoalsData(statsData),
                                listener
                            )
                        )
                    } else {
                        emptyList()
                    }
                // The dual item shows each team's ratio against the whole, so it is used only for
                // team-ratio stats.
                HeaderStyle.DOUBLE_GRAPH ->
                    if (it.isTeamRatio) {
                        listOf(
                            comparativeStatsViewModelFactory.createFeaturedDualListItemViewModel(
                                statsData,
                                it
                            )
                        )
                    } else {
                        listOf(
                            comparativeStatsViewModelFactory.createFeaturedListItemViewModel(
                                statsData,
                                it
                            )
                        )
                    }
                // REGULAR shows no featured stat, only the team header above the rows.
                HeaderStyle.REGULAR ->
                    listOf(
                        comparativeStatsViewModelFactory.createTeamHeaderListItemViewModel(statsData)
                    )
            }
        }.orEmpty()

        private fun buildStatsItems(
            dataState: DataState<NextGenComparativeStatsResponse, Throwable>,
            widgetItem: WidgetItem<ComparativeStatsWidget>,
            comparativeStatsWidgetUseCase: ComparativeStatsWidgetUseCase,
            leagueDatacrunchId: String,
            sportType: Sport,
            comparativeStatsViewModelFactory: ComparativeStatsViewModelFactory,
            listener: WidgetsListener,
            logoType: LogoType
        ): List<ComparativeStatListItemViewModel> {
            val statsType = widgetItem.widget.statsType
            val data = dataState.value()
            // Both a configured stats type and a loaded value are needed; otherwise there are no
            // rows.
            return if (statsType != null && data != null) {
                val statsData = comparativeStatsWidgetUseCase.createStatsData(
                    data, leagueDatacrunchId, sportType, statsType, logoType
                )
                // Empty stats give no rows and no header, and shouldShowContent then decides from
                // the data state alone.
                if (statsData.stats.isNotEmpty()) {
                    // Header items come first, followed by the stats beyond the header count, in
                    // their original order.
                    buildHeaderItems(
                        statsData,
                        comparativeStatsViewModelFactory,
                        comparativeStatsWidgetUseCase,
                        listener
                    ) +
                            statsData.stats.drop(statsData.numberOfStatsInHeader).map {
                                comparativeStatsViewModelFactory.createRegularListItemViewModel(
                                    statsData,
                                    it
                                )
                            }
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }
        }

        /**
         * The widget is shown when the base class reports that no data is available, so that
         * loading and error can render, or when at least one row was built. Data that yields no
         * rows therefore hides it.
         */
        private fun shouldShowContent(
            statsElements: List<ComparativeStatListItemViewModel>,
            dataState: DataState<NextGenComparativeStatsResponse, Throwable>
        ): Boolean {
            return WidgetViewModelImpl.noDataAvailable(dataState) || statsElements.isNotEmpty()
        }
    }
}
