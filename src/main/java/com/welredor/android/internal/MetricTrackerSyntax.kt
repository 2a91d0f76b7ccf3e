package com.welredor.android.internal

import com.welredor.android.metrics.ApiFunction
import com.welredor.android.metrics.MetricTracker

/**
 * Counts the public calls of a tracker: `ApiFunction.X.trackApiCall { ... }` runs the call and
 * counts it under X.
 */
internal interface MetricTrackerSyntax {
    val metricTracker: MetricTracker

    fun <T> ApiFunction.trackApiCall(block: () -> T): T = metricTracker.trackApiCall(this, block)
}
