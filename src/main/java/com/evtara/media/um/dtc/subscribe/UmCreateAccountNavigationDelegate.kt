package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The create account screen goes on to the password screen with a free email (serialized
 * [UmCreateNavigationData]), or to the DTC sign-in (serialized UMDTCLoginNavigationData).
 */
@Instrumented
interface UmCreateAccountNavigationDelegate : UmBaseNavigationDelegate {

    fun navigateToCreatePassword(createNavigationInfo: String)

    fun navigateToDtcLogin(serializedData: String)
}
