/*
 * Implements GPSearchContentViewModel with no members of its own, carrying only the coroutine
 * scope passed to its VMDViewModelImpl base.
 */
package com.zenvazo.grandpool.viewmodel.search

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class GPLoadingSearchContentViewModel(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), GPSearchContentViewModel
