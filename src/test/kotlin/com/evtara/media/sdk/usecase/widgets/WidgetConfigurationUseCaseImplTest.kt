package com.evtara.media.sdk.usecase.widgets

import android.content.Context
import com.evtara.media.sdk.bootstrap.Bootstrap
import com.evtara.media.sdk.bootstrap.Component
import com.evtara.media.sdk.bootstrap.KoinBootstrap
import com.evtara.media.sdk.bootstrap.coreModule
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.Favourite
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.impl.UserPreferencesUseCaseImpl
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.russhwolf.settings.SharedPreferencesSettings
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WidgetConfigurationUseCaseImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private val bootstrap = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Bootstrap::class.java)) { _, method, _ ->
        when (method.name) {
            "getBrand" -> Brands.TSN
            "getPlatform" -> Platform.ANDROID
            "getFormFactor" -> FormFactor.PHONE
            "getSettings" -> SharedPreferencesSettings(context.getSharedPreferences("widget-test", Context.MODE_PRIVATE))
            "getSystemPermanentDirectory" -> context.filesDir.absolutePath
            else -> empty(method.returnType)
        }
    } as Bootstrap

    private fun empty(type: Class<*>): Any = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ ->
        if (m.name == "toString") type.simpleName else error("${type.simpleName}.${m.name} is not part of this test")
    }

    private val koin = koinApplication {
        modules(coreModule(Brands.TSN))
        modules(KoinBootstrap.getAllModules(bootstrap, empty(EnvironmentRepository::class.java) as EnvironmentRepository))
    }.koin

    private val leafs = TeamEntity.Team(id = "t1", competitorId = 7, fullName = "Toronto", cmsIdentifiers = CmsIdentifiers(datacrunch = "tor"))
    private val noCompetitor = TeamEntity.Team(id = "t2", fullName = "Nowhere", cmsIdentifiers = CmsIdentifiers(datacrunch = "now"))
    private val configuration = Configuration(
        teams = listOf(leafs, noCompetitor),
        leagues = listOf(
            TeamEntity.League(
                id = "l1", abbreviation = "NHL", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl", arcxp = "nhl-tag"),
                teamIds = listOf("t1", "t2"), rawSportType = "hockey", rollOverTime = "04:00", useAsNativeWidget = true,
            ),
            TeamEntity.League(id = "l2", abbreviation = "MLB", cmsIdentifiers = CmsIdentifiers(datacrunch = "mlb"), useAsNativeWidget = false),
        ),
    )

    @Test
    fun theWidgetsGetTheirLeaguesTeamsAndFavouritesFromTheStoredConfiguration() = runBlocking {
        // The configuration and the favourites are handed in, so their use cases are not asked.
        val configurationUseCase = empty(ConfigurationUseCase::class.java) as ConfigurationUseCase
        val preferences = UserPreferencesUseCaseImpl(koin.get(), configurationUseCase)
        WidgetConfigurationUseCaseImpl(configurationUseCase, koin.get(named(Component.JSON_CONFIG)), empty(FavouritesUseCase::class.java) as FavouritesUseCase, preferences)
            .generateWidgetConfiguration(configuration, listOf(Favourite("t1")), storeConfiguration = true)

        val stored = koin.get<UserPreferencesRepository>().widgetConfiguration.first()!!
        assertEquals(listOf("nhl"), stored.leagues.map { it.datacrunchId })
        assertEquals(listOf("nhl-tag", "hockey", "4"), stored.leagues.single().let { listOf(it.arcxp, it.sport, "${it.rolloverTime}") })
        assertEquals(listOf(Triple(7, "nhl", true)), stored.teams.map { Triple(it.competitorId, it.leagueDataCrunchId, it.isFavorite) })
    }
}
