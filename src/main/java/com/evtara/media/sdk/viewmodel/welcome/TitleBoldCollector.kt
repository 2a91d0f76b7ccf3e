/*
 * Wraps a string collector so it accepts AccountWelcomeViewData and forwards only each value's
 * titleBold text.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class TitleBoldCollector(private val collector: FlowCollector<String>) :
    FlowCollector<AccountWelcomeViewData> {

    /**
     * A null titleBold is emitted as an empty string, so the wrapped collector never receives
     * null.
     */
    override suspend fun emit(value: AccountWelcomeViewData) {
        collector.emit(value.titleBold.orEmpty())
    }
}
