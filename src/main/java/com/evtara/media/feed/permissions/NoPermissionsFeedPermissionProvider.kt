/*
 * Provider that never grants or denies: every request, whatever its type, immediately resolves to
 * UNKNOWN.
 */
package com.evtara.media.feed.permissions

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public class NoPermissionsFeedPermissionProvider : FeedPermissionProvider {
    override suspend fun requestPermission(type: FeedPermissionType): FeedPermissionState = FeedPermissionState.UNKNOWN
}
