/*
 * Possible outcomes of a feed permission request, including an undetermined result.
 */
package com.evtara.media.feed.permissions

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public enum class FeedPermissionState {
    GRANTED,
    DENIED,
    UNKNOWN,
}
