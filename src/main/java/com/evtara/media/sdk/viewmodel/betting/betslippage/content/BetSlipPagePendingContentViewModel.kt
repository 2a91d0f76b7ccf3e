/*
 * Marker type for the bet slip page's pending state; it declares no members.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BetSlipPagePendingContentViewModel : BetSlipPageContentViewModel
