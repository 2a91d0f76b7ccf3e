/*
 * Wraps a string collector so it accepts AccountWelcomeViewData and forwards only each value's
 * secondButtonText.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class SecondButtonCollector(private val collector: FlowCollector<String>) :
    FlowCollector<AccountWelcomeViewData> {

    /**
     * A null secondButtonText is emitted as an empty string, so the wrapped collector never
     * receives null.
     */
    override suspend fun emit(value: AccountWelcomeViewData) {
        collector.emit(value.secondButtonText.orEmpty())
    }
}
