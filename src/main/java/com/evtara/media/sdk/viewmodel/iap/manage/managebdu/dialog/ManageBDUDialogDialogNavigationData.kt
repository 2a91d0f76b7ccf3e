/*
 * Serializable navigation argument choosing which of two dialog kinds, UNLINK or REPLACE, to show.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ManageBDUDialogDialogNavigationData(
    val type: Type
) {
    enum class Type {
        UNLINK,
        REPLACE,
    }
}
