/*
 * Callbacks a tracker uses to open team details, update tab navigation visibility or handle a URL.
 */
package com.evtara.media.sdk.viewmodel.tracker

import com.evtara.media.sdk.model.configuration.sports.TeamEntity

interface TrackerViewModelListener {
    fun navigateToTeamDetails(teamEntity: TeamEntity)
    fun updateTabNavigationVisibility()
    fun handleUrl(url: String)
}
