/*
 * Returns the dialog texts for a given dialog type directly, with no stream or error state, unlike
 * the stream-based use cases.
 */
package com.evtara.media.sdk.usecase.iap

import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ManageBDUDialogUseCase {
    fun getViewData(type: ManageBDUDialogDialogNavigationData.Type): ManageBDUDialogViewData
}
