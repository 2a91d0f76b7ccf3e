/*
 * Adds the two page-specific callbacks, opening a URL and showing a dialog, to the orchestrator
 * listener that the controller implements.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.viewmodel.dialog.DialogViewData
import com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator.AccountLinkingOrchestratorListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AccountWelcomeViewModelListener : AccountLinkingOrchestratorListener {
    fun launchBrowser(url: String)

    fun showDialog(dialogViewData: DialogViewData)
}
