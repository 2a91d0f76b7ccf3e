/*
 * Variation returned by activateABTest; every field is nullable, including featureEnabled.
 */
package com.evtara.media.sdk.usecase.analytics.provider

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class OptimizelyVariationResponse(
    val id: String?,
    val key: String?,
    val featureEnabled: Boolean?
)
