package com.evtara.media.um.repository.impl

import com.evtara.media.um.repository.RefreshReason
import com.evtara.media.um.repository.SubscriptionInfoRefreshReasonRepository
import com.dralanor.trikot.streams.reactive.PublishSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

/**
 * Each error reported here asks the subscription info to be fetched again.
 */
@Single
@Instrumented
internal class SubscriptionInfoRefreshReasonRepositoryImpl : SubscriptionInfoRefreshReasonRepository {
    override val shouldRefresh: PublishSubject<RefreshReason> = Publishers.publishSubject()

    override fun onError(error: Throwable) {
        shouldRefresh.value = RefreshReason.ERROR
    }
}
