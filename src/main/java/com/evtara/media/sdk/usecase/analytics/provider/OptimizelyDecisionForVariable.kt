/*
 * Result of a flag decision for one variable; only flag and userId are non-null.
 */
package com.evtara.media.sdk.usecase.analytics.provider

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class OptimizelyDecisionForVariable(
    val flag: String,
    val variation: String?,
    val variable: String?,
    val value: String?,
    val userId: String
)
