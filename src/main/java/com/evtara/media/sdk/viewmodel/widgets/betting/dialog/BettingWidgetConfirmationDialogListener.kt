/*
 * Models how the confirmation dialog closes, either cancelled or continuing, and the callback that
 * receives that result.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting.dialog

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
interface BettingWidgetConfirmationDialogListener {

    @Serializable
    sealed class DialogResult {

        @Serializable
        object Cancel : DialogResult()

        /**
         * Carries the target URL, an optional package name and the clearSelections flag.
         */
        @Serializable
        data class Continue(
            val continueUrl: String,
            val continuePackageName: String?,
            val clearSelections: Boolean,
        ) : DialogResult()
    }

    fun navigateBack(result: DialogResult)
}
