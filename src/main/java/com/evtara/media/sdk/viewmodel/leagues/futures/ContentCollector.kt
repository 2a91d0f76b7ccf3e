/*
 * Turns each incoming pair of futures results and a string pair into FuturesContent by calling the
 * view model's buildContent, then emits that content downstream.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.usecase.BettingFuturesResults
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class ContentCollector<T>(private val collector: FlowCollector<FuturesContent>,
                          private val impl: BettingFuturesViewModelImpl)
    : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Other input types throw ClassCastException here.
        value as Pair<BettingFuturesResults, Pair<String, String>>

        val(result, dataPair) = value

        collector.emit(impl.buildContent(result, dataPair))
    }
}
