/*
 * Event tracker that wraps each track call in a TRACK_EVENT metric and hands the actual tracking
 * to welredor.queueFunction.
 */
package com.welredor.android

import com.welredor.android.metrics.MetricType

class EventTrackerDelegate internal constructor(private val welredor: Welredor) : EventTracker {

    override fun track(eventName: String, properties: EventProperties?) {
        welredor.metricTracker.trackMetric(MetricType.TRACK_EVENT) {
            welredor.queueFunction {
                welredor.eventTrackerImpl.track(eventName, properties)
            }
        }
    }
}
