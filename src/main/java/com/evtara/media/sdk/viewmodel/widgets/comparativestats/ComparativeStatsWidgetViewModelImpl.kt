package com.evtara.media.sdk.viewmodel.widgets.comparativestats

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
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Stat rows are built once in the constructor from the params and then fed both to the visibility
 * check and to statsList, so the two always agree.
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
     * Hidden whenever the base decided there is no content to show.
     */
    override val statsList = MutableRawValueListViewModel(statsElements, rawHidden = shouldHideContent)

    override val type get() = WidgetViewModelType.COMPARATIVE_STATS

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is ComparativeStatsWidgetViewModelImpl) return false

        // Logo type changes how the rows are built but does not live in dataState, so it must be
        // compared on its own.
        if (params.logoType != other.params.logoType) return false

        // Otherwise two widgets match when their data states hold the same data.
        return dataState.haveTheSameData(other.dataState)
    }

    companion object {

        // Builds nothing when there is no stat to feature
        private fun buildHeaderItems(
            statsData: ComparativeStatsData,
            comparativeStatsViewModelFactory: ComparativeStatsViewModelFactory,
            comparativeStatsWidgetUseCase: ComparativeStatsWidgetUseCase,
            listener: WidgetsListener
        ): List<ComparativeStatListItemViewModel> = statsData.stats.firstOrNull()?.let {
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
                // Expected goals falls back to no header when the stats cannot be turned into
                // expected goals data.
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
                // Team-ratio stats get two donut charts, and other stats get the single graph.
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
                // Regular style shows only the team header and features no stat.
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
            // This cast throws if the widget is not a ComparativeStatsWidget, so this view model
            // must only be created for that widget type.
            val statsType = (widgetItem.widget as ComparativeStatsWidget).statsType
            val data = dataState.value()
            return if (statsType != null && data != null) {
                val statsData = comparativeStatsWidgetUseCase.createStatsData(
                    data, leagueDatacrunchId, sportType, statsType, logoType
                )
                if (statsData.stats.isNotEmpty()) {
                    // The first numberOfStatsInHeader stats are dropped from the regular rows even
                    // when the header built nothing. For example, 5 stats with
                    // numberOfStatsInHeader 3 give the header items plus 2 regular rows.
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

        private fun shouldShowContent(
            statsElements: List<ComparativeStatListItemViewModel>,
            dataState: DataState<NextGenComparativeStatsResponse, Throwable>
        ): Boolean {
            // Content stays shown when the base reports no data available, so that state can
            // render. With data, it shows only if at least one row was built.
            return WidgetViewModelImpl.noDataAvailable(dataState) || statsElements.isNotEmpty()
        }
    }
}
