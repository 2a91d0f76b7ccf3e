/*
 * Turns each Int it receives into an AppearanceSetting through AppearanceSetting.valueOf and hands
 * the result to the wrapped downstream collector, acting as an Int-to-AppearanceSetting adapter.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.domain.AppearanceSetting
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class AppearanceSettingCollector(
    private val downstream: FlowCollector<AppearanceSetting>,
) : FlowCollector<Int>
{
    override suspend fun emit(value: Int) {
        downstream.emit(AppearanceSetting.valueOf(value))
    }
}
