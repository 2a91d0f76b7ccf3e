/*
 * Publishes whether subscription data should be invalidated, re-evaluated whenever the token,
 * application state or refresh reason changes.
 */
package com.evtara.media.um.services

import com.evtara.media.um.repository.SubscriptionInfoRefreshReasonRepository
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class ShouldInvalidateSubscriptionService(
    private val tokenRepository: TokenRepository,
    private val subscriptionInfoRefreshReasonRepository: SubscriptionInfoRefreshReasonRepository,
    private val applicationStatePublisher: ApplicationStatePublisher,
) {
    /**
     * The combined value is destructured so only the application state decides the result: true in
     * the foreground, false otherwise. The token and shouldRefresh values only set when an
     * emission happens, and identical results are not filtered out.
     */
    fun shouldInvalidatePublisher(): Publisher<Boolean> =
        tokenRepository.token
            .distinctUntilChanged()
            .safeCombine(applicationStatePublisher.distinctUntilChanged(), subscriptionInfoRefreshReasonRepository.shouldRefresh)
            .map { (_, it) ->
                it == ApplicationState.FOREGROUND
            }
}
