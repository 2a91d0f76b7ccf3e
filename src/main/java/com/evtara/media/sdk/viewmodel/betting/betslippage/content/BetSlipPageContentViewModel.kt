/*
 * Memberless common type for bet slip page content view models, such as the empty-content one.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BetSlipPageContentViewModel : VMDViewModel
