package com.evtara.media.um.extensions

import com.dralanor.trikot.http.HttpResponseException

/**
 * True when this is an HTTP response error with the given status code; false for null and for
 * every other throwable.
 */
fun Throwable?.isHttpErrorCode(code: Int): Boolean =
    (this as? HttpResponseException)?.httpResponse?.statusCode == code
