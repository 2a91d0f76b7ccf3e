/*
 * Builds the shots-chart widget's content from one read of the event plays data. At construction
 * it asks the use case for the filtered plays, chart data, notable-play rows, per-play-type
 * counts, tabs and picker items. It then wires these into child view models. Picker changes are
 * not applied here: they are reported to the internal listener as a merged selection map keyed by
 * "Periods", "PlayType" or "Players". The selected play lives in the shared selectedPlay
 * publisher, which the chart reads, setSelectedNotablePlayIndex writes, and
 * selectedNotablePlayIndex maps to a row position. Properties and the init block run in
 * declaration order, so the init block sees plays, chart and notablePlays already built.
 */
package com.evtara.media.sdk.viewmodel.widgets.shotschart

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ShotsChartWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlaysModel
import com.evtara.media.sdk.usecase.widgets.ShotsChartCountByPlayTypeData
import com.evtara.media.sdk.usecase.widgets.ShotsChartData
import com.evtara.media.sdk.usecase.widgets.ShotsChartWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.PickerItemViewDataViewModel
import com.evtara.media.sdk.viewmodel.components.SportsPickerViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableSportsPickerViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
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
class ShotsChartContentViewModelImpl(
    private val params: WidgetParams<EventLocationPlaysModel, ShotsChartWidget>,
    configuration: Configuration,
    notablePlayFactory: NotablePlayViewModelFactory,
    onUserLocationPermissionRequested: Publisher<Boolean>,
    cancellableManager: CancellableManager,
    leagueDatacrunchId: String,
    brand: Brand,
    private val selectedPlay: MutablePublisher<String>,
    selectedTab: String?,
    private val selectedPickerItems: Map<String, String>?,
    private val internalListener: WidgetsInternalListener,
    useCase: ShotsChartWidgetUseCase,
    listener: WidgetsListener,
    widgetDataState: DataState<EventLocationPlaysModel, Throwable>,
    widgetShouldHideContent: Boolean
) : MutableViewModel(), ShotsChartContentViewModel {

    /**
     * The value is read once, so later changes to widgetDataState are not seen by this instance.
     */
    private val playsModel = widgetDataState.value()
    /**
     * A null picker map is passed as an empty map, so no picker filter is applied on first
     * display.
     */
    private val plays = useCase.getPlays(leagueDatacrunchId, playsModel, selectedTab, selectedPickerItems.orEmpty())
    private val chartData: ShotsChartData = useCase.playsToShotsChartData(plays)
    private val notablePlaysData = useCase.playsToNotablePlaysViewData(leagueDatacrunchId, plays, playsModel, configuration, params.logoType)
    /**
     * Counts are computed from playsModel with the same tab and picker filters rather than from
     * the plays list above.
     */
    private val countByPlayTypeData: ShotsChartCountByPlayTypeData = useCase.getCountForEachPlayType(
        leagueDatacrunchId,
        playsModel,
        selectedTab,
        selectedPickerItems.orEmpty(),
        brand,
        params.logoType
    )

    /**
     * The cast is needed because widgetItem is typed for ShotsChartWidget while createTabs takes
     * WidgetItem<Widget>; forceHidden hides the tabs whenever the widget hides its content.
     */
    @Suppress("UNCHECKED_CAST")
    override val teamSelector: WidgetTabsViewModel = params.widgetsViewModelFactory.createTabs(
        tabs = useCase.getTabs(leagueDatacrunchId, playsModel, brand, params.logoType),
        selectedTab = selectedTab,
        widgetItem = params.widgetItem as WidgetItem<Widget>,
        listener = internalListener,
        forceHidden = widgetShouldHideContent,
    )

    /**
     * Each use-case pair becomes a picker item from its first and second values; the initial
     * selection comes from the "Players" key, or is null when no map was given.
     */
    override val playerPicker: SportsPickerViewModel = MutableSportsPickerViewModel(
        itemsViewDataViewModels = useCase.getPlayerItems(leagueDatacrunchId, playsModel, selectedTab).map {
            PickerItemViewDataViewModel(it.first, it.second)
        },
        initialSelectedId = selectedPickerItems?.get("Players"),
        onSelectedIdChanged = ::selectPlayer
    )

    /**
     * Unlike the other pickers, play types do not depend on the league, the data or the selected
     * tab.
     */
    override val playTypePicker: SportsPickerViewModel = MutableSportsPickerViewModel(
        itemsViewDataViewModels = useCase.getPlayTypes().map {
            PickerItemViewDataViewModel(it.first, it.second)
        },
        initialSelectedId = selectedPickerItems?.get("PlayType"),
        onSelectedIdChanged = ::selectPlayType
    )

    override val periodPicker: SportsPickerViewModel = MutableSportsPickerViewModel(
        itemsViewDataViewModels = useCase.getPeriods(leagueDatacrunchId, playsModel, selectedTab, brand).map {
            PickerItemViewDataViewModel(it.first, it.second)
        },
        initialSelectedId = selectedPickerItems?.get("Periods"),
        onSelectedIdChanged = ::selectPeriod
    )

    /**
     * The chart receives the same selectedPlay publisher, so a selection written here or by
     * setSelectedNotablePlayIndex reaches it directly.
     */
    override val chart: ShotChartViewModel = ShotChartViewModelImpl(chartData, selectedPlay)

    override val countByPlayType = ShotsChartCountByPlayTypeViewModelImpl(countByPlayTypeData, listener)

    override val notablePlays: ListViewModel<NotablePlayViewModel> = notablePlayFactory.createNotablePlayListViewModel(
        notablePlaysData, cancellableManager, onUserLocationPermissionRequested, params.deviceWidth, params.widgetsListener
    )

    /**
     * If nothing is selected, or the selection is not among the current plays, the first play is
     * selected. For example, a stored "p9" with filtered plays [p1, p2] becomes p1. With no plays
     * the value is left unchanged.
     */
    init {
        val selectedId = selectedPlay.value
        if (selectedId == null || plays.none { play -> play.playId == selectedId }) {
            plays.firstOrNull()?.let {
                selectedPlay.value = it.playId
            }
        }
    }

    /**
     * The current play id is combined with the notable-play rows and mapped to the first row whose
     * playId matches. A -1 (no match) is dropped, so an unknown selection emits nothing. Repeats
     * are suppressed, and the stream is shared among subscribers.
     */
    override val selectedNotablePlayIndex: Publisher<Int> = selectedPlay.safeCombine(notablePlays.elements)
        .map { pair -> pair.indexOfPlay() }
        .filter { index -> index.isValidIndex() }
        .distinctUntilChanged()
        .shared()

    /**
     * The index is looked up in plays, not in the notable-play rows, and an out-of-range index
     * writes null into selectedPlay.
     */
    override fun setSelectedNotablePlayIndex(index: Int) {
        val selectedPlayId = plays.getOrNull(index)?.playId
        selectedPlay.value = selectedPlayId
    }

    private fun selectPeriod(selectedPickerItemId: String?) {
        updatePickerItem("Periods", selectedPickerItemId)
    }

    private fun selectPlayType(selectedPickerItemId: String?) {
        updatePickerItem("PlayType", selectedPickerItemId)
    }

    private fun selectPlayer(selectedPickerItemId: String?) {
        updatePickerItem("Players", selectedPickerItemId)
    }

    /**
     * A null selection sends no event. Otherwise the new entry is added to the existing map, with
     * `+` replacing any value under the same key. For example, {"Players":"12"} plus Players→"7"
     * gives {"Players":"7"}.
     */
    private fun updatePickerItem(pickerType: String, selectedPickerItemId: String?) {
        if (selectedPickerItemId != null) {
            internalListener.onSelectedPickerItemChanged(
                params.widgetItem.id,
                (selectedPickerItems.orEmpty() + mapOf(pickerType to selectedPickerItemId))
            )
        }
    }

    /**
     * indexOfFirst returns -1 when no row matches, which this check rejects.
     */
    private fun Int.isValidIndex() = this >= 0
    private fun Pair<String, List<NotablePlayViewModel>>.indexOfPlay(): Int = second.indexOfFirst { it.playId == first }
}
