/*
 * Loads watch hub widgets from the use case and exposes them as a state view model. Raw results go
 * into dataState, which is mapped on the default dispatcher into a placeholder, content or error
 * state and bound to the base class. The visibility flow starts a collection job when the screen
 * is visible and cancels it when it is hidden, while refreshData restarts the job on demand. Both
 * paths share refreshJob and refreshFinishedCallback, and a pending callback also serves as the
 * refreshing flag.
 */
package com.evtara.media.sdk.viewmodel.watchhub

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview
import com.evtara.media.sdk.usecase.WatchHubUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.watchhub.state.WatchHubDataViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Builds the placeholder state, a success state filled with the loading widget list, a preview
 * listener and no size limit. It is the initial state, and it is also shown for Pending during the
 * first load.
 */
@Instrumented
internal fun createStateViewModel(
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope
) = VMDStateViewModelImpl<WatchHubViewModel.DataStateViewModel, WatchHubViewModel.DataStateViewModel, GenericErrorViewModel>(
    success = WatchHubDataViewModelImpl(
        coroutineScope = coroutineScope,
        widgetsDataList = WatchHubWidgetViewData.LOADING_VIEW_DATA_LIST,
        viewModelFactory = viewModelFactory,
        listener = VMDViewModelFactoryPreview.WatchHubViewModelListenerPreview(),
        Int.MAX_VALUE
    ),
    coroutineScope = coroutineScope
)

@Instrumented
internal class WatchHubViewModelImpl(
    coroutineScope: CoroutineScope,
    private val themeProvider: ThemeProvider,
    private val navigationData: WatchHubNavigationData,
    private val useCase: WatchHubUseCase,
    private val viewModelFactory: VMDViewModelFactory,
    private val listener: WatchHubViewModelListener,
    private val recommendationsSettings: Flow<RecommendationsSettings>,
    private val isVisible: Flow<Boolean>
) : BaseWatchHubViewModelImpl(
    stateViewModelInitialValue = createStateViewModel(viewModelFactory, coroutineScope),
    isRefreshingInitialValue = false,
    coroutineScope = coroutineScope
),
    WatchHubViewModel {

    // The first Data result sets this to false, and errors leave it true.
    private var isInitialLoad = true
    private var refreshJob: Job? = null
    // Holds the completion callback of the refresh in flight, or null. isRefreshing is true
    // exactly while it is non-null.
    private val refreshFinishedCallback = MutableStateFlow<(() -> Unit)?>(null)
    // Starts as Pending with no value, which maps to placeholders. Both collectors filter out
    // Pending before emitting here.
    private val dataState = MutableStateFlow<DataState<List<WatchHubWidgetViewData>, Throwable>>(DataState.Pending())
    // Mapping runs on the default dispatcher. stateIn starts from the base class's current
    // stateViewModel and collects only while subscribed.
    private val viewState: StateFlow<VMDStateViewModel<WatchHubViewModel.DataStateViewModel, WatchHubViewModel.DataStateViewModel, GenericErrorViewModel>> = dataState.map { state ->
        when (state) {
            is DataState.Data -> createWidgetsStateViewModel(state.value)
            is DataState.Error -> createErrorViewModel()
            is DataState.Pending -> {
                // Shows placeholders on the first load or when there is no value, and otherwise
                // shows the widgets carried by the Pending state.
                if (isInitialLoad || state.value == null) createStateViewModel(viewModelFactory, coroutineScope)
                else createWidgetsStateViewModel(state.value!!)
            }
        }
    }.flowOn(SportsDispatchers.default).stateIn(coroutineScope, SharingStarted.WhileSubscribed(), stateViewModel)

    init {
        bindStateViewModel(viewState)
        bindIsRefreshing(refreshFinishedCallback.map { it != null })

        // collectLatest cancels the handling of the previous visibility value. The load job is
        // launched in coroutineScope, so it is not tied to this block.
        coroutineScope.launch(SportsDispatchers.default) {
            isVisible.collectLatest {
                if (!it) {
                    // Waits for the load to stop, then completes and clears any pending refresh
                    // callback, so the caller's refresh indicator is not left running.
                    refreshJob?.cancelAndJoin()
                    refreshFinishedCallback.value?.invoke()
                    refreshFinishedCallback.value = null
                }
                else {
                    // For example, the sequence visible, hidden, visible starts a load, cancels
                    // it, then starts a new one.
                    refreshJob = coroutineScope.launch(SportsDispatchers.default) {
                        useCase.getWidgetsContent(themeProvider, navigationData.watchHubPage, recommendationsSettings = recommendationsSettings)
                            .filter { dataState -> dataState !is DataState.Pending }
                            .cancellable()
                            .collectLatest { state ->
                                if (state is DataState.Data) isInitialLoad = false
                                // Each non-pending result replaces dataState, and a Data result
                                // also ends the initial load.
                                dataState.emit(state)
                            }
                    }
                }
            }
        }
    }

    override fun refreshData(finished: () -> Unit) {
        // Cancels without joining, so refreshData returns at once, and the new job replaces the
        // old one in refreshJob.
        refreshJob?.cancel()
        refreshJob = coroutineScope.launch(SportsDispatchers.default) {
            // An earlier caller's callback is completed before the new one is stored, so an
            // overlapping refresh is not left waiting.
            refreshFinishedCallback.value?.invoke()
            refreshFinishedCallback.value = finished
            // Unlike the visibility-driven load, this call passes an extra true argument to the
            // use case.
            useCase
                .getWidgetsContent(themeProvider, navigationData.watchHubPage, true, recommendationsSettings)
                .filter { dataState -> dataState !is DataState.Pending }
                .cancellable()
                .collectLatest { state ->
                    when (state) {
                        is DataState.Data,
                        is DataState.Error -> {
                            // The state is emitted before the callback runs. The callback is
                            // cleared after the first Data or Error, so later results only update
                            // the state.
                            dataState.emit(state)
                            refreshFinishedCallback.value?.invoke()
                            refreshFinishedCallback.value = null
                        }
                        // Pending is filtered out above.
                        is DataState.Pending -> Unit
                    }
                }
        }
    }

    // The retry action starts a refresh with a no-op completion callback.
    private fun createErrorViewModel() = VMDStateViewModelImpl<WatchHubViewModel.DataStateViewModel, WatchHubViewModel.DataStateViewModel, GenericErrorViewModel>(
        error = viewModelFactory.createGenericErrorViewModel(coroutineScope, RetryRefreshAction(this)),
        coroutineScope = coroutineScope
    )

    // An empty list also gives the error state. For example, [live schedule, icon rotator] gives
    // the error state, while [live schedule, poster carousel] gives content built with the page's
    // collectionMaxSize, or Int.MAX_VALUE when that is unset.
    private fun createWidgetsStateViewModel(widgetsViewData: List<WatchHubWidgetViewData>): VMDStateViewModel<WatchHubViewModel.DataStateViewModel, WatchHubViewModel.DataStateViewModel, GenericErrorViewModel> {
        // A list holding only live-schedule and icon-rotator widgets is shown as the error state
        return if (widgetsViewData.none { it !is WatchHubWidgetViewData.LiveScheduleWidgetViewData && it !is WatchHubWidgetViewData.IconRotatorWatchHubWidgetViewData } || widgetsViewData.isEmpty()) {
            createErrorViewModel()
        } else VMDStateViewModelImpl(
            success = WatchHubDataViewModelImpl(
                coroutineScope = coroutineScope,
                widgetsDataList = widgetsViewData,
                viewModelFactory = viewModelFactory,
                listener = listener,
                collectionMaxSize = navigationData.watchHubPage.collectionMaxSize ?: Int.MAX_VALUE
            ),
            coroutineScope = coroutineScope
        )
    }

    private fun doNothing() {}

    private inner class RetryRefreshAction(
        private val viewModel: WatchHubViewModelImpl
    ) : () -> Unit {
        override fun invoke() = viewModel.refreshData(::doNothing)
    }
}
