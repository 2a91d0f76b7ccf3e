/*
 * Common analytics back-end contract: implementations receive the SDK Configuration through
 * initialize.
 */
package com.evtara.media.sdk.usecase.analytics.provider

import com.evtara.media.sdk.model.configuration.Configuration
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AnalyticsProvider {
    fun initialize(configuration: Configuration)
}
