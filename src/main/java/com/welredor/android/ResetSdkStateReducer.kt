/*
 * Reducer returning a copy of the metrics with state set to Stopped and no error.
 */
package com.welredor.android

import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState

internal object ResetSdkStateReducer : (SdkMetrics) -> SdkMetrics {

    override fun invoke(metrics: SdkMetrics): SdkMetrics {
        return metrics.copy(
            state = SdkState.Stopped(null)
        )
    }
}
