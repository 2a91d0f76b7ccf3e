/*
 * Declares how the widgets screen builds its child view models: a header, a tab strip and one view
 * model per widget. Each builder receives the listeners its model reports to, and the widget
 * builder also receives the shared state, configuration and cancellation scope it needs.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.domain.CollectedWidgetsState
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface WidgetsViewModelFactory {
    /**
     * parameters defaults to an empty map but is nullable, so an implementation has to handle both
     * an empty map and an explicit null. header and widgetHeaderListener may also be null.
     */
    fun createHeader(
        header: Widget.Header?,
        title: String?,
        parameters: Map<String, String>? = emptyMap(),
        isPending: Boolean,
        widgetsListener: WidgetsListener,
        widgetHeaderListener: WidgetHeaderListener?
    ): WidgetHeaderViewModel

    /**
     * selectedTab is nullable, so an implementation must cope with no tab being named as selected.
     */
    fun createTabs(
        tabs: List<WidgetTabsViewModel.Tab>,
        selectedTab: String?,
        widgetItem: WidgetItem<Widget>,
        listener: WidgetsInternalListener,
        forceHidden: Boolean
    ): WidgetTabsViewModel

    /**
     * Takes the widget's current DataState, whose data is typed as Any, along with the
     * RetryablePublisher it came from. Because the signature does not fix the data type, matching
     * it to the widget described by widgetItem is left to the implementation.
     */
    fun createWidget(
        dataState: DataState<Any, Throwable>,
        retryablePublisher: RetryablePublisher<DataState<Any, Throwable>>,
        widgetItem: WidgetItem<Widget>,
        widgetsNavigationData: WidgetsNavigationData,
        gameStatusNavigationData: GameStatusNavigationData,
        widgetsState: CollectedWidgetsState,
        listener: WidgetsListener,
        internalListener: WidgetsInternalListener,
        cancellableManager: CancellableManager,
        configuration: Configuration,
        deviceWidth: Int,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
        logoType: LogoType,
    ): IWidgetViewModel
}
