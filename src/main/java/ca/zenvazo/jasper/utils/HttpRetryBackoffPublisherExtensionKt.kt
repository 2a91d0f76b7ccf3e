/*
 * Wraps a publisher so that HTTP failures with status 408, 500, 502, 503 or 504 are retried after
 * delays chosen by a BackoffPolicy and timed by a TimerFactory. The reactive overload re-evaluates
 * the enabled flag and the policy whenever either emits. Non-HTTP errors, other status codes and a
 * policy answer of Stop all end the stream with the original error.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.retryWhen
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.backoff.Backoff
import com.dralanor.trikot.streams.reactive.backoff.BackoffPolicy
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

public fun <T> Publisher<T>.applyHttpRetryBackoff(
    enabled: Boolean,
    backoffPolicy: BackoffPolicy,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
): Publisher<T> = when {
    // When disabled, the same publisher is returned unwrapped.
    enabled -> retryWithBackoff(backoffPolicy, timerFactory)
    else -> this
}

public fun <T> Publisher<T>.applyHttpRetryBackoff(
    enabled: Publisher<Boolean>,
    backoffPolicy: Publisher<BackoffPolicy>,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
): Publisher<T> =
    enabled.safeCombine(backoffPolicy)
        .switchMap { (enabled, backoffPolicy) ->
            when {
                // Each new enabled/policy pair cancels the previous inner subscription, so the
                // source is subscribed again with the new settings.
                enabled -> retryWithBackoff(backoffPolicy, timerFactory)
                else -> this
            }
        }

private fun <T> Publisher<T>.retryWithBackoff(
    backoffPolicy: BackoffPolicy,
    timerFactory: TimerFactory,
): Publisher<T> = retryWhen { errorPublisher ->
    errorPublisher.retryBackoffOnErrors(backoffPolicy, timerFactory)
}

private fun Publisher<Throwable>.retryBackoffOnErrors(
    backoffPolicy: BackoffPolicy,
    timerFactory: TimerFactory,
): Publisher<Any?> = switchMap { error ->
    backoffPolicy.handleBackoffError(timerFactory, error)
}

private fun BackoffPolicy.handleBackoffError(
    timerFactory: TimerFactory,
    throwable: Throwable,
): Publisher<Any?> {
    val error = throwable
    return backoffForError(this, timerFactory, error)
}

private fun backoffForError(
    backoffPolicy: BackoffPolicy,
    timerFactory: TimerFactory,
    error: Throwable,
): Publisher<Any?> = when (error) {
    is HttpResponseException -> {
        val statusCode = error.httpResponse.statusCode

        if (!statusCode.isRetryableStatusCode()) {
            // Status code is not considered retryable
            Publishers.error(error)
        } else {
            // nextBackoff is called only for retryable statuses, so the policy advances only on
            // those failures. A Next waits for its duration, and the timer's emission makes
            // retryWhen resubscribe.
            when (val backoff = backoffPolicy.nextBackoff()) {
                is Backoff.Stop -> Publishers.error(error)
                is Backoff.Next -> Publishers.timer(backoff.duration, timerFactory)
            }
        }
    }
    else -> Publishers.error(error)
}

/**
 * Any other status, e.g. 404, fails right away without asking the policy.
 */
private fun Int.isRetryableStatusCode() = listOf(408, 500, 502, 503, 504).contains(this)
