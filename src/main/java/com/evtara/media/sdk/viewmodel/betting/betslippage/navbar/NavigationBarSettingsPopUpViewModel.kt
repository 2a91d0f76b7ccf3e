/*
 * Declares the navigation-bar settings pop-up as one view model. It owns the menu, the learn-more
 * section and a close button, and has calls for back presses, toggling and hiding.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.navbar

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface NavigationBarSettingsPopUpViewModel : VMDViewModel {
    val settingsMenuViewModel: NavigationBarSettingsMenuViewModel
    val learnMoreContentViewModel: LearnMoreContentViewModel
    val closeButton: VMDButtonViewModel<VMDTextContent>
    fun onBackPressed()
    fun togglePopUpVisibility()
    fun hidePopUp()
}
