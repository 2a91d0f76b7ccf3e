/*
 * Serializable ad slot setting; when fields are omitted, they default to first index 0 and to null
 * repeat frequency and tag override.
 */
package com.evtara.media.sdk.usecase.viewdata

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class AdInsertion(
    val slotName: String,
    val firstIndex: Int = 0,
    val repeatFrequency: Int? = null,
    val tagOverride: String? = null
)
