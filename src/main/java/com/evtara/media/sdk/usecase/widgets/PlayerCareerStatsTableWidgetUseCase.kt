/*
 * Binds the generic stats-table widget use case to the by-season player career stats response,
 * adding no members of its own.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerCareerStatsBySeasonResponse
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableWidgetUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal interface PlayerCareerStatsTableWidgetUseCase :
    StatsTableWidgetUseCase<NextGenPlayerCareerStatsBySeasonResponse>
