/*
 * Contract for code that reacts to a finished confirmation dialog by receiving its Cancel or
 * Continue result.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting.dialog

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BettingWidgetConfirmationDialogResultHandler {
    fun handleConfirmationDialogResult(result: BettingWidgetConfirmationDialogListener.DialogResult)
}
