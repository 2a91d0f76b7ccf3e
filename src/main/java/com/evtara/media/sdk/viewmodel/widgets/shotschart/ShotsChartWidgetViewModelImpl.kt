/*
 * Builds the shots-chart widget item for a widget list and hands its state to the base widget
 * class. Validity is decided by the use case before the base class is constructed. The content
 * view model is then built eagerly from the base class's data state and hide flag. Content
 * visibility follows the base loading indicator in reverse. haveTheSameContent compares two items
 * by identity, logo type, data, selected tab, picker items and device width.
 */
package com.evtara.media.sdk.viewmodel.widgets.shotschart

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ShotsChartWidget
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlaysModel
import com.evtara.media.sdk.usecase.widgets.ShotsChartWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class ShotsChartWidgetViewModelImpl(
    private val params: WidgetParams<EventLocationPlaysModel, ShotsChartWidget>,
    configuration: Configuration,
    notablePlayViewModelFactory: NotablePlayViewModelFactory,
    onUserLocationPermissionRequested: Publisher<Boolean>,
    cancellableManager: CancellableManager,
    leagueDatacrunchId: String,
    brand: Brand,
    selectedPlay: MutablePublisher<String>,
    private val selectedTab: String?,
    private val selectedPickerItems: Map<String, String>?,
    internalListener: WidgetsInternalListener,
    useCase: ShotsChartWidgetUseCase,
    listener: WidgetsListener,
) : WidgetViewModelImpl<EventLocationPlaysModel, ShotsChartWidget>(
    params, isContentValid(useCase, params.dataState)
), ShotsChartWidgetViewModel {
    /**
     * dataState and shouldHideContent are inherited from the base class, which is already
     * constructed when this property initializes.
     */
    override val content = ShotsChartContentViewModelImpl(
        params = params,
        configuration = configuration,
        notablePlayFactory = notablePlayViewModelFactory,
        onUserLocationPermissionRequested = onUserLocationPermissionRequested,
        cancellableManager = cancellableManager,
        leagueDatacrunchId = leagueDatacrunchId,
        brand = brand,
        selectedPlay = selectedPlay,
        selectedTab = selectedTab,
        selectedPickerItems = selectedPickerItems,
        internalListener = internalListener,
        useCase = useCase,
        listener = listener,
        widgetDataState = dataState,
        widgetShouldHideContent = shouldHideContent,
    ).apply {
        // Content starts hidden (true) and afterwards is visible exactly when the loading view is
        // hidden. For example, loading.hidden emitting true makes content.hidden false.
        hidden = loading.hidden.reverse().startWith(true)
    }

    override val type = WidgetViewModelType.SHOTS_CHART

    /**
     * Checks run in order: same instance, then class, then logo type, then data. Only when the
     * data match are the selected tab, the picker maps and the device width compared, and
     * differing data always gives false.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return when {
            this === other -> true
            other !is ShotsChartWidgetViewModelImpl -> false
            params.logoType != other.params.logoType -> false
            this.dataState.haveTheSameData(other.dataState) -> {
                selectedTab == other.selectedTab &&
                selectedPickerItems == other.selectedPickerItems &&
                params.deviceWidth == other.params.deviceWidth
            }
            else -> false
        }
    }

    companion object {
        /**
         * This lives in the companion because it is evaluated as a superclass constructor
         * argument, where instance members cannot be used yet.
         */
        private fun isContentValid(
            useCase: ShotsChartWidgetUseCase,
            dataState: DataState<EventLocationPlaysModel, Throwable>
        ): Boolean = useCase.isValid(dataState)
    }
}
