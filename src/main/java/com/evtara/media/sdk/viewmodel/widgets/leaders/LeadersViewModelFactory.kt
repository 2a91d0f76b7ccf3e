/*
 * Declares how leader view models are built. A league leaders section comes from a labeled table
 * entry and a list of leader data. A main leader row has team-logo and team-color choices. A
 * sub-leader row is placed by item index. Data may be null for both row kinds.
 */
package com.evtara.media.sdk.viewmodel.widgets.leaders

import com.evtara.media.sdk.model.configuration.KeyedLabelWithTableData
import com.evtara.media.sdk.usecase.widgets.LeaderData
import com.evtara.media.sdk.viewmodel.leagues.LeadersListener
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersSectionViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LeadersViewModelFactory {
    fun createLeagueLeadersSectionViewModel(
        keyedLabel: KeyedLabelWithTableData,
        leadersDataList: List<LeaderData>,
        listener: LeadersListener
    ): LeagueLeadersSectionViewModel

    fun createLeaderViewModel(data: LeaderData?, teamLogoHidden: Boolean, useTeamColor: Boolean, listener: LeadersListener): LeaderViewModel
    fun createSubLeaderViewModel(data: LeaderData?, itemIndex: Int, listener: LeadersListener): SubLeaderViewModel
}
