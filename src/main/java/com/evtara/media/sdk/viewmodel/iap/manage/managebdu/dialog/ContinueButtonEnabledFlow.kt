/*
 * Exposes a source Boolean flow with each value negated by ContinueButtonEnabledCollector, so
 * binding it to loading state enables the button only while idle.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class ContinueButtonEnabledFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ContinueButtonEnabledCollector(collector))
    }
}
