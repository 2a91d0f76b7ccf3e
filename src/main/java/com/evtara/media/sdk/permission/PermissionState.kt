/*
 * Possible permission states; BasePermissionService starts every flow at UNKNOWN.
 */
package com.evtara.media.sdk.permission

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class PermissionState {
    GRANTED,
    DENIED,
    UNKNOWN,
    NEVER,
}
