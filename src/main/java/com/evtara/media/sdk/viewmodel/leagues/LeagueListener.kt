/*
 * Navigation callbacks for the leagues screens. The league row view model calls
 * navigateToTeamDetails and navigateToLeagueDetails with the search text current at tap time, and
 * navigateToGroupDetails with the action's argument.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.model.configuration.sports.ShowcasedEvent
import com.evtara.media.sdk.model.configuration.sports.TeamEntity

public interface LeagueListener {
    public fun navigateToEventDetails(
        event: ShowcasedEvent,
        league: TeamEntity.League?,
    )

    public fun navigateToEventDeepLink(deepLink: String)
    public fun navigateToLeagueDetails(
        leagueEntity: TeamEntity.League,
        searchText: String?,
    )

    public fun navigateToTeamDetails(
        teamEntity: TeamEntity.Team,
        searchText: String?,
    )

    public fun navigateToGroupDetails(view: Any?)
    public fun navigateBackToLeagues()
    public fun navigateToManageFavourites(serializedData: String)
}
