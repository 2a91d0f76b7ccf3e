/*
 * A Koin singleton that lets the use case turn the params into table view data, then wraps that
 * data in StatsTableViewModelImpl with the injected empty-view factory and the caller's hidden
 * flag.
 */
package com.evtara.media.sdk.viewmodel.widgets.stats

import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class StatsTableViewModelFactoryImpl(private val emptyViewModelFactory: EmptyViewModelFactory) :
    StatsTableViewModelFactory {
    override fun <T> createStatsTableViewModel(
        statsTableWidgetUseCase: StatsTableWidgetUseCase<T>,
        statsTableParams: StatsTableParams<T>,
        hidden: Boolean
    ): StatsTableViewModel {
        // View data is rebuilt on every call; nothing is cached between tables.
        val statsTableViewData = statsTableWidgetUseCase.createStatsTableViewData(statsTableParams)
        // The second positional argument is always false here, whatever the params hold.
        return StatsTableViewModelImpl(
            statsTableViewData,
            false,
            emptyViewModelFactory = emptyViewModelFactory,
            hidden = hidden
        )
    }
}
