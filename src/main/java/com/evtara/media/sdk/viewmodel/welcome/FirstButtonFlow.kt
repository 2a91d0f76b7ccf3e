/*
 * Exposes a Flow of AccountWelcomeViewData as a Flow of firstButtonText strings by routing each
 * upstream value through FirstButtonCollector.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class FirstButtonFlow(private val flow: Flow<AccountWelcomeViewData>) : Flow<String> {

    /**
     * Each call starts its own collection of the wrapped flow, with a fresh FirstButtonCollector
     * around the caller's collector.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(FirstButtonCollector(collector))
    }
}
