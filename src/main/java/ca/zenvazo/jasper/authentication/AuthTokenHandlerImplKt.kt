/*
 * Reads access tokens out of the auth token subject. accessToken switches each emitted state to a
 * publisher that either carries that state at once or, for Pending, never emits and fails after
 * the timeout. The resulting promise takes its value from this stream, and on error it falls back
 * to whatever token the subject currently holds.
 */
package ca.zenvazo.jasper.authentication

import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.utils.JasperImmutableBehaviorSubject
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.timeout
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import org.reactivestreams.Publisher

/**
 * A newer state replaces the never-emitting publisher through switchMap, so a token set before the
 * timeout wins.
 */
private fun timeoutWhilePending(
    timeout: Duration,
    authTokenDataState: DataState<JasperAuthToken, Throwable>,
): Publisher<DataState<JasperAuthToken, Throwable>> = when (authTokenDataState) {
    is DataState.Pending -> Publishers.never<DataState<JasperAuthToken, Throwable>>().timeout(timeout)
    else -> authTokenDataState.just()
}

/**
 * With the 10-second default: if a pending state receives a token after 3 seconds, the promise
 * resolves with it. If nothing arrives, the promise falls back after 10 seconds to the value
 * carried by the pending state.
 */
@Suppress("TooGenericExceptionCaught", "SwallowedException")
internal fun JasperImmutableBehaviorSubject<DataState<JasperAuthToken, Throwable>>.accessToken(timeout: Duration = 10.seconds): Promise<JasperOptional<String>> = Promise.from(
    this
        .switchMap { authTokenDataState ->
            timeoutWhilePending(timeout, authTokenDataState)
        },
)
    .onSuccessReturn {
        resolveAccessToken(it)
    }.onErrorReturn {
        fallbackAccessToken(this@accessToken, it)
    }

/**
 * Returns NotSet when the subject is empty or its state carries no value.
 */
@Suppress("UNCHECKED_CAST")
internal fun JasperImmutableBehaviorSubject<DataState<JasperAuthToken, Throwable>>.currentValue(): JasperAuthToken = this.value?.value() ?: JasperAuthToken.NotSet

private fun fallbackAccessToken(
    token: JasperImmutableBehaviorSubject<DataState<JasperAuthToken, Throwable>>,
    it: Throwable,
): Promise<JasperOptional<String>> = Promise.resolve(JasperOptional(token.value?.value()?.accessToken))

/**
 * A NotSet token, or any token that is not a Value, gives an empty JasperOptional.
 */
private fun resolveAccessToken(it: DataState<JasperAuthToken, Throwable>): Promise<JasperOptional<String>> = Promise.resolve(JasperOptional((it.value() as? JasperAuthToken.Value)?.accessToken))
