/*
 * Declares the bet slip page content as a flow of data states, built from a theme provider and a
 * visibility flow, plus calls that dismiss and reset a warning.
 */
package com.evtara.media.sdk.usecase.betting

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageContentViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface BetSlipContentUseCase {
    fun getContent(themeProvider: ThemeProvider, isVisible: Flow<Boolean>): Flow<DataState<BetSlipPageContentViewData, Throwable>>
    fun userDismissedWarning()
    fun resetWarning()
}
