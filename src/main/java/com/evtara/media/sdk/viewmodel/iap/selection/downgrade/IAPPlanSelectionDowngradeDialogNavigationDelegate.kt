package com.evtara.media.sdk.viewmodel.iap.selection.downgrade

import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * One delegate provides both the base navigation calls and navigateBack.
 */
@Instrumented
interface IAPPlanSelectionDowngradeDialogNavigationDelegate :
    BaseVMDNavigationDelegate,
    IAPPlanSelectionDowngradeDialogViewModelListener
