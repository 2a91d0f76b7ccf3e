/*
 * Defines the contract for turning a shots chart widget's parameters, selection state and
 * callbacks into one ShotsChartWidgetContent value.
 */
package com.evtara.media.sdk.viewmodel.widgets.shotschart

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ShotsChartWidget
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlaysModel
import com.evtara.media.sdk.usecase.widgets.ShotsChartWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import org.reactivestreams.Publisher

/**
 * Implementations choose between data, loading and error content. The selection values, listener
 * and use case are inputs for the content they build.
 */
interface ShotsChartContentFactory {
    /**
     * Besides the data inputs, this takes retryAction for error content and a loading view model
     * whose hidden stream can drive the content's visibility.
     */
    fun createContent(
        params: WidgetParams<EventLocationPlaysModel, ShotsChartWidget>,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        cancellableManager: CancellableManager,
        leagueDatacrunchId: String,
        brand: Brand,
        selectedPlay: MutablePublisher<String?>,
        selectedTab: String?,
        selectedPickerItems: Map<String, String?>?,
        internalListener: WidgetsInternalListener,
        useCase: ShotsChartWidgetUseCase,
        shouldHideContent: Boolean,
        retryAction: () -> Unit,
        loading: LoadingViewModel,
    ): ShotsChartWidgetContent
}
