package com.welredor.android.metrics

import javax.inject.Inject

/**
 * No metrics build up between calls; func always receives SdkMetrics.initial().
 */
internal class DefaultMetricUpdater @Inject constructor() : MetricUpdater {
    // The updated metrics are computed from the initial state and then discarded.
    override fun updateMetrics(func: (SdkMetrics) -> SdkMetrics) {
        func(SdkMetrics.initial())
    }
}
