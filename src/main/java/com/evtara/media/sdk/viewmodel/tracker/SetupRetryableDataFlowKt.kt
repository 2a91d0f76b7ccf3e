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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * setupAutoRefreshDataFlow launches a coroutine that retries the data flow each time the ticker changes while visible
 */
fun setupAutoRefreshDataFlow(coroutineScope: CoroutineScope, currentTimeFlow: StateFlow<DateTimeTz>, isVisible: Flow<Boolean>, dataFlow: RetryableDataFlow<*>) {
    // The job belongs to coroutineScope, so cancelling that scope stops the refreshes.
    coroutineScope.launch(
        SportsDispatchers.default) {
        // Retries only while visible. It skips the first tick, which has no previous value, and
        // any tick equal to the one before. collectLatest drops a retry still running when a newer
        // tick arrives.
        combine(currentTimeFlow.withPreviousValue(), isVisible) { dates, visible -> dates to visible }
            .filter { (dates, visible) -> visible && dates.first != null && dates.first != dates.second }
            .collectLatest { dataFlow.retry() }
    }
}
