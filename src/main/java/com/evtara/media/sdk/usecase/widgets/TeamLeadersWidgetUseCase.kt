/*
 * Declares the contract for turning a team-leaders response into display rows for the widget.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.widgets.TeamLeadersStatTypeConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTeamLeadersResponse
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TeamLeadersWidgetUseCase {
    /**
     * Builds TeamLeadersStatData rows from the response, guided by the stat-type configurations.
     * The league id and listener are handed to implementations, and this contract fixes neither
     * the order nor the count of the results.
     */
    fun createStatsData(
        data: NextGenEventTeamLeadersResponse,
        config: List<TeamLeadersStatTypeConfiguration>,
        leagueDatacrunchId: String,
        widgetsListener: WidgetsListener
    ): List<TeamLeadersStatData>
}
