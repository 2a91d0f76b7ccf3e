/*
 * Declares the race leaders widget's operations: checking that a nullable response is usable,
 * mapping it to leader items using the configured logo type, and building chart data from it.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.RaceLeadersResponse
import com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderChartData
import com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderItemData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RaceLeadersWidgetUseCase {
    fun isContentValid(raceLeadersResponse: RaceLeadersResponse?): Boolean
    fun createRaceLeadersItemsData(data: RaceLeadersResponse?, logoType: LogoType): List<RaceLeaderItemData>
    fun createChartData(data: RaceLeadersResponse?): RaceLeaderChartData
}
