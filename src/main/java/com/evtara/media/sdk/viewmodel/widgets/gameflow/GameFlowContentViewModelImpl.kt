/*
 * Builds the game-flow widget content from one event scoring-chances response, deriving chart
 * series, axes, team tabs and a notable-play list through GameFlowChartWidgetUseCase. The chart
 * and the notable-play list share the selectedPlay publisher, which holds a play id: the chart is
 * handed it directly, and the list position is derived from it as an index. The init block needs
 * chartData to exist before it can choose a default play, so property declaration order matters.
 * Setting an index writes a play id back into selectedPlay, which then flows out to every
 * observer.
 */
package com.evtara.media.sdk.viewmodel.widgets.gameflow

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.navigation.page.widget.GameFlowChartWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.datacrunch.response.EventScoringChancesResponse
import com.evtara.media.sdk.usecase.widgets.GameFlowChartWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class GameFlowContentViewModelImpl(
    params: WidgetParams<EventScoringChancesResponse, GameFlowChartWidget>,
    cancellableManager: CancellableManager,
    leagueDatacrunchId: String,
    brand: Brand,
    private val selectedPlay: MutablePublisher<String>,
    selectedTab: String?,
    widgetsListener: WidgetsListener,
    internalListener: WidgetsInternalListener,
    useCase: GameFlowChartWidgetUseCase,
    widgetDataState: DataState<EventScoringChancesResponse, Throwable>,
    widgetShouldHideContent: Boolean,
    notablePlayFactory: NotablePlayViewModelFactory,
    onUserLocationPermissionRequested: Publisher<Boolean>,
    deviceWidth: Int,
    i18N: I18N,
) : MutableViewModel(),
    GameFlowContentViewModel {

    /**
     * May be null when the data state holds no value; every derived property below receives that
     * null or a null totalTime and minutes.
     */
    private val eventScoringChances: EventScoringChancesResponse? = widgetDataState.value()

    /**
     * Filtered by selectedTab, so the notable plays and chart points below cover only the chosen
     * team's chances.
     */
    private val scoringChances = useCase.getScoringChances(
        leagueDatacrunchId,
        eventScoringChances,
        selectedTab
    )

    private val notablePlayItems = useCase.scoringChancesToNotablePlays(
        scoringChances,
        params.logoType
    )

    private val chartData = useCase.scoringChancesToChartData(
        scoringChances,
        eventScoringChances?.totalTime,
        eventScoringChances?.minutes,
        true
    )

    private val unselectedChartData = useCase.getUnselectedChartData(
        eventScoringChances,
        scoringChances
    )

    private val timeAxisData = useCase.getAxisDataWithTime(
        eventScoringChances?.totalTime,
        eventScoringChances?.minutes,
        true
    )

    /**
     * Same call as the time axis with the last flag set to false, giving the second axis from the
     * same totalTime and minutes.
     */
    private val scoreAxisData = useCase.getAxisDataWithTime(
        eventScoringChances?.totalTime,
        eventScoringChances?.minutes,
        false
    )

    /**
     * Unchecked cast of the widget item to the base Widget type, which createTabs takes.
     */
    @Suppress("UNCHECKED_CAST")
    private val teamTabs: WidgetTabsViewModel = params.widgetsViewModelFactory.createTabs(
        tabs = useCase.getTabs(
            leagueDatacrunchId,
            eventScoringChances,
            brand,
            params.logoType
        ),
        selectedTab = selectedTab,
        widgetItem = params.widgetItem as WidgetItem<Widget>,
        listener = internalListener,
        forceHidden = widgetShouldHideContent
    )

    /**
     * Receives the same selectedPlay instance, so a selection made in the chart reaches the
     * notable-play index publisher below.
     */
    override val chart: GameFlowChartViewModel = GameFlowChartViewModelImpl(
        chartData,
        unselectedChartData,
        timeAxisData,
        scoreAxisData,
        selectedPlay
    )

    override val chartLegend: GameFlowChartLegendViewModel = GameFlowChartLegendViewModelImpl(i18N)

    override val teamSelector: WidgetTabsViewModel
        get() = teamTabs

    override val notablePlays: ListViewModel<NotablePlayViewModel> = notablePlayFactory.createNotablePlayListViewModel(
        notablePlayItems,
        cancellableManager,
        onUserLocationPermissionRequested,
        deviceWidth,
        widgetsListener
    )

    /**
     * Runs after every property above is initialised, so chartData is ready; with no chart points
     * the current selection is left as it is, null or stale.
     */
    init {
        // Fall back to the first point when nothing valid is selected
        if (selectedPlay.value == null || chartData.points.none { it.playId == selectedPlay.value }) {
            chartData.points.firstOrNull()?.run {
                selectedPlay.value = playId
            }
        }
    }

    /**
     * indexOfFirst yields -1 when the selected id is not in the list, and those values are
     * filtered out; for example, selected "p3" with ids [p1, p2, p3] emits 2, and repeats of 2 are
     * suppressed.
     */
    override val selectedNotablePlayIndex: Publisher<Int> = selectedPlay
        .safeCombine(notablePlays.elements)
        .map { (selected, items) ->
            items.indexOfFirst { it.playId == selected }
        }
        .filter { it >= 0 }
        .distinctUntilChanged()
        .shared()

    override fun setSelectedNotablePlayIndex(index: Int) {
        // The index is resolved against notablePlayItems; an out-of-range index stores null as the
        // selection.
        selectedPlay.value = notablePlayItems.getOrNull(index)?.playId
    }
}
