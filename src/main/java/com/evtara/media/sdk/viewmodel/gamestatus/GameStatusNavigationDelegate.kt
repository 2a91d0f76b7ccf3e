package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate

/**
 * Navigation delegate for game status events.
 */
interface GameStatusNavigationDelegate : BaseNavigationDelegate {

    /**
     * Navigate to event details page.
     *
     * @param eventId the event identifier
     * @param leagueDatacrunchId the event league datacrunch id
     */
    fun navigateToEventDetails(eventId: String, leagueDatacrunchId: String)

}
