/*
 * Classifies throwables, which may be null, as HTTP status failures or network failures.
 * getHttpStatusErrorCode reads the status from three exception types, and the three isHttp
 * predicates build on it, returning false when it finds no code.
 */
package com.evtara.media.sdk.extensions

import com.evtara.media.sdk.http.exceptions.CellularNetworkUnavailable
import com.evtara.media.sdk.http.exceptions.HttpApiException
import com.evtara.media.sdk.usecase.player.NoNetworkException
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.exception.HttpResponseNoInternetConnectionException
import io.ktor.client.plugins.ServerResponseException
import java.io.IOException

/**
 * HttpApiException carries no status of its own here and is read through its cause's response.
 * Null and any other type give null.
 */
internal fun Throwable?.getHttpStatusErrorCode(): Int? = when (this) {
    is HttpResponseException -> httpResponse.statusCode
    is HttpApiException -> cause.httpResponse.statusCode
    is ServerResponseException -> response.status.value
    else -> null
}

/**
 * Follows the cause chain until it reaches a throwable whose cause is null, and returns the
 * receiver itself when it has no cause.
 */
internal fun Throwable.getRootCause(): Throwable {
    var rootCause: Throwable = this
    while (rootCause.cause != null) {
        rootCause = rootCause.cause!!
    }
    return rootCause
}

/**
 * Any status outside 200..299 counts, so 404 and 503 both return true.
 */
internal fun Throwable?.isHttpError(): Boolean = this.getHttpStatusErrorCode()?.let { it !in 200..299 } ?: false

internal fun Throwable?.isHttpErrorCode(code: Int): Boolean = this.getHttpStatusErrorCode()?.let { it == code } ?: false

internal fun Throwable?.isHttpServerError(): Boolean = this.getHttpStatusErrorCode()?.let { it >= 500 } ?: false

/**
 * True for IOException, for the two connectivity exceptions and for NoNetworkException. Null
 * matches none of them and gives false.
 */
internal fun Throwable?.isNetworkError(): Boolean = this.isPlatformNetworkError() ||
    this is IOException ||
    this is CellularNetworkUnavailable ||
    this is HttpResponseNoInternetConnectionException ||
    this is NoNetworkException
