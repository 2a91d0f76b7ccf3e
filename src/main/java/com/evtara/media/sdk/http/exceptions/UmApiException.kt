/*
 * Wraps a failed Ktor client request, kept as the cause, with an error code and the parsed API
 * error body.
 */
package com.evtara.media.sdk.http.exceptions

import io.ktor.client.plugins.ClientRequestException

class UmApiException(
    clientRequestException: ClientRequestException,
    val networkErrorCode: String,
    val error: UmApiError,
) : Throwable(clientRequestException)
