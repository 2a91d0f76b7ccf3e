/*
 * Declares how race leader chart and driver row view models are created from their data records.
 */
package com.evtara.media.sdk.viewmodel.widgets.raceleaders

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RaceLeadersViewModelFactory {
    fun createRaceLeadersChartViewModel(data: RaceLeaderChartData): RaceLeaderChartViewModel
    fun createRaceLeadersItemViewModel(data: RaceLeaderItemData, isDarkerRow: Boolean): RaceLeaderItemViewModel
}
