/*
 * Chooses which shots chart content to show from the widget's data state and builds it. Koin
 * injects the notable play view model factory and the error content factory. createContent checks
 * validity first, then data, then error, and otherwise falls back to loading. Only the data branch
 * creates a view model. It receives every selection and listener argument, and its visibility is
 * tied to the loading view model.
 */
package com.evtara.media.sdk.viewmodel.widgets.shotschart

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ShotsChartWidget
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlaysModel
import com.evtara.media.sdk.usecase.widgets.ShotsChartWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import org.koin.core.annotation.Factory
import org.reactivestreams.Publisher

@Factory
class ShotsChartContentFactoryImpl(
    private val notablePlayViewModelFactory: NotablePlayViewModelFactory,
    private val errorContentFactory: ErrorContentFactory,
) : ShotsChartContentFactory {
    override fun createContent(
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
    ): ShotsChartWidgetContent {
        return when {
            // Validity is checked before anything else, so an invalid state shows loading even
            // when it carries data or an error.
            !useCase.isValid(params.dataState) -> ShotsChartWidgetContent.Loading
            // Data takes priority over error: a state that passes this check builds the chart even
            // if isError would also be true.
            params.dataState.hasData(true, false) -> {
                ShotsChartWidgetContent.Data(
                    ShotsChartContentViewModelImpl(
                        params,
                        notablePlayViewModelFactory,
                        onUserLocationPermissionRequested,
                        cancellableManager,
                        leagueDatacrunchId,
                        brand,
                        selectedPlay,
                        selectedTab,
                        selectedPickerItems,
                        internalListener,
                        useCase,
                        params.dataState,
                        shouldHideContent
                    ).apply {
                        // Visibility follows the reversed hidden stream of the loading view model.
                        // startWith(true) keeps the chart hidden until that stream emits.
                        hidden = loading.hidden.reverse().startWith(true)
                    }

                )
            }
            params.dataState.isError() -> {
                // retryAction goes to the error content builder, so the error view can trigger a
                // reload.
                ShotsChartWidgetContent.Error(
                    errorContentFactory.build(retryAction = retryAction)
                )
            }
            else -> {
                // Any other state, for example one with neither data nor an error, shows loading.
                ShotsChartWidgetContent.Loading
            }
        }
    }
}
