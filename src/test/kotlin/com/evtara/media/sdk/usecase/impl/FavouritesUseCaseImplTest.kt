package com.evtara.media.sdk.usecase.impl

import android.content.Context
import com.evtara.media.sdk.bootstrap.Bootstrap
import com.evtara.media.sdk.bootstrap.KoinBootstrap
import com.evtara.media.sdk.bootstrap.coreModule
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.repository.impl.EnvironmentRepositoryImpl
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel
import com.evtara.media.um.services.SecureStorage
import com.russhwolf.settings.SharedPreferencesSettings
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.reactivestreams.Publisher
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The favourites the user keeps, read as the teams and leagues of the configuration (the app's Koin modules). */
@RunWith(RobolectricTestRunner::class)
class FavouritesUseCaseImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val settings = SharedPreferencesSettings(
        context.getSharedPreferences("favourites-test", Context.MODE_PRIVATE).also { it.edit().clear().commit() },
    )

    private val i18N = MultiLanguageI18N(mapOf("en" to DefaultI18N()), "en")

    private val bootstrap = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Bootstrap::class.java)) { _, method, _ ->
        when (method.name) {
            "getBrand" -> Brands.TSN
            "getPlatform" -> Platform.ANDROID
            "getFormFactor" -> FormFactor.PHONE
            "getSettings" -> settings
            "getSystemPermanentDirectory" -> context.filesDir.absolutePath
            "getMultiLanguageI18N" -> i18N
            else -> empty(method.returnType)
        }
    } as Bootstrap

    /** Any other service of the host: an implementation of its interface that nothing here calls. */
    private fun empty(type: Class<*>): Any = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ ->
        if (m.name == "toString") type.simpleName else error("${type.simpleName}.${m.name} is not part of this test")
    }

    private val secureStorage = object : SecureStorage {
        override fun putString(value: String, key: String) = Unit
        override fun getString(key: String): String? = null
        override fun putBool(value: Boolean, key: String) = Unit
        override fun getBool(key: String, defaultValue: Boolean) = defaultValue
        override fun clear() = Unit
        override fun delete(key: String) = Unit
    }

    private val koin = koinApplication {
        modules(coreModule(Brands.TSN))
        modules(
            KoinBootstrap.getAllModules(
                bootstrap,
                EnvironmentRepositoryImpl(Json, settings, EnvironmentId.PRODUCTION, secureStorage, Brands.TSN),
            ),
        )
    }.koin

    private val leafs = TeamEntity.Team(id = "team-leafs", fullName = "Toronto", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl-leafs"))
    private val nhl = TeamEntity.League(id = "league-nhl", fullName = "NHL", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"))

    private val useCase: FavouritesUseCase = koin.get<FavouritesUseCase>().also {
        koin.get<ConfigurationUseCase>().setConfiguration(Configuration(teams = listOf(leafs), leagues = listOf(nhl)))
    }

    private fun <T : Any> Publisher<T>.awaitValue(predicate: (T) -> Boolean): T = runBlocking {
        withTimeout(5_000) { asFlow().first(predicate) }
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
