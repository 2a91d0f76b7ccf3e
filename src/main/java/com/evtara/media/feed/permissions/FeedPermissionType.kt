/*
 * Kinds of permission the feed may request; only geolocation exists.
 */
package com.evtara.media.feed.permissions

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public enum class FeedPermissionType {
    GEOLOCATION,
}
