/*
 * Builds chart and row view models on request. The I18N instance is held only for the chart's
 * translated total caption, while rows need just their data and the darker-row flag. @Single
 * registers one shared instance of this factory with Koin.
 */
package com.evtara.media.sdk.viewmodel.widgets.raceleaders

import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class RaceLeadersViewModelFactoryImpl(private val i18n: I18N) : RaceLeadersViewModelFactory {
    override fun createRaceLeadersChartViewModel(data: RaceLeaderChartData) : RaceLeaderChartViewModel =
        RaceLeaderChartViewModelImpl(i18n, data)

    override fun createRaceLeadersItemViewModel(data: RaceLeaderItemData, isDarkerRow: Boolean): RaceLeaderItemViewModel =
        RaceLeaderItemViewModelImpl(isDarkerRow, data)
}
