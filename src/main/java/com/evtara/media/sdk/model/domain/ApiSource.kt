/*
 * Serializable enum of API sources; its one constant, CAPI, is read and written as "capi".
 */
package com.evtara.media.sdk.model.domain

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
enum class ApiSource {
    @SerialName("capi")
    CAPI, }
