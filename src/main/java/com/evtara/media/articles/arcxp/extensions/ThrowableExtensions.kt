package com.evtara.media.articles.arcxp.extensions

import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode

/**
 * Check if the throwable matches the HTTP error code, else false. Useful for custom handling of http exceptions.
 * @param code The error code to match for
 * @return true if this is the provided [HttpStatusCode] error code in a [ClientRequestException], false otherwise.
 */
fun Throwable?.isHttpErrorCode(code: HttpStatusCode): Boolean {
    // A null receiver fails the is-check and yields false; only ClientRequestException, Ktor's 4xx
    // type, can match.
    return this is ClientRequestException && this.response.status == code
}
