package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.Favourite
import com.evtara.media.sdk.repository.FavouritesRepository
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * The stored favourites (ids of teams and leagues) read against the configuration: the entities
 * they name, in the order the user keeps them; ids the configuration doesn't know are left out.
 */
@Instrumented
class FavouritesUseCaseImpl(
    private val favouritesRepository: FavouritesRepository,
    private val configurationUseCase: ConfigurationUseCase,
) : FavouritesUseCase, FavouritesRepository by favouritesRepository {

    override val favouriteTeamEntities: Publisher<List<TeamEntity>> =
        favouritesRepository.favourites.safeCombine(configurationUseCase.configuration).map { (favourites, configuration) ->
            favourites.mapNotNull { configuration.getTeamOrLeagueById(it.id) }
        }

    override val favouriteDatacrunchIds: Publisher<List<String>> =
        favouriteTeamEntities.map { entities -> entities.map { it.datacrunchId }.filter { it.isNotEmpty() } }

    override val isAnyTeamFavourite: Publisher<Boolean> =
        favouriteTeamEntities.map { entities -> entities.any { it is TeamEntity.Team } }.distinctUntilChanged()

    override val isAnyTeamOrLeagueFavourite: Publisher<Boolean> =
        favouriteTeamEntities.map { entities -> entities.any { it is TeamEntity.Team || it is TeamEntity.League } }
            .distinctUntilChanged()

    override fun isFavourite(id: String): Publisher<Boolean> =
        favouritesRepository.favourites.map { favourites -> favourites.any { it.id == id } }.distinctUntilChanged()

    override fun anyFavourites(ids: List<String>): Publisher<Boolean> =
        favouritesRepository.favourites.map { favourites -> favourites.any { it.id in ids } }.distinctUntilChanged()

    /**
     * The list as the user left it on the favourites panel (each row's id is its entity's id) is
     * saved in its order; what it added or removed comes back as the entities the ids name.
     */
    override fun updateFavouritesViewModel(
        favourites: List<DraggableFavouriteItemViewModel>,
    ): Map<ToggleResult, List<TeamEntity>> =
        favouritesRepository.updateFavourites(favourites.map { Favourite(it.comparableId) })
            .mapValues { (_, changed) -> changed.mapNotNull { configurationUseCase.getTeamOrLeagueById(it.id) } }
}
