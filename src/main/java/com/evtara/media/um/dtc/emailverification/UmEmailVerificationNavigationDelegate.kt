/*
 * Navigation callbacks for email verification: going back with the login result and an optional
 * token, or moving on to subscription confirmation.
 */
package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public interface UmEmailVerificationNavigationDelegate: UmBaseNavigationDelegate {
    public fun navigateBack(loginSuccess: Boolean, token: Token.Value?)
    public fun navigateToConfirmSubscription()
}
