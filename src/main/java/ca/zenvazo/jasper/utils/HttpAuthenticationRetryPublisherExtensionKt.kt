/*
 * Retries a publisher after authentication failures. Each upstream error is classified into a
 * player error type, and AuthTokenHandler.handleError decides whether recovery is possible. The
 * source is resubscribed only once a token is present and the handler reports data; otherwise the
 * original error is re-emitted and ends the stream. Because of switchMap, a newer error replaces a
 * retry decision that is still pending.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.accessToken
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.toJasperPlayerError
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.retryWhen
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

public fun <T> Publisher<T>.applyAuthenticationRetry(authTokenHandler: AuthTokenHandler): Publisher<T> =
    retryWhen { errorPublisher -> errorPublisher.retryOnAuthErrors(authTokenHandler) }

private fun Publisher<Throwable>.retryOnAuthErrors(handler: AuthTokenHandler): Publisher<Any?> = switchMap { error ->
    retryForError(handler, error)
}

private fun retryForError(
    handler: AuthTokenHandler,
    error: Throwable,
): Publisher<Any?> = when (error) {
    is HttpResponseException -> retryWithRefreshedToken(handler, error.toJasperPlayerError.type, error)
    is HttpApiException -> retryWithRefreshedToken(handler, error.cause.toJasperPlayerError.type, error)
    else -> Publishers.error(error)
}

private fun retryWithRefreshedToken(authTokenHandler: AuthTokenHandler, errorType: JasperPlayerErrorType, error: Throwable): Publisher<Any?> =
    if (authTokenHandler.handleError(errorType = errorType)) {
        // Each token emission is checked again. Emitting Unit tells retryWhen to resubscribe, and
        // an error ends the retry.
        authTokenHandler.authTokenDataState.accessToken().switchMap { (token) ->
            retryIfTokenAvailable(authTokenHandler, error, token)
        }
    } else {
        // The handler declined to handle this error type, so the original error is passed on.
        Publishers.error(error)
    }

private fun retryIfTokenAvailable(
    handler: AuthTokenHandler,
    e: Throwable,
    token: String?,
): Publisher<Any?> {
    return when {
        // We have a token and new data is available, qualify as a retry
        token != null && handler.isData() -> Publishers.just(Unit)
        else -> Publishers.error(e)
    }
}
