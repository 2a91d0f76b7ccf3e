/*
 * Formats a code value can take: text or JSON.
 */
package com.evtara.media.sdk.declarativeviewmodel.components

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class CodeFormat {
    TEXT,
    JSON,
}
