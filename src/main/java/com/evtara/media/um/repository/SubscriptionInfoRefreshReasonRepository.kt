/*
 * Exposes a PublishSubject of RefreshReason values and an error hook that takes any Throwable.
 */
package com.evtara.media.um.repository

import com.dralanor.trikot.streams.reactive.PublishSubject
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public interface SubscriptionInfoRefreshReasonRepository {
    public val shouldRefresh: PublishSubject<RefreshReason>

    public fun onError(error: Throwable)
}
