package com.evtara.media.smartid

/**
 * An error the Smart ID service answered with: its code and message. [cause] keeps the HTTP
 * response's exception, so the status stays reachable.
 */
class SmartIdApiException(
    val errorCode: String,
    val errorMessage: String,
    cause: Throwable? = null,
) : Exception("$errorCode: $errorMessage", cause)
