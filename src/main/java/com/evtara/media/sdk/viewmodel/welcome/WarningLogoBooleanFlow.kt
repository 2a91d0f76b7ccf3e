/*
 * Wraps the source so each collect runs it through a WarningLogoBooleanCollector, whose Boolean
 * results reach the caller's collector; no state is kept between collects.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class WarningLogoBooleanFlow(private val source: Flow<AccountWelcomeViewData?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(WarningLogoBooleanCollector(collector))
    }
}
