package com.welredor.android.metrics

/**
 * Whether the SDK runs, and why it stopped.
 */
sealed interface SdkState {
    object Running : SdkState
    data class Stopped(val error: Throwable?) : SdkState
}

data class SdkMetrics(val state: SdkState) {
    companion object {
        fun initial(): SdkMetrics = SdkMetrics(SdkState.Running)
    }
}

interface MetricUpdater {
    fun updateMetrics(func: (SdkMetrics) -> SdkMetrics)
}
