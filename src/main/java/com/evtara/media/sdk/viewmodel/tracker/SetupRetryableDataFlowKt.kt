package com.evtara.media.sdk.viewmodel.tracker

import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.datasources.flow.extensions.withPreviousValue
import korlibs.time.DateTimeTz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowCombine
import kotlinx.coroutines.launch

/**
 * setupAutoRefreshDataFlow launches a coroutine that retries the data flow each time the ticker changes while visible
 */
fun CoroutineScope.setupAutoRefreshDataFlow(tickerFlow: StateFlow<DateTimeTz>, isVisible: Flow<Boolean>, retryableDataStateFlow: RetryableDataFlow<*>) {
    // The job belongs to the receiver scope, so cancelling that scope stops the refreshes.
    launch(
        SportsDispatchers.Default) {
        // Retries only while visible. It skips the first tick, which has no previous value, and
        // any tick equal to the one before. collectLatest drops a retry still running when a newer
        // tick arrives.
        flowCombine(tickerFlow.withPreviousValue(), isVisible) { dates, visible -> dates to visible }
            .filter { (dates, visible) -> visible && dates.first != null && dates.first != dates.second }
            .collectLatest { retryableDataStateFlow.retry() }
    }
}
