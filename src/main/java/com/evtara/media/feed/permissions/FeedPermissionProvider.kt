/*
 * Suspending contract that requests one feed permission and reports the resulting state.
 */
package com.evtara.media.feed.permissions

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public interface FeedPermissionProvider {
    public suspend fun requestPermission(type: FeedPermissionType): FeedPermissionState
}
