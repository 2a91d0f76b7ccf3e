package com.evtara.media.sdk.factories

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.empty
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.SportsItem
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.viewdata.AdInsertionConfiguration
import com.evtara.media.sdk.viewmodel.leagues.LeagueListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueListener
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import kotlin.reflect.KClass
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.primaryConstructor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.Named
import org.koin.core.qualifier.named
import org.reactivestreams.Publisher
import org.robolectric.RobolectricTestRunner

/** The leagues tab, as the app's Koin modules build it through ViewModelFactoryImpl: the favourite leagues first, then the others. */
@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryImplTest {

    private val koin = SdkTestHost("view-model-factory-test").koin

    /**
     * ViewModelFactoryImpl as Koin builds it, each service from the app's own definitions; those that the locator cannot build
     * yet (the widgets', advanced statistics' and user management's, whose classes are still coming in) are given as services
     * that nothing here calls: the leagues tab uses none of them.
     */
    private val factory = build(ViewModelFactoryImpl::class) as ViewModelFactory

    /** A class from its primary constructor, each parameter from Koin, else (an interface) unused, else built the same way. */
    private fun build(type: KClass<*>): Any = type.primaryConstructor!!.let { constructor ->
        constructor.callBy(constructor.parameters.associateWith { parameter ->
            val parameterType = parameter.type.classifier as KClass<*>
            val name = parameter.findAnnotation<Named>()?.value
            runCatching { koin.get<Any>(parameterType, name?.let { named(it) }) }.getOrElse {
                if (parameterType.java.isInterface) empty(parameterType.java) else build(parameterType)
            }
        })
    }

    private fun league(id: String, name: String) =
        TeamEntity.League(id = id, fullName = name, shortName = name, cmsIdentifiers = CmsIdentifiers(datacrunch = id), rawSportType = "hockey")

    private val nhl = league("nhl", "NHL")
    private val ahl = league("ahl", "AHL")
    private val echl = league("echl", "ECHL")

    private val themeProvider = object : ThemeProvider {
        override fun isDark() = flowOf(false)
        override fun defaultLogoType() = flowOf(LogoType.REGULAR)
    }
    private val cancellableManager = CancellableManager()
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        cancellableManager.cancel()
        scope.cancel()
    }

    private fun <T : Any> Publisher<T>.awaitValue(predicate: (T) -> Boolean): T = runBlocking {
        withTimeout(180_000) { asFlow().first(predicate) }
    }

    /** A league row by its title, any other row by its id. */
    private fun ListItemViewModel.describe(): String =
        (this as? LeagueListItemViewModel)?.title?.text?.awaitValue { true } ?: comparableId

    @Test
    fun theLeaguesTabListsTheFavouriteLeaguesUnderTheirHeaderThenTheOthers() {
        koin.get<ConfigurationUseCase>().setConfiguration(
            Configuration(
                leagues = listOf(nhl, ahl, echl),
                sports = listOf(nhl, ahl, echl).map { SportsItem.League(it.id, it) },
            )
        )
        val favourites = koin.get<FavouritesUseCase>()
        favourites.toggleFavourite(ahl.id)
        favourites.isFavourite(ahl.id).awaitValue { it }

        val leagues = factory.createLeaguesViewModel(
            cancellableManager, empty(LeagueListener::class.java) as LeagueListener, themeProvider, scope,
        )
        val rows = leagues.grid(4, AdInsertionConfiguration(emptyList())).elements

        assertEquals(
            listOf("LeagueListItemSearch", "FavouritesHeaderListItem", "AHL", "FavouritesDividerListItem", "NHL", "ECHL"),
            rows.awaitValue { it.size == 6 }.map { it.describe() },
        )

        favourites.toggleFavourite(nhl.id)

        assertEquals(
            listOf("LeagueListItemSearch", "FavouritesHeaderListItem", "AHL", "NHL", "FavouritesDividerListItem", "ECHL"),
            rows.awaitValue { it.size == 6 && it[3] is LeagueListItemViewModel }.map { it.describe() },
        )
    }
}
