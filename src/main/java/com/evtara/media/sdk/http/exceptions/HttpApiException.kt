package com.evtara.media.sdk.http.exceptions

import com.dralanor.trikot.http.HttpResponseException
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * callIdentifier defaults to an empty string but may also be passed explicitly as null.
 */
@Instrumented
class HttpApiException(
    val apiIdentifier: String,
    val callIdentifier: String? = "",
    override val cause: HttpResponseException
) : Throwable(cause)
