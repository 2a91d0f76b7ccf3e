/*
 * Boolean flow derived from the source that is true when title is null or empty; it holds no
 * state, so each collect re-collects the source.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class TitleEmptyFlow(private val source: Flow<AccountWelcomeViewData?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(TitleEmptyCollector(collector))
    }
}
