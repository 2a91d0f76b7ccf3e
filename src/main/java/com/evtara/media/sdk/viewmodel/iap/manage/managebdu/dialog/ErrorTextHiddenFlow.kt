/*
 * Presents the source flow with every value negated through ErrorTextHiddenCollector, letting an
 * error flag drive a hidden binding directly.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class ErrorTextHiddenFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ErrorTextHiddenCollector(collector))
    }
}
