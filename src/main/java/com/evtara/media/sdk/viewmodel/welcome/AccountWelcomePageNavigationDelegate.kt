/*
 * Navigation contract for the welcome page that combines base and account-linking orchestrator
 * navigation with opening a URL.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate
import com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator.AccountLinkingOrchestratorNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AccountWelcomePageNavigationDelegate : BaseVMDNavigationDelegate,
    AccountLinkingOrchestratorNavigationDelegate {
    /**
     * Takes a non-null url, so callers must resolve nullable links such as endOfPageLink first.
     */
    fun launchBrowser(url: String)
}
