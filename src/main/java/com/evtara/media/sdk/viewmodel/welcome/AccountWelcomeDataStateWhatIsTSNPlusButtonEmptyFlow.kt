/*
 * Maps each AccountWelcomeViewData from the source flow to a Boolean saying whether its
 * endOfPageLinkText is null or empty. The flow is cold, so every collect call subscribes to the
 * source again and relays values through a private Collector that wraps the downstream collector.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class AccountWelcomeDataStateWhatIsTSNPlusButtonEmptyFlow(
    private val source: Flow<AccountWelcomeViewData>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return source.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<AccountWelcomeViewData> {
        override suspend fun emit(value: AccountWelcomeViewData) {
            val endOfPageLinkText = value.endOfPageLinkText
            // This is true for null or zero-length text; text made only of spaces gives false.
            collector.emit(endOfPageLinkText.isNullOrEmpty())
        }
    }
}
