/*
 * Read-only contract for a section that holds a list of StatsTableViewModel items.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StatsSectionViewModel : ListViewModel<StatsTableViewModel>
