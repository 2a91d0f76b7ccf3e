/*
 * Serializable error body with a code and a message, read from the JSON keys errorCode and
 * errorMessage, both of them required.
 */
package com.evtara.media.smartid.internal

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
internal data class SmartIdResponseError(
    @SerialName("errorCode")
    val errorCode: String,
    @SerialName("errorMessage")
    val errorMessage: String
)
