/*
 * Builds the racing standings widget's view model. During construction it picks the default sort
 * order, resolves which sort to apply, asks the use case for the selected tab's table data and
 * wraps it in a stats table. It also builds a footer button linking to the full standings. It acts
 * as the table's listener: it passes deep links to the widgets listener and turns a column tap
 * into new sort options, which it reports through the internal listener rather than applying
 * itself.
 */
package com.evtara.media.sdk.viewmodel.widgets.racingstanding

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.RacingStandingsWidget
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.RacingStandingsResponse
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.usecase.widgets.RacingStandingsWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.components.MutableRawValueButtonViewModel
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOrder
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModelImpl
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RacingStandingsWidgetViewModelImpl(
        private val params: WidgetParams<RacingStandingsResponse, RacingStandingsWidget>,
        sportType: Sport,
        racingStandingsWidgetUseCase: RacingStandingsWidgetUseCase,
        private val selectedTab: String? = RacingStandingsWidget.RacingStandingsWidgetType.DRIVER.customKey,
        private val sortOptions: StatsSortOptions,
        private val internalListener: WidgetsInternalListener,
        private val statsUseCase: StatsUseCase,
        emptyViewModelFactory: EmptyViewModelFactory
) : WidgetViewModelImpl<RacingStandingsResponse, RacingStandingsWidget>(
        params,
        hasContent(params.widgetItem.widget, params.dataState)
), RacingStandingsWidgetViewModel, RacingStandingsWidgetViewModelListener {
    override val type = WidgetViewModelType.RACING_STANDINGS
    override val footer: ButtonViewModel
    override val statsTable: StatsTableViewModel

    private val sortOrder: StatsSortOrder
    /**
     * Declared before the init block, so it is already set when the table data is built.
     */
    private val response = dataState.value()

    companion object {
        // The widget has content when it defines any tabs or no data is available.
        private fun hasContent(widget: RacingStandingsWidget, dataState: DataState<*, Throwable>): Boolean {
            return widget.tabs.isNotEmpty() || noDataAvailable(dataState)
        }
    }

    init {
        // Matches the widget's default sort order key ignoring case, and a missing or unknown key
        // falls back to DESCENDING. It must be set before resolveSortOptions runs below, because
        // that method reads it.
        sortOrder = StatsSortOrder.values().find { order ->
            order.customKey.equals(widgetItem.widget.defaultSortOrder ?: "", ignoreCase = true)
        } ?: StatsSortOrder.DESCENDING

        // NotSet is passed on as null, so resolveSortOptions falls back to the widget's default
        // sort column. This instance is the listener for table events.
        val tableData: StatsTableViewData<StatsTableItemViewData> = response.let {
            racingStandingsWidgetUseCase.createStatsTableViewData(
                it,
                sportType,
                this,
                findColumns(selectedTab),
                params.logoType,
                params.widgetItem.widget.maxNumberOfRows,
                resolveSortOptions(if (sortOptions != StatsSortOptions.NotSet) sortOptions else null),
                params.widgetItem.widget.defaultSort
            )
        }

        statsTable = StatsTableViewModelImpl(tableData, true, emptyViewModelFactory).apply {
            // The table hides together with the widget's content.
            hidden = shouldHideContent.just()
        }

        // The action navigates to the call-to-action page's tab when one is set and otherwise does
        // nothing. The button is hidden when the call to action is disabled.
        footer = MutableRawValueButtonViewModel(
                rawText = i18N[KWordTranslation.SEE_FULL_STANDINGS],
                rawAction = params.widgetItem.widget.callToActionPage?.let { page -> ViewModelAction { widgetsListener.navigateToTab(page) } }
                        ?: ViewModelAction.None,
                rawHidden = !params.widgetItem.widget.callToActionEnabled,
                rawImageResource = ZenvaZoImageResources.ARROW_RIGHT
        ).apply {
            imageAlignment = Alignment.RIGHT.just()
        }
    }

    private fun findColumns(selectedTab: String?): List<StatisticsTableConfiguration.Column> {
        // A null tab means the driver tab, and if no tab has the key the table gets no columns.
        return params.widgetItem.widget.tabs.find {
            it.type.customKey == (selectedTab ?: RacingStandingsWidget.RacingStandingsWidgetType.DRIVER.customKey)
        }?.columns ?: emptyList()
    }

    private fun resolveSortOptions(sortOptions: StatsSortOptions?): StatsSortOptions.Value? {
        return when {
            // An explicit sort is copied into a new value with the same index and order.
            sortOptions is StatsSortOptions.Value -> StatsSortOptions.Value(sortOptions.index, sortOptions.order)
            widgetItem.widget.defaultSort == null -> null
            else -> {
                // The default sort column is found by id among the selected tab's columns. For
                // example, columns with ids pos, name and points and a default sort of points give
                // Value(2, sortOrder). An unknown id gives no sort.
                val index = findColumns(selectedTab).indexOfFirst { column ->
                    column.id == widgetItem.widget.defaultSort
                }

                return if (index < 0) {
                    null
                } else StatsSortOptions.Value(
                        index,
                        sortOrder
                )
            }
        }
    }

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) {
            return true
        }

        if (other !is RacingStandingsWidgetViewModelImpl) {
            return false
        }

        if (params.logoType != other.params.logoType) {
            return false
        }

        // Two instances match only if logo type, selected tab, sort options and data all match.
        return other.selectedTab == selectedTab && other.sortOptions == sortOptions && dataState.haveTheSameData(other.dataState)
    }

    override fun navigateToDeepLink(deepLink: String) {
        widgetsListener.navigateToDeepLink(deepLink)
    }

    override fun setSortOptions(columnIndex: Int, columnIdToColumnIndex: Map<String, Int>, tableIndex: Int) {
        // Tapping the column already sorted asks the use case for its reversed order. For example,
        // if the table is sorted by column 3 and the user taps 3, the order is reversed, while
        // tapping column 1 uses the widget's default order. The fallback reads the property, since
        // the local is not yet in scope.
        val sortOrder = (sortOptions as? StatsSortOptions.Value)?.takeIf {
            columnIndex == it.index
        }?.let {
            statsUseCase.getReversedSortOrder(it)
        } ?: sortOrder

        // The new options go to the internal listener with the widget id, and this instance's
        // read-only sortOptions stays unchanged.
        internalListener.onSortOptionChanged(params.widgetItem.id, StatsSortOptions.Value(columnIndex, sortOrder))
    }
}
