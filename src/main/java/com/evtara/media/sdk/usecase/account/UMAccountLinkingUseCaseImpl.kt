package com.evtara.media.sdk.usecase.account

import com.evtara.media.sdk.http.exceptions.UmApiException

/**
 * Reads the wrapped cause, not the throwable itself. A null or unrecognised cause yields
 * "APP.102".
 */
private fun errorCodeOf(throwable: Throwable): String {
    val cause = throwable.cause
    return when (cause) {
        is UmApiException -> "${cause.networkErrorCode}.${cause.error.code}"
        is AppException -> cause.code
        else -> "APP.102"
    }
}
