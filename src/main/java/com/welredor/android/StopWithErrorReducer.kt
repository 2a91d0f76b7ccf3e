/*
 * Reducer that copies the metrics with state set to Stopped carrying the captured error; other
 * fields keep their values.
 */
package com.welredor.android

import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState

internal class StopWithErrorReducer(
    private val error: Throwable
) : (SdkMetrics) -> SdkMetrics {

    override fun invoke(metrics: SdkMetrics): SdkMetrics {
        return metrics.copy(
            state = SdkState.Stopped(error)
        )
    }
}
