/*
 * Binds the generic stats-table widget use case to a list of previous winners responses, adding no
 * members of its own.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.datacrunch.response.PreviousWinnersResponse
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableWidgetUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal interface PreviousWinnersStatsTableWidgetUseCase :
    StatsTableWidgetUseCase<List<PreviousWinnersResponse>>
