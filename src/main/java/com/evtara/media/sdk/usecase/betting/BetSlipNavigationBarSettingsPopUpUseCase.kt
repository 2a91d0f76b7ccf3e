/*
 * Declares a flow of view data for the navigation bar settings pop-up.
 */
package com.evtara.media.sdk.usecase.betting

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface BetSlipNavigationBarSettingsPopUpUseCase {
    fun getViewData(): Flow<NavigationBarSettingsPopUpViewData>
}
