/*
 * Adds one deep-link navigation request to the filter bottom-sheet listener callbacks.
 */
package com.evtara.media.sdk.viewmodel.statistics

import com.evtara.media.sdk.viewmodel.statistics.filter.FiltersBottomSheetListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StatisticsListener : FiltersBottomSheetListener {
    fun navigateToDeepLink(deepLink: String)
}
