package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Publisher
import org.robolectric.RobolectricTestRunner

/** The favourites the user keeps, read as the teams and leagues of the configuration (the app's Koin modules). */
@RunWith(RobolectricTestRunner::class)
class FavouritesUseCaseImplTest {

    private val koin = SdkTestHost("favourites-test").koin

    private val leafs = TeamEntity.Team(id = "team-leafs", fullName = "Toronto", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl-leafs"))
    private val nhl = TeamEntity.League(id = "league-nhl", fullName = "NHL", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"))

    private val useCase: FavouritesUseCase = koin.get<FavouritesUseCase>().also {
        koin.get<ConfigurationUseCase>().setConfiguration(Configuration(teams = listOf(leafs), leagues = listOf(nhl)))
    }

    private fun <T : Any> Publisher<T>.awaitValue(predicate: (T) -> Boolean): T = runBlocking {
        withTimeout(180_000) { asFlow().first(predicate) }
    }

    @Test
    fun favouritesAreTheConfiguredEntitiesTheyName() {
        // The first change comes before the first read: the store's state follows its settings lazily from its first
        // reader, and a change made while that reader starts can be missed.
        assertEquals(false, useCase.hasFavourites())
        useCase.toggleFavourite(nhl.id)
        useCase.isFavourite(nhl.id).awaitValue { it }
        useCase.toggleFavourite("not-configured")
        useCase.isFavourite("not-configured").awaitValue { it }

        assertEquals(listOf(nhl), useCase.favouriteTeamEntities.awaitValue { true })
        assertEquals(listOf("nhl"), useCase.favouriteDatacrunchIds.awaitValue { true })
        // A league counts as a favourite, but not as a favourite team.
        assertEquals(true, useCase.isAnyTeamOrLeagueFavourite.awaitValue { true })
        assertEquals(false, useCase.isAnyTeamFavourite.awaitValue { true })
        assertEquals(true, useCase.anyFavourites(listOf("other", nhl.id)).awaitValue { true })
        assertEquals(false, useCase.isFavourite(leafs.id).awaitValue { true })

        useCase.toggleFavourite(leafs.id)

        assertEquals(true, useCase.isAnyTeamFavourite.awaitValue { it })
        assertEquals(listOf(nhl, leafs), useCase.favouriteTeamEntities.awaitValue { it.size == 2 })
    }

    @Test
    fun theRearrangedPanelIsSavedAndItsChangesComeBackAsEntities() {
        useCase.toggleFavourite(leafs.id)
        useCase.isFavourite(leafs.id).awaitValue { it }

        val changes = useCase.updateFavouritesViewModel(listOf(row(nhl.id)))

        assertEquals(mapOf(ToggleResult.REMOVED to listOf(leafs), ToggleResult.ADDED to listOf(nhl)), changes)
        assertEquals(listOf(nhl), useCase.favouriteTeamEntities.awaitValue { it == listOf(nhl) })
    }

    private fun row(id: String) = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(DraggableFavouriteItemViewModel::class.java),
    ) { _, method, _ -> if (method.name == "getComparableId") id else error(method.name) } as DraggableFavouriteItemViewModel
}
