/*
 * Declares a floating bar view model that exposes its tab navigation content as a state flow and
 * accepts a selected page index.
 */
package com.evtara.media.sdk.viewmodel.common

import com.evtara.media.sdk.viewmodel.floatingbar.FloatingBarViewModel
import com.evtara.media.sdk.viewmodel.floatingbar.TabNavigationContent
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

@Instrumented
interface TabNavigationViewModel : FloatingBarViewModel {
    val tabNavigationContent: StateFlow<TabNavigationContent>

    fun updateSelectedPage(index: Int)
}
