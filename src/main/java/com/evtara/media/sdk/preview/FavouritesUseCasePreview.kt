/*
 * Implements FavouritesUseCase with fixed data and no stored state. Favourites are the two ids "1"
 * and "2", and every yes/no query answers true whatever it is given. The publishers come from
 * just(), and the Flow comes from flowOf(), so each supplies one fixed value. Update and toggle
 * calls build their result from the fixed lists and change nothing, while moveFavourite and
 * removeFavourite only call PREVIEW().
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.Favourite
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel
import com.dralanor.trikot.streams.reactive.just
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.reactivestreams.Publisher

internal class FavouritesUseCasePreview : FavouritesUseCase {

    /**
     * This is shared by favouritesPublisher, updateFavourites and toggleFavourite, and nothing
     * reassigns or mutates it, so all three always see the same two ids.
     */
    private val favouriteList = listOf(
        Favourite("1"),
        Favourite("2"),
    )

    /**
     * toMutableList() makes a new list, so changes to the emitted MutableList do not reach
     * favouriteList or what toggleFavourite checks.
     */
    private val favouritesPublisher: Publisher<MutableList<Favourite>> =
        favouriteList.toMutableList().just()
    override val favouriteTeamEntities: Publisher<List<TeamEntity>> = listOf(
        TeamEntity.Team(id = "1"),
        TeamEntity.Team(id = "2"),
    ).just()

    /**
     * These ids have no link to the team ids above, so the two publishers need not agree.
     */
    override val favouriteDatacrunchIds: Publisher<List<String>> = listOf("NHL", "NBA").just()

    /**
     * The getter returns the stored field, so every access gets the same publisher instance.
     */
    override val favourites: Publisher<MutableList<Favourite>>
        get() = favouritesPublisher

    override fun isFavourite(id: String): Publisher<Boolean> = true.just()

    /**
     * Unlike favourites, this getter and the next build a new publisher on every access.
     */
    override val isAnyTeamOrLeagueFavourite: Publisher<Boolean> get() = true.just()

    override val isAnyTeamFavourite: Publisher<Boolean> get() = true.just()

    /**
     * ids is never read, so even an empty list gives true.
     */
    override fun anyFavourites(ids: List<String>) = true.just()

    override fun hasFavouritesPublisher(): Publisher<Boolean> = true.just()

    override fun hasFavouritesFlow(): Flow<Boolean> = flowOf(true)

    override fun hasFavourites(): Boolean {
        return true
    }

    override fun updateFavourites(favourites: List<Favourite>): Map<ToggleResult, List<Favourite>> {
        // The argument is ignored, so the fixed two-item list is always reported under ADDED.
        return mapOf(ToggleResult.ADDED to favouriteList)
    }

    override fun moveFavourite(sourceIndex: Int, destinationIndex: Int) = PREVIEW()

    /**
     * The argument is ignored, and two fixed leagues are reported under ADDED, each with
     * rawSportType taken from a Sport's customKey.
     */
    override fun updateFavouritesViewModel(favourites: List<DraggableFavouriteItemViewModel>): Map<ToggleResult, List<TeamEntity>> {
        return mapOf(ToggleResult.ADDED to listOf(
            TeamEntity.League(id = "League1", rawSportType = Sport.HOCKEY.customKey),
            TeamEntity.League(id = "League2", rawSportType = Sport.FOOTBALL.customKey)
        ))
    }

    /**
     * For example, "1" gives ADDED and "3" gives REMOVED; nothing is recorded, so calling again
     * with the same id gives the same answer.
     */
    override fun toggleFavourite(id: String): ToggleResult {
        return if (id in favouriteList.map { it.id }) {
            ToggleResult.ADDED
        } else {
            ToggleResult.REMOVED
        }
    }

    override fun removeFavourite(id: String) = PREVIEW()
}
