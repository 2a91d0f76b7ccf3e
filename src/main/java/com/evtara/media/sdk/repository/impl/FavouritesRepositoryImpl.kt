/*
 * Keeps the favourites as one JSON-encoded list under a single settings key and serves it from a
 * cached StateFlow. Every write copies the current state value, edits the copy and re-encodes the
 * whole list into settings. Settings changes reach the state only through the string flow, which
 * starts collecting on the first collector because of SharingStarted.Lazily. Until then the state
 * holds the value decoded at construction. All Flow and Publisher views are derived from that same
 * state.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.model.domain.Favourite
import com.evtara.media.sdk.repository.FavouritesRepository
import com.evtara.media.sdk.repository.ToggleResult
import com.newrelic.agent.android.instrumentation.Instrumented
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.reactive.asPublisher
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

@Instrumented
class FavouritesRepositoryImpl(
    private val settings: ObservableSettings,
    private val json: Json
) : FavouritesRepository {

    companion object {
        private const val FAVOURITES_KEY = "FAVOURITES_KEY"
    }

    /**
     * Default for an absent key, so an unset key decodes to an empty list instead of failing to
     * parse.
     */
    private val emptyListJson = json.encodeToString(ListSerializer(Favourite.serializer()), emptyList<Favourite>())
    
    // Single source of truth using StateFlow with built-in caching
    private val favouritesState: StateFlow<List<Favourite>> = settings.getStringFlow(FAVOURITES_KEY, emptyListJson)
        .map(::decodeFavourites)
        .stateIn(
            scope = CoroutineScope(SportsDispatchers.io),
            started = SharingStarted.Lazily,
            initialValue = decodeFavourites(settings.getString(FAVOURITES_KEY, emptyListJson))
        )
    
    // Reactive publisher that emits cached data immediately to each collector
    private val favouritesPublisher = favouritesState.asPublisher()
    
    /**
     * Each emission is a fresh mutable copy, so a subscriber editing it does not alter the cached
     * list.
     */
    override val favourites: Publisher<MutableList<Favourite>> = favouritesState.map { it.toMutableList() }.asPublisher()
    
    // Synchronous access to the current value of the StateFlow
    override fun hasFavourites(): Boolean = favouritesState.value.isNotEmpty()
        
    override fun hasFavouritesFlow(): Flow<Boolean> = favouritesState.map { it.isNotEmpty() }

    override fun hasFavouritesPublisher(): Publisher<Boolean> = favouritesState.map { it.isNotEmpty() }.asPublisher()
    
    private fun isFavouriteWithId(id: String): (Favourite) -> Boolean = { it.id == id }
    
    private fun saveFavourites(favourites: List<Favourite>) {
        settings.putString(FAVOURITES_KEY, json.encodeToString(ListSerializer(Favourite.serializer()), favourites))
    }
    
    /**
     * Malformed JSON makes the serializer throw, and the exception is not caught here.
     */
    private fun decodeFavourites(value: String): List<Favourite> {
        return json.decodeFromString(ListSerializer(Favourite.serializer()), value)
    }

    /**
     * Nothing is saved unless both indices exist in the current list.
     */
    override fun moveFavourite(sourceIndex: Int, destinationIndex: Int) {
        val fromItem = favouritesState.value.getOrNull(sourceIndex)
        val toItem = favouritesState.value.getOrNull(destinationIndex)
        if (fromItem != null && toItem != null) {
            val newFavourites = favouritesState.value.toMutableList()
            // Remove then insert at the destination: for [A,B,C], moving 0 to 2 first gives [B,C]
            // and then [B,C,A].
            newFavourites.add(destinationIndex, newFavourites.removeAt(sourceIndex))
            saveFavourites(newFavourites)
        }
    }

    override fun removeFavourite(id: String) {
        val mutableFavourites = favouritesState.value.toMutableList()
        // Drops every entry with this id, duplicates included, and saves even when nothing
        // matched.
        mutableFavourites.removeAll(isFavouriteWithId(id))
        saveFavourites(mutableFavourites)
    }

    override fun toggleFavourite(id: String): ToggleResult {
        val mutableFavourites = favouritesState.value.toMutableList()
        // A match removes all entries with the id and returns REMOVED. Otherwise Favourite(id) is
        // appended at the end and ADDED is returned.
        return if (favouritesState.value.any(isFavouriteWithId(id))) {
            mutableFavourites.removeAll(isFavouriteWithId(id))
            ToggleResult.REMOVED.also {
                saveFavourites(mutableFavourites)
            }
        } else {
            mutableFavourites.add(Favourite(id))
            ToggleResult.ADDED.also {
                saveFavourites(mutableFavourites)
            }
        }
    }

    override fun updateFavourites(favourites: List<Favourite>): Map<ToggleResult, List<Favourite>> {
        val cachedFavourites = favouritesState.value
        // Uses Favourite equality. For cached [A,B] and new [B,C], this yields {REMOVED=[A],
        // ADDED=[C]}. A side with no changes contributes no key, because groupBy on an empty list
        // gives an empty map.
        val removed = (cachedFavourites - favourites.toSet()).groupBy {
                ToggleResult.REMOVED
            }
        val added = (favourites - cachedFavourites.toSet()).groupBy {
                ToggleResult.ADDED
            }

        val bulkUpdateStatus = removed + added
        // The given list is stored as-is, replacing the cached order entirely.
        saveFavourites(favourites)

        return bulkUpdateStatus
    }
}
