/*
 * Page tracker that delegates to a PageTrackerDelegate built from the factory's settings, wrapping
 * close and track in separate metric types.
 */
package com.welredor.android

import com.welredor.android.metrics.MetricType

class PageTrackerImpl internal constructor(private val factory: PageTrackerFactory) : PageTracker {

    /**
     * Built once at construction from welredor.eventTracker() and the client context provider,
     * with CurrentTimeMillisFunction as its clock.
     */
    private val tracker = PageTrackerDelegate(
        factory.welredor.eventTracker(),
        factory.welredor.clientContextProvider,
        factory.properties,
        factory.pageName,
        factory.uri,
        factory.referrerUri,
        CurrentTimeMillisFunction
    )

    override fun close() {
        factory.welredor.metricTracker.trackMetric(MetricType.CLOSE_PAGE_TRACKER) {
            tracker.close()
        }
    }

    override fun track(eventName: String, properties: EventProperties?) {
        factory.welredor.metricTracker.trackMetric(MetricType.TRACK_EVENT_PAGE_TRACKER) {
            tracker.track(eventName, properties)
        }
    }
}
