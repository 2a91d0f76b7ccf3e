/*
 * Tracker that keeps every inherited empty default, so each call does nothing.
 */
package com.evtara.media.um.analytics

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class UmNoopAnalyticsTracker : UmAnalyticsTracker
