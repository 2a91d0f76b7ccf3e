/*
 * Declares the callbacks a login controller uses to leave the screen: going back with a success
 * flag and optional token, or moving to recovery, plan or consolidation screens.
 */
package com.evtara.media.um.dtc.login

import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmDTCLoginNavigationDelegate : UmBaseNavigationDelegate {
    fun navigateBack(loginSuccess: Boolean, token: Token.Value? = null)
    /**
     * The destination data arrives already serialized to a String, so the caller must encode it
     * first.
     */
    fun navigateToForgotPassword(serializedData: String)
    fun navigateToPlanSelection()
    fun navigateToPlanList()
    fun logNonFatal(throwable: Throwable)
    fun navigateToAccountConsolidation(serializedData: String)
}
