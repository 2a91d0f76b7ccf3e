package com.evtara.media.feed.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

/**
 * Emits [Unit] once after [initialDelay], then again after every [period].
 */
public fun repeatableTimerFlow(
    period: Duration,
    initialDelay: Duration = Duration.ZERO
): Flow<Unit> = flow {
    // With the default zero delay, the first tick is emitted as soon as collection starts.
    delay(initialDelay)
    emit(Unit)
    // This loop never ends, so the flow only stops when its collector is cancelled.
    while (true) {
        delay(period)
        emit(Unit)
    }
}
