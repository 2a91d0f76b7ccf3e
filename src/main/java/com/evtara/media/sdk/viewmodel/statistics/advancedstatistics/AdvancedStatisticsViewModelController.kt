package com.evtara.media.sdk.viewmodel.statistics.advancedstatistics

import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Controller of the advanced statistics view model
 */
@Instrumented
abstract class AdvancedStatisticsViewModelController : StatisticsViewModelController()
