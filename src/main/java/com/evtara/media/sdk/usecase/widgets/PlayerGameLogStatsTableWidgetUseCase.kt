/*
 * Binds the generic stats-table widget use case to the player game log response, adding no members
 * of its own.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerGameLogResponse
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableWidgetUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal interface PlayerGameLogStatsTableWidgetUseCase :
    StatsTableWidgetUseCase<NextGenPlayerGameLogResponse>
