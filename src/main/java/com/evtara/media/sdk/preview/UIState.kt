/*
 * Lists four screen states: loading, error, empty and content.
 */
package com.evtara.media.sdk.preview

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public enum class UIState {
    LOADING,
    ERROR,
    EMPTY,
    CONTENT
}
