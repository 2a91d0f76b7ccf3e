/*
 * Adds no state or behavior of its own, only handing its coroutine scope to VMDViewModelImpl.
 */
package com.zenvazo.grandpool.viewmodel.rostertrade

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class GPLoadingRosterTradeContentViewModel(coroutineScope: CoroutineScope) :
    VMDViewModelImpl(coroutineScope)
