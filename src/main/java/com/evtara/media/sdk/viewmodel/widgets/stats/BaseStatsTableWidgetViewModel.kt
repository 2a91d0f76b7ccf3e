/*
 * Base view model for statistics table widgets, with subclasses supplying the concrete table and
 * optional sort handling. Before any field of this class exists, the constructor decides whether
 * the widget is hidden from the data state and the resolved table configurations. It then builds a
 * call-to-action button and a section selector with one tab per resolved configuration. The
 * call-to-action button navigates to a page or a deep link through the widget listener. A click on
 * a section tab is reported to the internal listener as a tab change, and this view model does not
 * update itself. The initially selected section is fixed at construction.
 */
package com.evtara.media.sdk.viewmodel.widgets.stats

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StatsTableWidget
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.TabListViewModel
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.listButton
import com.evtara.media.sdk.viewmodel.components.mutable.MutableButtonListItemViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableTabListViewModel
import com.evtara.media.sdk.viewmodel.components.tabs
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Type parameter T is the widget's data type and U is the stats table widget configuration.
 */
@Instrumented
abstract class BaseStatsTableWidgetViewModel<T, U : StatsTableWidget>(
    override val type: WidgetViewModelType,
    private val params: WidgetParams<T, U>,
    statsTableWidgetUseCase: StatsTableWidgetUseCase<T>,
    private val statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>,
    private val internalListener: WidgetsInternalListener,
    currentSelectedSectionIndex: Int = 0
) : WidgetViewModelImpl<T, U>(
    params,
    shouldHideStatsTable(
        params.dataState,
        statsTableWidgetUseCase.isDataNullOrEmpty(value(params.dataState)),
        statisticsTableResolvedConfigurations
    )
), StatisticsViewModelListener, StatsTableWidgetViewModel {
    /**
     * Declared above the tabs builder, so it already holds the constructor value whenever the
     * section buttons read it during construction.
     */
    private val selectedSectionIndex = currentSelectedSectionIndex
    protected val data: T? = value(params.dataState)
    abstract override val statsTableViewModel: StatsTableViewModel

    private val callToActionButtonViewModel: ButtonViewModel = button {
        configureCallToActionButton(this)
    }
    override val callToActionButton: ButtonViewModel
        get() = callToActionButtonViewModel

    /**
     * Derived from the same callToActionEnabled flag that drives the button's hidden stream, so
     * the two always agree.
     */
    private val rawCallToActionHidden = !params.widgetItem.widget.callToActionEnabled
    override val rawCallToActionButtonHidden: Boolean
        get() = rawCallToActionHidden

    /**
     * With zero or one configuration the selector is hidden and section clicks are ignored. This
     * field must stay above the tabs builder, which reads it.
     */
    override val rawSectionSelectorHidden = statisticsTableResolvedConfigurations.size <= 1

    private val sectionSelectorViewModel: TabListViewModel = tabs {
        configureSectionSelector(it)
    }

    override val sectionSelector: TabListViewModel
        get() = sectionSelectorViewModel

    private fun configureCallToActionButton(button: MutableButtonViewModel) {
        val callToActionButtonTitle = params.widgetItem.widget.callToActionButtonTitle
        button.text = just(callToActionButtonTitle ?: i18N.get(KWordTranslation.SEE_ALL))
        button.imageResource = just(StateSelector(ZenvaZoImageResources.ARROW_RIGHT))
        button.imageAlignment = just(Alignment.RIGHT)
        button.action = just(ViewModelAction {
            navigateToCallToAction(it)
        })

        button.hidden = just(!params.widgetItem.widget.callToActionEnabled)
    }

    /**
     * A non-empty page wins over a deep link, and when both are null or empty the click does
     * nothing. The deep link path reads the abstract statsTableViewModel only when clicked, after
     * the subclass has initialized it.
     */
    private fun navigateToCallToAction(o: Any?) {
        val callToActionPage = params.widgetItem.widget.callToActionPage
        val callToActionDeeplink = params.widgetItem.widget.callToActionDeeplink
        if (!callToActionPage.isNullOrEmpty()) {
            params.widgetsListener.navigateToTab(callToActionPage)
        } else if (!callToActionDeeplink.isNullOrEmpty()) {
            params.widgetsListener.navigateToDeepLink(callToActionDeeplink, statsTableViewModel.data.title)
        }
    }

    private fun configureSectionSelector(tabs: MutableTabListViewModel) {
        tabs.hidden = just(rawSectionSelectorHidden)
        // Tab order matches the configuration list, and each index is captured for its button's
        // click handler.
        tabs.elements = just(
            statisticsTableResolvedConfigurations.mapIndexed { index, statisticsTableResolvedConfiguration ->
                listButton(
                    title = statisticsTableResolvedConfiguration.statisticsTableConfiguration.title
                ) { listButton -> configureSectionButton(index, statisticsTableResolvedConfiguration, listButton) }
            }
        )
    }

    private fun configureSectionButton(
        i: Int,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        listButton: MutableButtonListItemViewModel
    ) {

        // Only the tab at the construction-time index is marked selected. For example, with index
        // 1 and three configurations, only the second tab is selected.
        listButton.selected = just(selectedSectionIndex == i)
        listButton.text = just(statisticsTableResolvedConfiguration.statisticsTableConfiguration.title)
        listButton.action = just(ViewModelAction { onSectionButtonClicked(i, it) })
    }

    /**
     * The index is sent as a string keyed by the widget id. Nothing is sent unless the selector is
     * visible and the widget has tabs.
     */
    private fun onSectionButtonClicked(i: Int, o: Any?) {
        if (!rawSectionSelectorHidden) {
            if (params.widgetItem.widget.hasTabs) {
                internalListener.onSelectedTabChanged(params.widgetItem.id, i.toString())
            }
        }
    }

    override fun navigateToDeepLink(deepLink: String) {
        params.widgetsListener.navigateToDeepLink(deepLink, statsTableViewModel.data.title)
    }

    /**
     * The table index is dropped, and only the column data is forwarded to the subclass hook.
     */
    override fun setSortOptions(columnIndex: Int, columnIdToColumnIndex: Map<String, Int>, tableIndex: Int) {
        handleSortOptions(columnIndex, columnIdToColumnIndex)
    }

    /**
     * Empty by default, so sorting does nothing unless a subclass overrides this.
     */
    open fun handleSortOptions(columnIndex: Int, columnIdToColumnIndex: Map<String, Int>) {
    }

    companion object {
        const val COLUMN_WIDTH = 45

        // True when no data is available, or when some table has resolved columns and there is data or more than one section.
        private fun shouldHideStatsTable(
            dataState: DataState<*, Throwable>,
            isDataNullOrEmpty: Boolean,
            statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>
        ): Boolean {
            val hasResolvedColumns = statisticsTableResolvedConfigurations.any { it.resolvedColumns.isNotEmpty() }
            val hasMultipleSections = statisticsTableResolvedConfigurations.size > 1
            // Example: two configurations where one has resolved columns and the data is empty
            // give hasMultipleSections true, so the result is true. A single configuration with
            // empty columns and available data gives false.
            return when {
                noDataAvailable(dataState) -> true
                hasResolvedColumns && (!isDataNullOrEmpty || hasMultipleSections) -> true
                else -> false
            }
        }
    }
}
