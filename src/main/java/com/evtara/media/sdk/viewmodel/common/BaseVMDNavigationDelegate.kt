/*
 * Navigation actions for declarative view model screens: going back, requesting location, and
 * showing messages or serialized dialogs.
 */
package com.evtara.media.sdk.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BaseVMDNavigationDelegate : VMDNavigationDelegate {
    fun navigateBack()
    fun getLatestUserLocation()
    fun showMessage(message: String)
    fun showDialog(serializedData: String)
}
