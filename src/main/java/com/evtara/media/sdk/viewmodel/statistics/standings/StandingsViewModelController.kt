/*
 * Declares the abstract base for standings controllers, adding nothing to
 * StatisticsViewModelController.
 */
package com.evtara.media.sdk.viewmodel.statistics.standings

import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class StandingsViewModelController : StatisticsViewModelController()
