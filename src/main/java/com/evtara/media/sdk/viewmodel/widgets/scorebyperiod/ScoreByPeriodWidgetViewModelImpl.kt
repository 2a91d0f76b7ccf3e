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
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Whether there is content depends on the sport's configured tabs, not on the response, so an
 * empty response with tabs still counts as content.
 */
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
     * Null when the state holds no loaded response; every reader below must accept null.
     */
    private val response: ScoreByPeriodResponse? = dataState.value()
    /**
     * A tab without a title gets an empty label. shouldHideContent is passed so the tabs hide
     * together with the table.
     */
    override val statSelector: WidgetTabsViewModel = widgetsViewModelFactory.createTabs(
        sportConfiguration.tabs.map { WidgetTabsViewModel.Tab(it.key, it.title ?: "") },
        selectedTab,
        widgetItem as WidgetItem<Widget>,
        internalListener,
        shouldHideContent
    )
    /**
     * Passing this makes the table send sort and deep link callbacks back to this widget. Column
     * widths come from the selected tab, so a null tab uses whatever the configuration gives for
     * null.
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
        // hidden is a stream, so the fixed flag is wrapped as a single value.
        hidden = shouldHideContent.just()
    }

    /**
     * The footer text comes only from the home side's extra info, translated for the brand.
     */
    private val translatedValue = response?.home?.extraInfo?.localizedFooterText?.getTranslatedValue(brand)
    /**
     * For example, a missing or empty translation gives an empty, hidden label, and a present
     * translation still hides when content is hidden.
     */
    override val footer: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = translatedValue.orEmpty(),
        rawHidden = translatedValue.isNullOrEmpty() || shouldHideContent
    )
    override val type: WidgetViewModelType = WidgetViewModelType.SCORE_BY_PERIOD

    companion object {
        private fun hasContent(sportConfiguration: ScoreByPeriodConfiguration.SportConfiguration, dataState: DataState<*, Throwable>): Boolean {
            // The content is visible if it's NoData OR if there are some tabs
            return sportConfiguration.tabs.isNotEmpty() || noDataAvailable(dataState)
        }
    }

    /**
     * selectedTab is compared too, so switching tabs counts as changed content even with identical
     * data.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        return other is ScoreByPeriodWidgetViewModelImpl &&
            params.logoType == other.params.logoType &&
            other.selectedTab == selectedTab &&
            this.dataState.haveTheSameData(other.dataState)
    }

    /**
     * Sort requests from the table are ignored, so the column order never changes.
     */
    override fun setSortOptions(
        columnIndex: Int,
        columnIdToColumnIndex: Map<String, Int>,
        tableIndex: Int,
    ) {
        // score by period table doesn't support sorting
    }

    /**
     * Deep links from table cells go to the shared widgets listener.
     */
    override fun navigateToDeepLink(deepLink: String) {
        widgetsListener.navigateToDeepLink(deepLink)
    }
}
