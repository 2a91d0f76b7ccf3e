/*
 * Navigation the bet slip controller requests, opening the bet slip or its tutorial, when a
 * delegate is set.
 */
package com.evtara.media.sdk.viewmodel.betslip

import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BetSlipNavigationDelegate: VMDNavigationDelegate {
    fun openBetSlip()

    fun navigateToBetSlipTutorial()
}
