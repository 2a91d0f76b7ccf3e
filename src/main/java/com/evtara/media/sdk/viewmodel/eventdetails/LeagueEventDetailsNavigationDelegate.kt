package com.evtara.media.sdk.viewmodel.eventdetails

import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.leagues.LeagueEventDetailsListener
import com.evtara.media.sdk.viewmodel.player.videoplayer.MultiplexFeatureListener

/**
 * This interface gathers the LeagueEventDetails navigation callbacks:
 * the BaseNavigationDelegate, the LeagueEventDetailsListener and the MultiplexFeatureListener.
 */
interface LeagueEventDetailsNavigationDelegate: BaseNavigationDelegate, LeagueEventDetailsListener, MultiplexFeatureListener {
    /**
     * Besides the inherited callbacks, this is the one navigation the delegate adds: opening the
     * details of the given team.
     */
    fun navigateToTeamDetails(
        teamIdentifier: TeamIdentifier
    )
}
