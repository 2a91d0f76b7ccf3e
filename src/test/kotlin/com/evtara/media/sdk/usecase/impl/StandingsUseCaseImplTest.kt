package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.bootstrap.NextGenPlayerListResponseDataSourceImpl
import com.evtara.media.sdk.bootstrap.NextGenStandingsCupGroupDataSourceImpl
import com.evtara.media.sdk.bootstrap.NextGenStandingsDataSourceImpl
import com.evtara.media.sdk.bootstrap.StandingsDataSourceImpl
import com.evtara.media.sdk.bootstrap.StandingsWildCardDataSourceImpl
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.datacrunch.StatsApi
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.stats.standings.ParsedStatsWithMetadata
import com.evtara.media.sdk.model.datacrunch.stats.standings.Standings
import com.evtara.media.sdk.repository.impl.StandingsRepositoryImpl
import com.evtara.media.sdk.repository.mapper.sports.StandingsRepositoryMapperImpl
import com.evtara.media.sdk.repository.mapper.sports.StatsRepositoryMapper
import com.evtara.media.sdk.repository.nextgenstats.NextGenStandingsRepositoryImpl
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataUseCase
import com.dralanor.trikot.datasources.DataState
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.Proxy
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
import org.robolectric.RobolectricTestRunner

/** A standings page's tables are read from DataCrunch over HTTP and parsed into rows by the configured columns. */
@RunWith(RobolectricTestRunner::class)
class StandingsUseCaseImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${T::class.simpleName}.${method.name} is not part of this test")
        } as T

    private val useCase: StandingsUseCaseImpl by lazy {
        val environment = serverEnvironment(server, "standings")
        val json = Json { ignoreUnknownKeys = true }
        val configurationUseCase = unused<ConfigurationUseCase>()
        StandingsUseCaseImpl(
            StandingsRepositoryMapperImpl(
                StandingsRepositoryImpl(
                    StatsApi(SportsHttpRequestFactoryImpl(), json, environment, Brands.TSN),
                    StandingsDataSourceImpl(), StandingsWildCardDataSourceImpl(),
                ),
                NextGenStandingsRepositoryImpl(
                    NextGenStatsApi(json, environment, Brands.TSN),
                    NextGenPlayerListResponseDataSourceImpl(), NextGenStandingsDataSourceImpl(),
                    NextGenStandingsCupGroupDataSourceImpl(),
                ),
                Brands.TSN,
            ),
            StatsUseCaseImpl(
                unused<StatsRepositoryMapper>(), unused<DateParserFactory>(), environment, configurationUseCase,
                unused<StatsTableItemViewDataUseCase>(),
            ),
            configurationUseCase,
            Brands.TSN,
        )
    }

    private val rank = StatisticsTableConfiguration.Column(id = "rank", type = "NUMBER", autoSequence = true)
    private val points = StatisticsTableConfiguration.Column(id = "points", type = "NUMBER")

    private fun read(url: String): List<ParsedStatsWithMetadata> = runBlocking {
        val configuration = StatisticsTableResolvedConfiguration(
            StatisticsTableConfiguration(url = url, columns = listOf(rank, points)),
            listOf(rank, points),
        )
        when (val state = useCase.getParsedStandings(configuration, "nhl", Sport.HOCKEY, useNextGenSportsApi = false)
            .asFlow().first { !it.isPending() }) {
            is DataState.Data -> state.value
            is DataState.Error -> throw AssertionError("read failed", state.error)
            is DataState.Pending -> throw AssertionError("still pending")
        }
    }

    @Test
    fun eachDataCrunchTableBecomesOneParsedTableWithItsNamesRowsAndLines() {
        server.enqueue(
            MockResponse().setBody(
                """[{"id":"east","name":"Eastern Conference","nameFr":"Association de l'Est","redlines":[1],
                   "competitorStats":[{"id":"tor","stats":{"points":"98"}},{"id":"mtl","stats":{"points":"90.5"}}]},
                   {"id":"west","name":"Western Conference","competitorStats":[]}]"""
            )
        )

        val tables = read("hockey/nhl/standings")

        assertEquals("/dc/hockey/nhl/standings", server.takeRequest().path)
        assertEquals(listOf("east", "west"), tables.map { it.metaData.id })
        val east = tables[0]
        assertEquals("Association de l'Est", east.metaData.localizedLabel.fr)
        assertEquals("Western Conference", tables[1].metaData.localizedLabel.fr)
        assertEquals(listOf(0), east.delimitersIndexes)
        assertEquals(mapOf("rank" to 1, "points" to 98), east.parsedStats.parsedMap.getValue("tor").integers)
        assertEquals(90.5f, east.parsedStats.parsedMap.getValue("mtl").floats.getValue("points"))
        assertEquals(2, east.parsedStats.parsedMap.getValue("mtl").integers.getValue("rank"))
    }

    @Test
    fun aFailedReadArrivesAsAnErrorState() {
        server.enqueue(MockResponse().setResponseCode(500))

        val state = runBlocking {
            val configuration = StatisticsTableResolvedConfiguration(
                StatisticsTableConfiguration(url = "hockey/nhl/standings", columns = listOf(points)),
                listOf(points),
            )
            useCase.getParsedStandings(configuration, "nhl", Sport.HOCKEY, useNextGenSportsApi = false)
                .asFlow().first { !it.isPending() }
        }

        assertEquals(true, state.isError())
    }

    @Test
    fun aTableWithItsRowsIsKeptThroughJavaSerialization() {
        val east = Json.decodeFromString<Standings>("""{"id":"east","name":"Eastern Conference","competitorStats":[{"id":"tor","stats":{"points":"98"}}]}""")

        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(east) } }.toByteArray()
        assertEquals(east, ObjectInputStream(bytes.inputStream()).readObject())
    }
}
