/*
 * Callbacks for the login flow that either retry a page after some attempts or go back with an
 * outcome.
 */
package com.evtara.media.um.bdu

import com.evtara.media.um.model.Token
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BduLoginListener {
    fun attemptRetry(attemptCount: Int, pageUrl: String)

    fun navigateBack(success: Boolean, toastMessage: String? = null, token: Token.Value? = null)
}
