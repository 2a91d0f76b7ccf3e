/*
 * Builds the race leaders widget's view model from the widget's data state. A companion check
 * decides whether the widget has content before the superclass is built. The use case then turns
 * the response into row data and chart data, and the factory wraps these as a donut chart and as
 * list items placed after a header.
 */
package com.evtara.media.sdk.viewmodel.widgets.raceleaders

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.RaceLeadersWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.RaceLeadersResponse
import com.evtara.media.sdk.usecase.widgets.RaceLeadersWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented class RaceLeadersViewModelImpl(
    private val params: WidgetParams<RaceLeadersResponse, RaceLeadersWidget>,
    raceLeadersWidgetUseCase: RaceLeadersWidgetUseCase,
    raceLeadersViewModelFactory: RaceLeadersViewModelFactory,
    private val logoType: LogoType
) : WidgetViewModelImpl<RaceLeadersResponse, RaceLeadersWidget>(
    params,
    hasContent(params.dataState, raceLeadersWidgetUseCase)
), RaceLeadersViewModel {
    /**
     * Row data is built once from the current data state value and drives both the rows and
     * whether the list is hidden.
     */
    private val items = raceLeadersWidgetUseCase.createRaceLeadersItemsData(params.dataState.value(), logoType)
    override val type = WidgetViewModelType.RACE_LEADERS

    override val donutChart: RaceLeaderChartViewModel =
        raceLeadersViewModelFactory.createRaceLeadersChartViewModel(raceLeadersWidgetUseCase.createChartData(params.dataState.value()))

    /**
     * The header always comes first, and rows at odd indexes get the alternate flag, so the second
     * and fourth rows are marked. With no rows the list is hidden even though it still holds the
     * header.
     */
    override val leaders: ListViewModel<ListItemViewModel> = MutableRawValueListViewModel(
        listOf(RaceLeaderHeaderViewModelImpl(params.i18N)) + items.mapIndexed { index, raceLeaderItemData ->
            raceLeadersViewModelFactory.createRaceLeadersItemViewModel(
                raceLeaderItemData,
                index % 2 == 1
            )
        },
        rawHidden = items.isEmpty()
    )

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) {
            return true
        }

        if (other !is RaceLeadersViewModelImpl) {
            return false
        }

        if (params.logoType != other.params.logoType) {
            return false
        }

        // Both the params logo type and the constructor logo type must match, along with the data.
        return dataState.haveTheSameData(other.dataState) && logoType == other.logoType
    }

    companion object {
        /**
         * True when no data is available or the use case accepts the response cast to its nullable
         * type. It runs inside the superclass call, so it cannot use instance members.
         */
        private fun hasContent(dataState: DataState<*, Throwable>, usecase: RaceLeadersWidgetUseCase): Boolean {
            return noDataAvailable(dataState) || usecase.isContentValid(dataState.value() as RaceLeadersResponse?)
        }
    }
}
