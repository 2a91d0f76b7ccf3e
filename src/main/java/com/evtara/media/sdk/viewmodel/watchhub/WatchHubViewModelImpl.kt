package com.evtara.media.sdk.viewmodel.watchhub

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.watchhub.state.WatchHubDataViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * Builds a state view model from the loading placeholder list with a preview listener, so taps on
 * placeholders never reach a real controller.
 */
@Instrumented
internal fun createStateViewModel(
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope
) = VMDStateViewModelImpl(
    data = WatchHubDataViewModelImpl(
        coroutineScope = coroutineScope,
        widgetDataViewList = WatchHubWidgetViewData.LOADING_VIEW_DATA_LIST,
        viewModelFactory = viewModelFactory,
        listener = VMDViewModelFactoryPreview.WatchHubViewModelListenerPreview(),
        Int.MAX_VALUE
    ),
    coroutineScope = coroutineScope
)
