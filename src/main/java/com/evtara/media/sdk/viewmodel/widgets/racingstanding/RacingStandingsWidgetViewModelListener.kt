/*
 * Lets the racing standings widget receive statistics table events, adding no members of its own.
 */
package com.evtara.media.sdk.viewmodel.widgets.racingstanding

import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RacingStandingsWidgetViewModelListener : StatisticsViewModelListener
