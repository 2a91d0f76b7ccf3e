/*
 * Declares the contract that maps a theme flow and navigation data to a stream of sport page view
 * states.
 */
package com.evtara.media.sdk.usecase.more

import com.evtara.media.sdk.viewmodel.more.MorePageSportNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow

@Instrumented
interface MorePageSportUseCase {
    fun getLeagueContent(isDark: Flow<Boolean>, navigationData: MorePageSportNavigationData): Flow<MorePageSportViewData>
}
