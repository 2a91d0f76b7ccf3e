package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.bootstrap.ScoreboardEntityDataSourceImpl
import com.evtara.media.sdk.bootstrap.ScoreboardNextGenEntityDataSourceImpl
import com.evtara.media.sdk.bootstrap.ScoreboardScheduleDataSourceImpl
import com.evtara.media.sdk.bootstrap.ScoreboardScheduleNextGenDataSourceImpl
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.datacrunch.ScoreboardApi
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.scoreboard.Scoreboard
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.Favourite
import com.evtara.media.sdk.model.domain.ScoreboardTimeFilter
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.repository.impl.ScoreboardRepositoryImpl
import com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapperImpl
import com.evtara.media.sdk.repository.nextgenstats.ScoreboardNextGenRepositoryImpl
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import java.lang.reflect.Proxy
import korlibs.time.DateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Publisher
import org.robolectric.RobolectricTestRunner

/** A day's scoreboard is read from DataCrunch over HTTP and split into the user's favourite teams' games and each league's. */
@RunWith(RobolectricTestRunner::class)
class ScoreboardUseCaseImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    /** Holds the configuration the app loaded, as ConfigurationRepositoryImpl's subject does. */
    private class LoadedConfiguration(value: Configuration) : ConfigurationRepository {
        private val subject = Publishers.behaviorSubject(value)
        override val configuration: Publisher<Configuration> = subject
        override val currentConfiguration: Configuration? get() = subject.value
        override fun setConfiguration(configuration: Configuration) { subject.value = configuration }
        override fun fetchConfiguration(): Publisher<DataState<Configuration, Throwable>> = subject.map { DataState.data(it) }
        override val inAppPurchase get() = TODO()
        override val sponsoredSplash get() = TODO()
        override val accountWelcome get() = TODO()
        override val legalUrls get() = TODO()
        override val navigationValue get() = TODO()
        override val commentsEnabled get() = TODO()
        override val immersiveFeatures get() = TODO()
    }

    /** Answers the getters named in [answers]; any other call is not part of this test. */
    private inline fun <reified T> answering(answers: Map<String, Any> = emptyMap()): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers[method.name] ?: error("${T::class.simpleName}.${method.name} is not part of this test")
        } as T

    private val nhl = TeamEntity.League(id = "nhl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"), displayOnScoreboard = true)

    private val useCase: ScoreboardUseCaseImpl by lazy {
        val environment = serverEnvironment(server, "scoreboard")
        val json = Json { ignoreUnknownKeys = true }
        val configuration = Configuration(
            leagues = listOf(nhl),
            scoreboard = ScoreboardConfiguration(defaultScoreboardUrl = "scoreboard?leagues={leagues}&{dateFilters}"),
        )
        val configurationUseCase = ConfigurationUseCaseImpl(LoadedConfiguration(configuration), DefaultI18N())
        ScoreboardUseCaseImpl(
            brand = Brands.TSN,
            i18N = DefaultI18N(),
            scoreboardRepositoryMapper = ScoreboardRepositoryMapperImpl(
                configurationUseCase,
                ScoreboardRepositoryImpl(
                    ScoreboardApi(SportsHttpRequestFactoryImpl(), json, environment, Brands.TSN),
                    ScoreboardEntityDataSourceImpl(), ScoreboardScheduleDataSourceImpl(),
                ),
                ScoreboardNextGenRepositoryImpl(
                    NextGenStatsApi(json, environment, Brands.TSN),
                    ScoreboardNextGenEntityDataSourceImpl(), ScoreboardScheduleNextGenDataSourceImpl(),
                ),
            ),
            configurationUseCase = configurationUseCase,
            favouritesUseCase = answering<FavouritesUseCase>(
                mapOf(
                    "getFavourites" to just(mutableListOf<Favourite>()),
                    "getFavouriteDatacrunchIds" to just(listOf("toronto-maple-leafs")),
                )
            ),
            userPreferencesUseCase = answering(mapOf("getScoreboardLeagueOrderPublisher" to Publishers.never<Any>())),
            scoreboardListItemUseCase = answering(),
            analyticsUseCase = answering(),
            scoreboardViewModelFactory = answering(),
            dateProvider = answering(),
            dateParserFactory = answering(),
            genericGameStatusUseCase = GenericGameStatusUseCaseImpl(
                answering(), configurationUseCase, answering(), answering(), answering(), answering(), DefaultI18N(),
            ),
        )
    }

    private fun game(id: String, statusId: Int, home: String, away: String) =
        """{"eventId":"$id","statusID":$statusId,"sportId":1,
           "homeEventResult":{"competitor":{"competitorId":1,"seoIdentifier":"$home"}},
           "awayEventResult":{"competitor":{"competitorId":2,"seoIdentifier":"$away"}}}"""

    @Test
    fun theFavouriteTeamsGamesLeaveTheirLeagueAndByesAndUnknownLeaguesAreDropped() {
        server.enqueue(
            MockResponse().setBody(
                """{"nhl":[${game("final", 4, "toronto-maple-leafs", "boston-bruins")},
                          ${game("live", 2, "montreal-canadiens", "ottawa-senators")},
                          ${game("bye", 24, "calgary-flames", "edmonton-oilers")},
                          ${game("later", 0, "winnipeg-jets", "vancouver-canucks")}],
                   "xfl":[${game("elsewhere", 2, "a", "b")}]}"""
            )
        )

        val scoreboard: Scoreboard = runBlocking {
            when (val state = useCase.getScoreboard(ScoreboardTimeFilter.Day(DateTime(2024, 3, 5, 19, 0).utc))
                .asFlow().first { !it.isPending() }) {
                is DataState.Data -> state.value
                is DataState.Error -> throw AssertionError("read failed", state.error)
                is DataState.Pending -> throw AssertionError("still pending")
            }
        }

        assertEquals("/dc/scoreboard?leagues=nhl&date=2024-03-05", server.takeRequest().path)
        assertEquals(listOf("final"), scoreboard.favouriteTeamsEvents.map { it.event.eventId })
        assertEquals(listOf(nhl), scoreboard.leagues.keys.toList())
        // In-progress games come before scheduled ones.
        assertEquals(listOf("live", "later"), scoreboard.leagues.getValue(nhl).map { it.event.eventId })
    }
}
