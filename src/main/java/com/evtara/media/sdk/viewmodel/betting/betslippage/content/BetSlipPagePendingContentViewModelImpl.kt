/*
 * Implements the pending state with no child view models or content of its own; only the coroutine
 * scope reaches the base class.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class BetSlipPagePendingContentViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), BetSlipPagePendingContentViewModel
