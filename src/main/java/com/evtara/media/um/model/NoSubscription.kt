/*
 * Singleton UmSubscription case for no subscription, with data object equality and toString.
 */
package com.evtara.media.um.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data object NoSubscription : UmSubscription()
