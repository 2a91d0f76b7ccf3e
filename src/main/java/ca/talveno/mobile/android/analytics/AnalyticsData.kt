/*
 * Pairs an analytics event title with its map of values.
 */
package ca.talveno.mobile.android.analytics

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class AnalyticsData(
    val title: String,
    val data: Map<String, Any>,
)
