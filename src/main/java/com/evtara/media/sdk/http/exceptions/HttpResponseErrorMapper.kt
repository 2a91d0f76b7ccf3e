/*
 * Lets the Ktor client turn selected 4xx responses into a UmApiException that carries the decoded
 * UmApiError body.
 */
package com.evtara.media.sdk.http.exceptions

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.http.HttpStatusCode

private val errorStatusCodes = listOf(
    HttpStatusCode.BadRequest,
    HttpStatusCode.Unauthorized,
    HttpStatusCode.NotFound,
    HttpStatusCode.Conflict
)

fun HttpCallValidatorConfig.apiErrorMapper() {
    // Exceptions other than ClientRequestException, and statuses outside errorStatusCodes such as
    // 403, return without throwing, so Ktor's usual error handling applies to them.
    handleResponseExceptionWithRequest { cause, _ ->
        if (cause !is ClientRequestException) return@handleResponseExceptionWithRequest

        val response = cause.response
        if (response.status !in errorStatusCodes) return@handleResponseExceptionWithRequest

        // If the error body cannot be read, the original client exception is rethrown
        val umError = try {
            response.body<UmApiError>()
        } catch (e: Throwable) {
            throw cause
        }
        // The code is "UM" followed by the numeric status, so a 404 gives "UM.404".
        val umErrorCode = "UM.${response.status.value}"

        throw UmApiException(cause, umErrorCode, umError)
    }
}
