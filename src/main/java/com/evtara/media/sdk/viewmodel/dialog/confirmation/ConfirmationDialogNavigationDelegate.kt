package com.evtara.media.sdk.viewmodel.dialog.confirmation

import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * One delegate provides both the base navigation calls and navigateBack.
 */
@Instrumented
interface ConfirmationDialogNavigationDelegate :
    BaseVMDNavigationDelegate,
    ConfirmationDialogListener
