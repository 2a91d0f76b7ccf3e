/*
 * Exposes a Boolean flow that is true whenever the source's titleBold is null or empty; each
 * collect subscribes to the source anew through a TitleBoldEmptyCollector.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class TitleBoldEmptyFlow(private val source: Flow<AccountWelcomeViewData?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(TitleBoldEmptyCollector(collector))
    }
}
