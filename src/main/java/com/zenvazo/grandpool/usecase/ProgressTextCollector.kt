/*
 * Formats each progress value as "progress / total", with both parts cut to whole numbers by
 * toInt, and maps a null value to null text.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPProgressViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class ProgressTextCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<GPProgressViewData?> {
    override suspend fun emit(value: GPProgressViewData?) {
        collector.emit(value?.let { "${it.progress.toInt()} / ${it.total.toInt()}" })
    }
}
