/*
 * Turns HTTP authentication failures into retry signals. When the token handler accepts the error,
 * the stream waits for an access token and emits once so that retryWhen resubscribes the source.
 * Otherwise the original error is re-raised and the retry ends.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.awaitAccessToken
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.retryWhen
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

internal fun AuthTokenHandler.handleHttpAuthenticationError(
    errorType: JasperPlayerErrorType,
    error: Throwable
): Publisher<*> {
    return if (handleError(errorType)) {
        authTokenDataState
            .awaitAccessToken()
            .switchMap { accessToken ->
                // Emitting once a new access token is available triggers the retry
                if (accessToken != null) {
                    Publishers.behaviorSubject(Unit)
                } else {
                    // A null token fails with the original error, which stops retryWhen instead of
                    // resubscribing.
                    Publishers.error<Unit>(error)
                }
            }
    } else {
        Publishers.error<Unit>(error)
    }
}

internal fun <T> Publisher<T>.applyAuthenticationRetry(authTokenHandler: AuthTokenHandler): Publisher<T> {
    return this.retryWhen { errors ->
        errors.switchMap { error ->
            @Suppress("UNCHECKED_CAST")
            (authTokenHandler.handleHttpAuthenticationError(JasperPlayerErrorType.HTTP_AUTHENTICATION, error) as Publisher<Any?>)
        }
    }
}
