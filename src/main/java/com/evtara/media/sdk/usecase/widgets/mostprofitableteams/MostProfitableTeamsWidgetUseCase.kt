/*
 * Declares the contract for turning a most-profitable-teams response and the widget's tab, page
 * and picker selections into view data, and for checking whether a picker selection is usable.
 */
package com.evtara.media.sdk.usecase.widgets.mostprofitableteams

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import com.evtara.media.sdk.model.nextgensports.response.ProfitableTeam
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsWidgetViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface MostProfitableTeamsWidgetUseCase {
    /**
     * The response pairs a key with the team list, so callers can tell whether the data matches
     * the current wager and tab.
     */
    fun createMostProfitableTeamsWidgetViewData(
        widgetId: String,
        mostProfitableTeamsResponse: DataState<Pair<String, List<ProfitableTeam>>, Throwable>,
        leagueDatacrunchId: String,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration,
        logoType: LogoType,
        selectedTabValue: String?,
        selectedPageIndex: Int,
        selectedPickerItem: Map<String, String>?
    ): MostProfitableTeamsWidgetViewData

    /**
     * Reports whether a picker selection holds at least one entry.
     */
    fun isContentValid(selectedPickerItem: Map<String, String>?): Boolean
}
