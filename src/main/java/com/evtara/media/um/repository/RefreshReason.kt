/*
 * Names the two reasons for a refresh: error or initial.
 */
package com.evtara.media.um.repository

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public enum class RefreshReason {
    ERROR,
    INITIAL
}
