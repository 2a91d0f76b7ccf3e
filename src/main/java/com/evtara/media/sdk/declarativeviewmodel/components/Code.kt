/*
 * Pairs a code string, possibly null, with its format.
 */
package com.evtara.media.sdk.declarativeviewmodel.components

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class Code(
    val value: String?,
    val format: CodeFormat,
)
