/*
 * Outcome of toggleSetting, telling callers whether the setting was added or removed.
 */
package com.evtara.media.sdk.repository

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class ToggleResult {
    ADDED,
    REMOVED
}
