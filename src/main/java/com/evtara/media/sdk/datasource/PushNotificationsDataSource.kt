package com.evtara.media.sdk.datasource

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A plain interface, not a DataSource, with no request type and a single synchronous query.
 */
@Instrumented
interface PushNotificationsDataSource {
    /**
     * Returns a plain Boolean with no request or expiry wrapper around it.
     */
    fun arePushNotificationsEnabled(): Boolean
}
