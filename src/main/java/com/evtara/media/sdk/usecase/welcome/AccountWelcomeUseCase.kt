/*
 * Declares the welcome-screen contract: one flow of screen content and one flow of button actions,
 * both driven by the same missing entitlements and forced-linking flag.
 */
package com.evtara.media.sdk.usecase.welcome

import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeViewModelListener
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface AccountWelcomeUseCase {

    companion object {
        /**
         * Shared key whose value equals its own name.
         */
        const val SUCCESS_RESTORE_PURCHASE_CONFIRMATION = "SUCCESS_RESTORE_PURCHASE_CONFIRMATION"
    }

    fun getWelcomeScreenData(
        missingEntitlements: List<String>,
        forceAccountLinking: Boolean
    ): Flow<AccountWelcomeViewData>

    /**
     * Unlike the screen data, actions come wrapped in DataState, so they can be pending or failed,
     * and a listener is passed in.
     */
    fun getWelcomeScreenActions(
        missingEntitlements: List<String>,
        forceAccountLinking: Boolean,
        listener: AccountWelcomeViewModelListener
    ): Flow<DataState<AccountWelcomeViewActions, Throwable>>
}
