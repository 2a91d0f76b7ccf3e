/*
 * Sits between a String source and a collector of nullable UserBettingData, decoding each value
 * through the repository's decodeUserBettingData and forwarding whatever comes back, null
 * included.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.widgets.UserBettingData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class BettingDataCollector(
    private val downstream: FlowCollector<UserBettingData?>,
    private val repository: UserPreferencesRepositoryImpl,
) : FlowCollector<String>
{
    override suspend fun emit(value: String) =
        downstream.emit(repository.decodeUserBettingData(value))
}
