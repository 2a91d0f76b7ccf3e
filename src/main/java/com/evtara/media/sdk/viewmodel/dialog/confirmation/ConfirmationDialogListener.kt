package com.evtara.media.sdk.viewmodel.dialog.confirmation

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
interface ConfirmationDialogListener {

    /**
     * Serializable so the result can be handed back to the screen that opened the dialog.
     */
    @Serializable
    sealed class DialogResult {

        @Serializable
        object Cancel : DialogResult()

        @Serializable
        object Continue : DialogResult()
    }

    fun navigateBack(result: DialogResult)
}
