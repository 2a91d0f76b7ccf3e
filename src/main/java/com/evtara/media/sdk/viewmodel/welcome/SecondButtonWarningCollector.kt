/*
 * Wraps a string collector so it accepts AccountWelcomeViewData and forwards only each value's
 * secondButtonWarningText.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class SecondButtonWarningCollector(private val collector: FlowCollector<String>) :
    FlowCollector<AccountWelcomeViewData> {

    /**
     * A null secondButtonWarningText becomes an empty string, so downstream code never receives
     * null and needs no null check.
     */
    override suspend fun emit(value: AccountWelcomeViewData) {
        collector.emit(value.secondButtonWarningText.orEmpty())
    }
}
