package com.evtara.media.sdk.factories

import android.content.Context
import com.evtara.media.sdk.bootstrap.Bootstrap
import com.evtara.media.sdk.bootstrap.KoinBootstrap
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.bootstrap.coreModule
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.SportsItem
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.impl.EnvironmentRepositoryImpl
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.viewdata.AdInsertionConfiguration
import com.evtara.media.sdk.viewmodel.leagues.LeagueListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueListener
import com.evtara.media.um.services.SecureStorage
import com.russhwolf.settings.SharedPreferencesSettings
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import java.lang.reflect.Proxy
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
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.Named
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.reactivestreams.Publisher
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The leagues tab, as the app's Koin modules build it through ViewModelFactoryImpl: the favourite leagues first, then the others. */
@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val settings = SharedPreferencesSettings(
        context.getSharedPreferences("view-model-factory-test", Context.MODE_PRIVATE).also { it.edit().clear().commit() },
    )

    private val bootstrap = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Bootstrap::class.java)) { _, method, _ ->
        when (method.name) {
            "getBrand" -> Brands.TSN
            "getPlatform" -> Platform.ANDROID
            "getFormFactor" -> FormFactor.PHONE
            "getSettings" -> settings
            "getSystemPermanentDirectory" -> context.filesDir.absolutePath
            "getMultiLanguageI18N" -> MultiLanguageI18N(mapOf("en" to DefaultI18N()), "en")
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
        withTimeout(5_000) { asFlow().first(predicate) }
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
