/*
 * Hands any error straight to the refresh reason repository's onError and returns whatever it
 * returns. This use case adds no filtering, mapping or handling of its own.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.usecase.SubscriptionInfoRefreshUseCase
import com.evtara.media.um.repository.SubscriptionInfoRefreshReasonRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class SubscriptionInfoRefreshUseCaseImpl(
    private val subscriptionInfoRefreshReasonRepository: SubscriptionInfoRefreshReasonRepository
) : SubscriptionInfoRefreshUseCase {
    override fun handleError(error: Throwable) = subscriptionInfoRefreshReasonRepository.onError(error)
}
