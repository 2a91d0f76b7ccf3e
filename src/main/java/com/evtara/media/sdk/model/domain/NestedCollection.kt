/*
 * Holds a url and a name as a plain value, without serialization support.
 */
package com.evtara.media.sdk.model.domain

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class NestedCollection(
    val url: String,
    val name: String,
)
