/*
 * Wraps a string collector so it accepts AccountWelcomeViewData and forwards only each value's
 * firstButtonWarningText.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class FirstButtonWarningCollector(private val collector: FlowCollector<String>) :
    FlowCollector<AccountWelcomeViewData> {

    /**
     * A null firstButtonWarningText becomes an empty string, so downstream code never receives
     * null and needs no null check.
     */
    override suspend fun emit(value: AccountWelcomeViewData) {
        collector.emit(value.firstButtonWarningText.orEmpty())
    }
}
