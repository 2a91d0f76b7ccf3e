/*
 * Models a serialized response that carries two separate lists of live streams.
 */
package com.evtara.media.sdk.model.domain

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both lists lack defaults, so decoding fails if either key is missing.
 */
@Serializable
@Instrumented
data class LiveStreamsResponse(
    @SerialName("RDS") val rdsStreamList: List<LiveStream>,
    @SerialName("TSN") val tsnStreamList: List<LiveStream>,
)
