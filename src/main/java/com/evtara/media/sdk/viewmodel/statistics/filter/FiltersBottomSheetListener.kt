/*
 * Callbacks a host implements to show or hide the filter sheet.
 */
package com.evtara.media.sdk.viewmodel.statistics.filter

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FiltersBottomSheetListener {
    fun openFilters()
    fun closeFilters()
}
