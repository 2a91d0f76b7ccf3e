package com.evtara.media.sdk.usecase.analytics.provider

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Handles all Optimizely Analytics.
 */
@Instrumented
interface OptimizelyAnalyticsProvider : AnalyticsProvider {

    /**
     * Log user preference
     */
    fun trackEvent(userId: String, event: String)

    /**
     * Update user's data attributes
     */
    fun updateAttributes(attributes: Map<String, Any>)
}
