/*
 * Stores the user's favourites, exposed as a publisher of the list, as a Boolean check in sync,
 * publisher and flow form, and through operations that update, toggle, reorder and remove them by
 * id or index.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.domain.Favourite
import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher

interface FavouritesRepository {
    val favourites: Publisher<MutableList<Favourite>>
    fun hasFavourites(): Boolean
    fun hasFavouritesPublisher(): Publisher<Boolean>
    fun hasFavouritesFlow(): Flow<Boolean>
    /**
     * The result groups the given favourites by the ToggleResult each one received.
     */
    fun updateFavourites(favourites: List<Favourite>): Map<ToggleResult, List<Favourite>>
    /**
     * Returns a nullable result, so callers must handle null.
     */
    fun toggleFavourite(id: String): ToggleResult?
    fun moveFavourite(sourceIndex: Int, destinationIndex: Int)
    fun removeFavourite(id: String)
}
