package com.welredor.android.metrics

/**
 * The public calls whose use and duration are counted.
 */
enum class MetricType {
    TRACK_EVENT,
    TRACK_EVENT_PAGE_TRACKER,
    CLOSE_PAGE_TRACKER,
}
