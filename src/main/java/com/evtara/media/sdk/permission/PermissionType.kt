/*
 * Permission kinds, each mapped to its own flow and callback.
 */
package com.evtara.media.sdk.permission

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class PermissionType {
    NOTIFICATIONS,
    LOCATION,
    SCHEDULE_EXACT_ALARM
}
