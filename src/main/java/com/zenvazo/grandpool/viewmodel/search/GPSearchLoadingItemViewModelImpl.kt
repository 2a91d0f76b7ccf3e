package com.zenvazo.grandpool.viewmodel.search

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * The loading row a paginated list ends with while it waits for its next page. Every instance has
 * the same identifier, so a list shows at most one.
 */
@Instrumented
class GPSearchLoadingItemViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), GPSearchLoadingItemViewModel {
    override val identifier: String = GPSearchLoadingItemViewModelImpl::class.java.name
}
