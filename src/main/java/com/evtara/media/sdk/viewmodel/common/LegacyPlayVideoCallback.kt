/*
 * Callbacks for a video play flow: authentication launched, authentication done, and location
 * permission requested.
 */
package com.evtara.media.sdk.viewmodel.common

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LegacyPlayVideoCallback {
    fun onAuthenticationFlowLaunched()
    fun onAuthenticated()
    fun onUserLocationPermissionRequested()
}
