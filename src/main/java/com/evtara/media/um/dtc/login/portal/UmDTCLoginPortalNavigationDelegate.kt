/*
 * Callbacks the portal uses to leave the screen: account creation, email login, the BDU login,
 * going back, or reporting a non-fatal error.
 */
package com.evtara.media.um.dtc.login.portal

import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

interface UmDTCLoginPortalNavigationDelegate : UmBaseNavigationDelegate {
    fun navigateToCreateAccount(serializedData: String)
    fun navigateToDtcLogin(serializedData: String)
    /**
     * Unlike the other routes, the serialized payload here may be null.
     */
    fun navigateToBduLogin(serializedData: String?)
    fun navigateBack(loginSuccess: Boolean, token: Token.Value? = null)
    fun logNonFatal(throwable: Throwable)
}
