/*
 * Exception whose message always prefixes the given text with its error domain and that domain's
 * code.
 */
package com.evtara.media.sdk.exception

import com.evtara.media.sdk.constants.AnalyticsConst
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SportsException(
    errorDomain: AnalyticsConst.ErrorDomain,
    message: String?
) : Exception() {
    /**
     * A null message leaves only the bracketed prefix and a trailing space.
     */
    private val formattedMessage: String = "[$errorDomain(${errorDomain.errorCode})] ${message ?: ""}"

    override val message: String
        get() = formattedMessage
}
