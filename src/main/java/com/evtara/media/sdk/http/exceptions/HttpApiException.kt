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
) : Throwable(cause) {

    /**
     * The error's code for the player's error screen: the API, the call (when named) and the given
     * code joined with dots, e.g. "CAPI.ContentPackage.403.72"; a null code is left out.
     */
    fun makeCode(errorCode: String?): String =
        listOfNotNull(apiIdentifier, callIdentifier?.takeIf { it.isNotEmpty() }, errorCode).joinToString(".")
}
