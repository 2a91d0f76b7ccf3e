/*
 * Extends FavouritesRepository with favourite queries exposed as reactive-streams Publishers. It
 * also adds one synchronous update that takes draggable favourite item view models and groups the
 * resulting TeamEntity values by ToggleResult.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.FavouritesRepository
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel
import org.reactivestreams.Publisher

interface FavouritesUseCase : FavouritesRepository {
    /**
     * Returns a Map keyed by ToggleResult, so callers can read, for each outcome, which TeamEntity
     * values fall under it.
     */
    fun updateFavouritesViewModel(favourites: List<DraggableFavouriteItemViewModel>): Map<ToggleResult, List<TeamEntity>>
    fun anyFavourites(ids: List<String>): Publisher<Boolean>
    fun isFavourite(id: String): Publisher<Boolean>
    val favouriteDatacrunchIds: Publisher<List<String>>
    val favouriteTeamEntities: Publisher<List<TeamEntity>>
    val isAnyTeamFavourite: Publisher<Boolean>

    val isAnyTeamOrLeagueFavourite: Publisher<Boolean>
}
