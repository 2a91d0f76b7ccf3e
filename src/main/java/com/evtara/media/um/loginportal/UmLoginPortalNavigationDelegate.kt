/*
 * Callbacks the login portal screen invokes when each of its three buttons is tapped.
 */
package com.evtara.media.um.loginportal

import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

public interface UmLoginPortalNavigationDelegate : UmBaseNavigationDelegate {
    public fun navigateToDtcLogin()
    public fun navigateToBduLogin()
    public fun navigateToSubscribe()
}
