/*
 * Shows a score-by-period table for one sport. The constructor fetches the sport's tab
 * configuration and uses its tabs, or a no-data state, to decide visibility. It then builds the
 * tab selector, a stats table filled by the use case for the selected tab, and a localized footer.
 * From these, createContent derives the compose content once, according to the base class state:
 * for data it splits the table's rows into a header and clickable team rows, with trailing total
 * columns in bold. Property initializers run in declaration order, so content must stay below
 * statsTable and translatedValue, which it reads.
 */
package com.evtara.media.sdk.viewmodel.widgets.scorebyperiod

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ScoreByPeriodWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.widgets.ScoreByPeriodConfiguration
import com.evtara.media.sdk.model.datacrunch.response.ScoreByPeriodResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.ScoreByPeriodWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableRemoteImageViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Instrumented
class ScoreByPeriodWidgetViewModelImpl(
    private val params: WidgetParams<ScoreByPeriodResponse, ScoreByPeriodWidget>,
    configurationUseCase: ConfigurationUseCase,
    brand: Brand,
    sportType: Sport,
    leagueDatacrunchId: String,
    private val selectedTab: String?,
    scoreByPeriodWidgetUseCase: ScoreByPeriodWidgetUseCase,
    emptyViewModelFactory: EmptyViewModelFactory,
    internalListener: WidgetsInternalListener,
    sportConfiguration: ScoreByPeriodConfiguration.SportConfiguration =
        configurationUseCase.getScoreByPeriodSportConfiguration(sportType)
) : WidgetViewModelImpl<ScoreByPeriodResponse, ScoreByPeriodWidget>(params, hasContent(sportConfiguration, params.dataState)),
    ScoreByPeriodWidgetViewModel,
    ScoreByPeriodWidgetViewModelListener {

    /**
     * This may be null; the use case and the footer chain receive it as is.
     */
    private val response: ScoreByPeriodResponse? = dataState.value()
    /**
     * A tab with no title gets an empty label, and the selector is hidden together with the rest
     * of the content.
     */
    override val statSelector: WidgetTabsViewModel = widgetsViewModelFactory.createTabs(
        sportConfiguration.tabs.map { WidgetTabsViewModel.Tab(it.key, it.title ?: "") },
        selectedTab,
        widgetItem as WidgetItem<Widget>,
        internalListener,
        shouldHideContent
    )
    /**
     * Column widths come from the sport configuration for the selected tab, which may be null.
     */
    override val statsTable: StatsTableViewModel = StatsTableViewModelImpl(
        scoreByPeriodWidgetUseCase.createStatsTableViewData(
            response,
            selectedTab,
            leagueDatacrunchId,
            this,
            sportConfiguration.getColumnWidthForTab(selectedTab),
            params.logoType
        ),
        false,
        emptyViewModelFactory
    ).apply {
        // Wraps the hide flag in a stream so the table hides with the rest of the widget.
        hidden = shouldHideContent.just()
    }

    /**
     * The text comes from the home team's extra info only; a missing link anywhere in the chain
     * gives null.
     */
    private val translatedValue = response?.home?.extraInfo?.localizedFooterText?.getTranslatedValue(brand)
    override val footer: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = translatedValue.orEmpty(),
        rawHidden = translatedValue.isNullOrEmpty() || shouldHideContent
    )
    /**
     * The widget as the compose view draws it: loading and error follow the widget's state; with
     * data, the table above (its header row, then a row a team) under the sport's tabs.
     */
    override val content: StateFlow<ScoreByPeriodContent> = MutableStateFlow(createContent(sportConfiguration, internalListener))

    override val type: WidgetViewModelType = WidgetViewModelType.SCORE_BY_PERIOD

    private fun createContent(
        sportConfiguration: ScoreByPeriodConfiguration.SportConfiguration,
        internalListener: WidgetsInternalListener,
    ): ScoreByPeriodContent = when (state) {
        State.DATA -> {
            // The columns decide how many trailing totals there are, and the rows supply the cell
            // texts.
            val columns = statsTable.data.statisticsTableResolvedConfiguration.resolvedColumns
            // The baseball totals (runs, hits, errors) close the row, after the periods.
            val trailingColumnCount = columns.count { it.id in BASEBALL_TOTAL_COLUMN_IDS }
            val rows = statsTable.data.data
            // Drops the logo and name cells and makes the trailing totals bold. For a baseball row
            // of 14 cells (2 fixed, 9 innings, 3 totals) there are 12 labels and the threshold is
            // 14 - 2 - 3 = 9, so indices 9 to 11 are bold. With no totals, the threshold equals
            // the label count and nothing is bold.
            fun labels(row: List<StatsTableItemViewData>) =
                row.drop(FIXED_COLUMN_COUNT).mapIndexed { index, item ->
                    ScoreByPeriodContent.PeriodLabel(item.text.orEmpty(), shouldBold = index >= row.size - FIXED_COLUMN_COUNT - trailingColumnCount)
                }
            ScoreByPeriodContent.Data(
                tabs = sportConfiguration.tabs.map { tab ->
                    val title = tab.title.orEmpty()
                    // A tab is selected when its key equals selectedTab. Tapping one reports the
                    // widget id and tab key to the internal listener instead of changing any state
                    // here.
                    ScoreByPeriodContent.Tab(
                        key = tab.key,
                        title = title,
                        accessibility = PilotAccessibilityInfo(title),
                        isSelected = tab.key == selectedTab,
                        onSelected = { internalListener.onSelectedTabChanged(widgetItem.id, tab.key) },
                    )
                },
                headerRow = ScoreByPeriodContent.HeaderRow(
                    teamLabel = rows.firstOrNull()?.firstOrNull()?.text.orEmpty(),
                    periodLabels = rows.firstOrNull()?.let(::labels).orEmpty(),
                    trailingColumnCount = trailingColumnCount,
                ),
                teamRows = rows.drop(1).map { row ->
                    PilotButton(
                        content = MutableStateFlow(
                            ScoreByPeriodContent.TeamRowContent(
                                logo = (row.firstOrNull()?.image as? StatsTableRemoteImageViewData)?.let {
                                    // Only a remote image in the first cell becomes a logo, shown
                                    // with the team placeholder; otherwise the logo is null.
                                    // Tapping the row runs the action of the second cell.
                                    PilotRemoteImage(it.imageUrl, ZenvaZoImageResources.TEAM_PLACEHOLDER)
                                },
                                teamName = row.getOrNull(1)?.text.orEmpty(),
                                periodScores = labels(row),
                                trailingColumnCount = trailingColumnCount,
                            )
                        ),
                        action = { row.getOrNull(1)?.action?.execute() },
                    )
                },
                footer = translatedValue?.takeIf { it.isNotEmpty() },
                selectedTabColor = null,
            )
        }
        // The loading and error states ignore the table built above.
        State.LOADING -> ScoreByPeriodContent.Loading()
        // INVALID shares the error content, and retry calls the base class's retryable publisher.
        State.ERROR, State.INVALID -> ScoreByPeriodContent.Error(
            ErrorContentFactory(i18N).build(retryAction = { retryablePublisher.retry() })
        )
    }

    companion object {
        /** The team's logo and name, before the periods. */
        private const val FIXED_COLUMN_COUNT = 2
        /**
         * These are matched against each resolved column's id, so a sport whose columns use none
         * of these ids gets zero trailing columns.
         */
        private val BASEBALL_TOTAL_COLUMN_IDS = setOf("R", "H", "E")

        /**
         * The widget is visible with at least one configured tab or in the no-data case, so a
         * sport without tabs hides it unless noDataAvailable holds.
         */
        private fun hasContent(sportConfiguration: ScoreByPeriodConfiguration.SportConfiguration, dataState: DataState<*, Throwable>): Boolean {
            // The content is visible if it's NoData OR if there are some tabs
            return sportConfiguration.tabs.isNotEmpty() || noDataAvailable(dataState)
        }
    }

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        // Unlike in the schedule widget, the selected tab also counts here, so switching tabs
        // produces different content.
        return other is ScoreByPeriodWidgetViewModelImpl &&
            params.logoType == other.params.logoType &&
            other.selectedTab == selectedTab &&
            this.dataState.haveTheSameData(other.dataState)
    }

    override fun setSortOptions(
        columnIndex: Int,
        columnIdToColumnIndex: Map<String, Int>,
        tableIndex: Int,
    ) {
        // score by period table doesn't support sorting
    }

    /**
     * Hands table deep links to the widgets listener held by the base class.
     */
    override fun navigateToDeepLink(deepLink: String) {
        widgetsListener.navigateToDeepLink(deepLink)
    }
}
