package com.evtara.media.articles.analytics

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Noop Implementation of [AcAnalyticsReceiver]
 */
@Instrumented
class AcNoopAnalyticsReceiver: AcAnalyticsReceiver
