/*
 * Declares a single method exposing a bet count as a flow.
 */
package com.evtara.media.sdk.usecase.betting

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface BetSlipCountUseCase {
    fun getCount(): Flow<Int>
}
