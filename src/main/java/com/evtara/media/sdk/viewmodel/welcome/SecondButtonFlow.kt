/*
 * Exposes a Flow of AccountWelcomeViewData as a Flow of secondButtonText strings by routing each
 * upstream value through SecondButtonCollector.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class SecondButtonFlow(private val flow: Flow<AccountWelcomeViewData>) : Flow<String> {

    /**
     * Each call starts its own collection of the wrapped flow, with a fresh SecondButtonCollector
     * around the caller's collector.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(SecondButtonCollector(collector))
    }
}
