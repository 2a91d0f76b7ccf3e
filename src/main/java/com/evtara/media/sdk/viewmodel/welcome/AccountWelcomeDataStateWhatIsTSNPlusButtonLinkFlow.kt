/*
 * Maps each AccountWelcomeViewData from the source flow to a pair of its endOfPageLinkText and
 * endOfPageLink. Every collect call subscribes to the source again and relays values through a
 * private Collector.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class AccountWelcomeDataStateWhatIsTSNPlusButtonLinkFlow(
    private val source: Flow<AccountWelcomeViewData>
) : Flow<Pair<String?, String?>> {

    override suspend fun collect(collector: FlowCollector<Pair<String?, String?>>) {
        return source.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<Pair<String?, String?>>) :
        FlowCollector<AccountWelcomeViewData> {
        override suspend fun emit(value: AccountWelcomeViewData) {
            // The text comes first and the link second. Nulls pass through unchanged, so consumers
            // must handle either being absent.
            collector.emit(value.endOfPageLinkText to value.endOfPageLink)
        }
    }
}
