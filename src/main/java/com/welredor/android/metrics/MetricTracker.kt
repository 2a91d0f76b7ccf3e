package com.welredor.android.metrics

/**
 * Runs a public call and counts it; the call's own result is handed back unchanged.
 */
interface MetricTracker {
    fun <T> trackMetric(type: MetricType, block: () -> T): T

    fun <T> trackApiCall(function: ApiFunction, block: () -> T): T

    fun trackMetric(metric: Metric)

    /**
     * Runs block and records how long it took, as the metric that toMetric makes of the millis.
     */
    fun <T> trackTime(block: () -> T, toMetric: (Long) -> Metric): T

    fun trackMemory()
}
