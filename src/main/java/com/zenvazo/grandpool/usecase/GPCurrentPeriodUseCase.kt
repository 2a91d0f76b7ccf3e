/*
 * Streams the current period number, which may be null.
 */
package com.zenvazo.grandpool.usecase

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPCurrentPeriodUseCase {
    fun currentPeriod(): Flow<Int?>
}
