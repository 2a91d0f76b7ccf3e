/*
 * Declares no members of its own; the score-by-period widget view model implements it.
 */
package com.evtara.media.sdk.viewmodel.widgets.scorebyperiod

import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ScoreByPeriodWidgetViewModelListener : StatisticsViewModelListener
