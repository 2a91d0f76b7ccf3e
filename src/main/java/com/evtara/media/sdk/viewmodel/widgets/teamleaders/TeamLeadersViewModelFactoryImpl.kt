/*
 * Implements the factory by constructing TeamLeadersStatViewModelImpl directly from the given stat
 * data.
 */
package com.evtara.media.sdk.viewmodel.widgets.teamleaders

import com.evtara.media.sdk.usecase.widgets.TeamLeadersStatData
import org.koin.core.annotation.Single

/**
 * Koin provides one shared instance.
 */
@Single
internal class TeamLeadersViewModelFactoryImpl : TeamLeadersViewModelFactory {
    override fun createTeamLeadersStatViewModel(statData: TeamLeadersStatData): TeamLeadersStatViewModel =
        TeamLeadersStatViewModelImpl(statData)
}
