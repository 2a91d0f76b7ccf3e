/*
 * Game flow chart widget. Its validity comes from the use case checking the data state, and it
 * builds its content view model once from the widget params and the shared selection, listener and
 * permission streams. The content stays hidden until loading ends. haveTheSameContent lets a list
 * keep an existing item only when logo type, data, selected tab and device width all match.
 */
package com.evtara.media.sdk.viewmodel.widgets.gameflow

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.GameFlowChartWidget
import com.evtara.media.sdk.model.datacrunch.response.EventScoringChancesResponse
import com.evtara.media.sdk.usecase.widgets.GameFlowChartWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.reactivestreams.Publisher

class GameFlowChartWidgetViewModelImpl(private val params: WidgetParams<EventScoringChancesResponse, GameFlowChartWidget>,
                                       cancellableManager: CancellableManager,
                                       leagueDatacrunchId: String,
                                       brand: Brand,
                                       selectedPlay: MutablePublisher<String>,
                                       private val selectedTab: String?,
                                       internalListener: WidgetsInternalListener,
                                       useCase: GameFlowChartWidgetUseCase,
                                       notablePlayFactory: NotablePlayViewModelFactory,
                                       onUserLocationPermissionRequested: Publisher<Boolean>) : WidgetViewModelImpl<EventScoringChancesResponse, GameFlowChartWidget>(params, isUseCaseValid(useCase, params.dataState)),
    GameFlowChartWidgetViewModel {

    override val type: WidgetViewModelType = WidgetViewModelType.GAME_FLOW

    /**
     * widgetsListener, dataState, i18N and shouldHideContent are inherited rather than passed in.
     * They are usable here because the base class is constructed, with params and the validity
     * flag, before these property initializers run.
     */
    override val content: GameFlowContentViewModel = GameFlowContentViewModelImpl(
        params = params,
        cancellableManager = cancellableManager,
        leagueDatacrunchId = leagueDatacrunchId,
        brand = brand,
        selectedPlay = selectedPlay,
        selectedTab = selectedTab,
        widgetsListener = widgetsListener,
        internalListener = internalListener,
        useCase = useCase,
        widgetDataState = dataState,
        notablePlayFactory = notablePlayFactory,
        onUserLocationPermissionRequested = onUserLocationPermissionRequested,
        deviceWidth = params.deviceWidth,
        i18N = i18N,
        widgetShouldHideContent = shouldHideContent,
    ).apply {
        // Content hidden is the inverse of loading hidden, so content shows only once the loading
        // indicator is hidden. startWith(true) keeps the content hidden before loading emits its
        // first value.
        hidden = loading.hidden.reverse().startWith(true)
    }

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) {
            return true
        }
        // Only another game flow chart widget can match. Any other list item type counts as
        // different content.
        if (other !is GameFlowChartWidgetViewModelImpl) {
            return false
        }
        // A different logo type alone makes two widgets different, even when their data is equal.
        if (params.logoType != other.params.logoType) {
            return false
        }

        // Data states are compared with haveTheSameData rather than plain equality. selectedTab is
        // nullable, so two null tabs count as matching.
        return (dataState.haveTheSameData(other.dataState)
                && selectedTab == other.selectedTab
                && params.deviceWidth == other.params.deviceWidth)
    }

    companion object {
        /**
         * This is a companion function so that the validity check can run inside the superclass
         * constructor call, before any property of this instance exists.
         */
        private fun isUseCaseValid(useCase: GameFlowChartWidgetUseCase,
                                   dataState: DataState<EventScoringChancesResponse, Throwable>): Boolean {
            return useCase.isValid(dataState)
        }
    }
}
