/*
 * Declares where the create-password screen can navigate, building on the shared base navigation
 * delegate.
 */
package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmCreatePasswordNavigationDelegate : UmBaseNavigationDelegate {

    fun navigateToEmailConfirmation(serializedData: String)

    fun navigateToConfirmSubscription()

    /**
     * The token is nullable, so callers may navigate back without one.
     */
    fun navigateBack(loginSuccess: Boolean, token: Token.Value?)
}
