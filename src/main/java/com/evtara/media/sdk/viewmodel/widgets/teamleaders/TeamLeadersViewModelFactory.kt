/*
 * Creates a stat row view model from one TeamLeadersStatData entry.
 */
package com.evtara.media.sdk.viewmodel.widgets.teamleaders

import com.evtara.media.sdk.usecase.widgets.TeamLeadersStatData

internal interface TeamLeadersViewModelFactory {
    fun createTeamLeadersStatViewModel(statData: TeamLeadersStatData): TeamLeadersStatViewModel
}
