/*
 * Sealed, memberless marker type for bet slip page content view data.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed interface BetSlipPageContentViewData
