/*
 * Serializable request body holding one receiptData string, encoded through kotlinx.serialization
 * with that name.
 */
package com.evtara.media.um.model.request

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class AppleVerifyPurchaseBody(
    val receiptData:String
)
