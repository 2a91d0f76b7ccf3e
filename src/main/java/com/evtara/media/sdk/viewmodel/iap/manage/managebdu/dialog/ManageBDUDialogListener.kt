/*
 * Callback by which the dialog reports how it closed: cancelled, or confirmed as an unlink or a
 * replace.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
interface ManageBDUDialogListener {
    @Serializable
    enum class DialogResult {
        CANCEL,
        UNLINK,
        REPLACE
    }

    fun navigateBack(result: DialogResult)
}
