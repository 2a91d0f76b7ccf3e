/*
 * Owns the notice screen's view model and acts as its navigation listener. It turns link taps and
 * back presses into calls on whichever navigation delegate is attached.
 */
package com.evtara.media.sdk.viewmodel.more.privacynotice

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PrivacyNoticeViewModelController(
    viewModelFactory: VMDViewModelFactory
) : BaseDeclarativeViewModelController<PrivacyNoticeViewModel, PrivacyNoticeNavigationDelegate>(),
    PrivacyNoticeNavigationListener {
    
    /**
     * Passing this controller as listener routes every section link and the app bar back action
     * through the two methods below.
     */
    override val viewModel: PrivacyNoticeViewModel =
        viewModelFactory.createPrivacyNoticeItemViewModel(viewModelScope, this)
    
    override fun navigateToUrl(url: String) {
        // With no delegate attached, the ?. call makes the tap a no-op.
        navigationDelegate?.navigateToUrl(url)
    }
    
    override fun onBackPressed() {
        navigationDelegate?.navigateBack()
    }
}
