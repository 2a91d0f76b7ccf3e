/*
 * Mutable list of stats tables, exposed to readers through the StatsSectionViewModel interface it
 * implements.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class MutableStatsSectionViewModel : MutableListViewModel<StatsTableViewModel>(), StatsSectionViewModel
