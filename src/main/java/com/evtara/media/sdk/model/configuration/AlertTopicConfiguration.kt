package com.evtara.media.sdk.model.configuration

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Also implements java.io.Serializable, so instances can go through Java object serialization too.
 */
@Instrumented
@Serializable
data class AlertTopicConfiguration(
    val name: String,
    val tag: String
) : java.io.Serializable
