/*
 * One applied filter: the text shown, the index of its picker, and the accessibility label for
 * clearing it.
 */
package com.evtara.media.sdk.viewmodel.tracker.filter

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ActiveFilterData(
    val displayText: String,
    val pickerIndex: Int,
    val clearAccessibilityLabel: String
)
