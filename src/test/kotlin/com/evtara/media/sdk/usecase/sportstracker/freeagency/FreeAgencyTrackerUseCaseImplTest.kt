package com.evtara.media.sdk.usecase.sportstracker.freeagency

import com.evtara.media.sdk.bootstrap.FreeAgencyResponseDataSourceImpl
import com.evtara.media.sdk.bootstrap.NextGenFreeAgencyResponseDataSourceImpl
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.date.DateFormatterFactoryImpl
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.impl.FreeAgencyTrackerRepositoryImpl
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.just
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The free agency tracker: a DataCrunch league's signings over HTTP, one section a signing day, newest first. */
@RunWith(RobolectricTestRunner::class)
class FreeAgencyTrackerUseCaseImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private inline fun <reified T> answering(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name in answers) answers[method.name] else error("${T::class.simpleName}.${method.name} is not part of this test")
        } as T

    private val nhl = TeamEntity.League(id = "nhl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"), rawSportType = "hockey")

    private val useCase: FreeAgencyTrackerUseCaseImpl by lazy {
        val environment = serverEnvironment(server, "freeagency")
        val json = Json { ignoreUnknownKeys = true }
        FreeAgencyTrackerUseCaseImpl(
            FreeAgencyTrackerRepositoryImpl(
                GameStatusApi(SportsHttpRequestFactoryImpl(), json, environment, Brands.TSN),
                NextGenStatsApi(json, environment, Brands.TSN),
                FreeAgencyResponseDataSourceImpl(),
                NextGenFreeAgencyResponseDataSourceImpl(),
            ),
            answering<ConfigurationUseCase>(mapOf("getConfiguration" to Configuration(leagues = listOf(nhl)).just())),
            DefaultI18N(),
            Brands.TSN,
            NumberFormatter(),
            DateFormatterFactoryImpl(answering<TimezoneOffsetProvider>(mapOf("getLocalOffsetMillis" to 0.0)), Brands.TSN),
        )
    }

    private fun signing(id: Int, player: String, date: String?) =
        """{"signingId":$id,"contract":{"term":"2"},"player":{"playerName":"$player"}${date?.let { ""","signingDate":"$it"""" } ?: ""}}"""

    @Test
    fun aLeaguesSigningsBySigningDayNewestFirst() {
        server.enqueue(
            MockResponse().setBody(
                "[" + listOf(
                    signing(1, "Early", "2026-07-01T12:00:00.000Z"),
                    signing(2, "Late", "2026-07-03T12:00:00.000Z"),
                    signing(3, "Same day", "2026-07-01T13:00:00.000Z"),
                    signing(4, "Undated", null),
                ).joinToString(",") + "]"
            )
        )

        val sections = runBlocking { useCase.getViewData("nhl", emptyList()).first { !it.isPending() }.value()!!.sections }

        assertEquals("/dc/hockey/nhl/signings", server.takeRequest().path)
        assertEquals(listOf(listOf(2), listOf(1, 3)), sections.map { section -> section.signings.map { it.signingId }.sorted() })
    }

    @Test
    fun aSigningWhoseSalaryHasCentsIsListed() {
        server.enqueue(
            MockResponse().setBody(
                """[{"signingId":1,"contract":{"term":"2","salary":"950000.50","capHit":"950000.50"},"player":{"playerName":"Cents"},"signingDate":"2026-07-01T12:00:00.000Z"}]"""
            )
        )

        val sections = runBlocking { useCase.getViewData("nhl", emptyList()).first { !it.isPending() }.value()!!.sections }

        assertEquals(listOf(listOf(1)), sections.map { section -> section.signings.map { it.signingId } })
    }
}
