package com.evtara.media.feed.bootstrap

import com.evtara.media.feed.permissions.FeedPermissionProvider
import com.evtara.media.feed.permissions.NoPermissionsFeedPermissionProvider
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Bootstrap for the feed SDK, passed when building the feed Koin modules.
 *
 * @param permissionProvider Provider for app permission state. Defaults to
 *   [NoPermissionsFeedPermissionProvider].
 */
@Instrumented
class FeedBootstrap(
    val permissionProvider: FeedPermissionProvider = NoPermissionsFeedPermissionProvider(),
)
