/*
 * Binds the generic stats-table widget use case to the racing tournament response, adding no
 * members of its own.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.datacrunch.response.RacingTournamentResponse
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableWidgetUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal interface RacingResultsStatsTableWidgetUseCase :
    StatsTableWidgetUseCase<RacingTournamentResponse>
