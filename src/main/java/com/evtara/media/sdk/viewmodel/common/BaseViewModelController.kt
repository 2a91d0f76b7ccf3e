package com.evtara.media.sdk.viewmodel.common

import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * This is a base class for all ViewModel Controllers
 */
@Instrumented
abstract class BaseViewModelController<NavigationDelegate : BaseNavigationDelegate, VM : ViewModel> : BaseSharedViewModelController<NavigationDelegate>() {

    /**
     * ViewModel that will be used by this ViewModelController
     */
    abstract val viewModel: VM

}
