/*
 * Declares an abstract roster kind of statistics view-model controller that adds no members.
 */
package com.evtara.media.sdk.viewmodel.statistics.roster

import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class RosterViewModelController : StatisticsViewModelController()
