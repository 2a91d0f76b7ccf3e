/*
 * Serializable request body with a single receiptData string, encoded through
 * kotlinx.serialization.
 */
package com.evtara.media.um.model.request

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class AppleRestorePurchaseBody(
    val receiptData:String,
)
