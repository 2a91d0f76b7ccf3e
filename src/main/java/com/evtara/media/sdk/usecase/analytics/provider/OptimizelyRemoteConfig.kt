/*
 * Optimizely lookups by experiment or flag plus user ID, each returned as a Reactive Streams
 * Publisher instead of a direct value.
 */
package com.evtara.media.sdk.usecase.analytics.provider

import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface OptimizelyRemoteConfig {

    fun getABVariationKey(experimentKey: String, userId: String): Publisher<String>
    fun activateABTest(experimentKey: String, userId: String): Publisher<OptimizelyVariationResponse>
    fun getDecision(flag: String, variable: String, userId: String): Publisher<OptimizelyDecisionForVariable>
}
