/*
 * Event categories that callers pass to MParticleAnalyticsProvider.logEvent.
 */
package com.evtara.media.sdk.usecase.analytics.provider

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class MParticleEventType {
    USER_PREFERENCE,
    OTHER,
    SEARCH
}
