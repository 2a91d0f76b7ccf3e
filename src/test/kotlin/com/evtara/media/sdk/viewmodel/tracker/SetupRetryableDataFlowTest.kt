package com.evtara.media.sdk.viewmodel.tracker

import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import korlibs.time.DateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

/** The trackers' auto refresh: the table data loads again on each minute tick while the tracker is visible. */
class SetupRetryableDataFlowTest {

    @Test
    fun aTickReloadsOnlyWhileVisibleAndAMissedTickReloadsOnReturn() = runBlocking {
        // Everything runs on this test's one thread, so each step settles before the next.
        val dispatcher = coroutineContext[CoroutineDispatcher]!!
        val previousDispatcher = SportsDispatchers.default
        SportsDispatchers.default = dispatcher
        val scope = CoroutineScope(dispatcher + Job())
        suspend fun settle() = repeat(50) { yield() }
        try {
            var loads = 0
            val data = RetryableDataFlow(scope) { flowOf(DataState.Data(++loads)) }
            val ticks = MutableStateFlow(DateTime(2025, 1, 1, 12, 0).utc)
            val visible = MutableStateFlow(true)

            setupAutoRefreshDataFlow(scope, ticks, visible, data)
            settle()
            // The first tick has no earlier one: only the first load.
            assertEquals(1, loads)

            ticks.value = DateTime(2025, 1, 1, 12, 1).utc
            settle()
            assertEquals(2, loads)

            visible.value = false
            ticks.value = DateTime(2025, 1, 1, 12, 2).utc
            settle()
            assertEquals(2, loads)

            // Shown again after a tick it missed: it loads at once.
            visible.value = true
            settle()
            assertEquals(3, loads)
        } finally {
            scope.cancel()
            SportsDispatchers.default = previousDispatcher
        }
    }
}
