/*
 * Presents a String flow as a flow of nullable UserBettingData by collecting the source through a
 * fresh BettingDataCollector on every collect call, so decoding runs only while someone collects.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.widgets.UserBettingData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class BettingDataFlow(
    private val source: Flow<String>,
    private val repository: UserPreferencesRepositoryImpl,
) : Flow<UserBettingData?>
{
    override suspend fun collect(collector: FlowCollector<UserBettingData?>) {
        // Exceptions thrown by the source or by decoding leave through this suspending call, so
        // they reach whoever called collect.
        source.collect(BettingDataCollector(collector, repository))
    }
}
