/*
 * Rows of the favourites grid: either a team or league entry, or a header that carries its title
 * text.
 */
package com.evtara.media.sdk.usecase.favourites

import com.evtara.media.sdk.model.configuration.sports.TeamEntity

sealed interface FavouriteGridItem {
    data class TeamOrLeagueGridItem(val teamOrLeague: TeamEntity) : FavouriteGridItem
    data class HeaderGridItem(val title: String) : FavouriteGridItem
}
