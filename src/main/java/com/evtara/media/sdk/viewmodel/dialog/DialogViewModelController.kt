package com.evtara.media.sdk.viewmodel.dialog

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.BaseViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Fixes the base controller's type parameters for dialogs; declares no members of its own.
 */
@Instrumented
/**
 * Abstract class representing a controller for managing a dialog view model.
 */
abstract class DialogViewModelController : BaseViewModelController<BaseNavigationDelegate, DialogViewModel>()
