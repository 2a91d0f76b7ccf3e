/*
 * Declares a declarative view model that reports whether it is refreshing and refreshes its data,
 * then calls finished.
 */
package com.evtara.media.sdk.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface VMDRefreshableViewModel : VMDViewModel {
    val isRefreshing: Boolean

    fun refreshData(finished: () -> Unit)
}
