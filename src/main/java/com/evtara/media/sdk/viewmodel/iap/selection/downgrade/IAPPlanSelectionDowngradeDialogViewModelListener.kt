package com.evtara.media.sdk.viewmodel.iap.selection.downgrade

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface IAPPlanSelectionDowngradeDialogViewModelListener {
    fun navigateBack(downgradeDialogResult: DowngradeDialogResult)
}
