@file:Instrumented

package com.evtara.media.sdk.viewmodel.watchhub.schedule.table

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentEmptyTableViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.ScheduleItemAnalyticsData
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * Error-only state. Retry re-runs retryableDataStateFlow and the message uses the schedule error
 * key, while the loading and content slots stay unset.
 */
private fun createErrorStateViewModel(
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope,
    retryableDataStateFlow: RetryableDataFlow<*>
): VMDStateViewModelImpl<WatchHubScheduleTableViewModel.DataStateViewModel, WatchHubScheduleTableViewModel.DataStateViewModel, GenericErrorViewModel> {
    return VMDStateViewModelImpl(
        errorViewModel = viewModelFactory.createGenericErrorViewModel(
            coroutineScope = coroutineScope,
            retryAction = retryableDataStateFlow::retry,
            messageKey = KWordTranslation.WATCH_HUB_LIVE_SCHEDULE_ERROR
        ),
        coroutineScope = coroutineScope
    )
}

// Shows the use case's pending data while the schedule is loading; row taps are ignored there.
private fun createPendingStateViewModel(
    coroutineScope: CoroutineScope,
    viewModelFactory: VMDViewModelFactory,
    useCase: WatchHubScheduleContentTableUseCase
): VMDStateViewModel<WatchHubScheduleTableViewModel.DataStateViewModel, WatchHubScheduleTableViewModel.DataStateViewModel, GenericErrorViewModel> {
    // The pending data fills the loading slot rather than content, so the state reads as loading
    // while those rows show.
    return VMDStateViewModelImpl(
        loadingViewModel = viewModelFactory.createWatchHubScheduleTableContentViewModel(
            coroutineScope,
            useCase.pendingViewData,
            { _, _ -> }
        ),
        coroutineScope = coroutineScope
    )
}

/**
 * Turns loaded view data into a content-only state. Empty data gets the empty view model, and data
 * with items gets the table, with row taps forwarded to onRowTapped.
 */
private fun createContentStateViewModel(
    viewData: WatchHubScheduleContentTableViewData,
    onRowTapped: (WatchHubScheduleContentTableWithItemsViewData.TableRowItem, ScheduleItemAnalyticsData) -> Unit,
    coroutineScope: CoroutineScope,
    viewModelFactory: VMDViewModelFactory
): VMDStateViewModel<WatchHubScheduleTableViewModel.DataStateViewModel, WatchHubScheduleTableViewModel.DataStateViewModel, GenericErrorViewModel> {
    // Used as an expression, this when must cover every case, so a new view data type needs its
    // own branch here.
    return when (viewData) {
        is WatchHubScheduleContentEmptyTableViewData -> {
            // onRowTapped is not passed on, since the empty view has no rows.
            VMDStateViewModelImpl(
                contentViewModel = viewModelFactory.createWatchHubScheduleTableEmptyViewModel(
                    coroutineScope
                ),
                coroutineScope = coroutineScope
            )
        }

        is WatchHubScheduleContentTableWithItemsViewData -> {
            VMDStateViewModelImpl(
                contentViewModel = viewModelFactory.createWatchHubScheduleTableContentViewModel(
                    coroutineScope,
                    viewData,
                    onRowTapped
                ),
                coroutineScope = coroutineScope
            )
        }
    }
}
