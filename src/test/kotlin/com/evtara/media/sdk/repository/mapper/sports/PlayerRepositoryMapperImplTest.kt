package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.bootstrap.NextGenPlayerBioInfoDataSourceImpl
import com.evtara.media.sdk.bootstrap.PlayerBioDataSourceImpl
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerBioResponse
import com.evtara.media.sdk.repository.impl.PlayerRepositoryImpl
import com.evtara.media.sdk.repository.nextgenstats.NextGenPlayerRepositoryImpl
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player page header's bio, from DataCrunch or Next Gen as the caller asks, in the one Next Gen form. */
@RunWith(RobolectricTestRunner::class)
class PlayerRepositoryMapperImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private val mapper by lazy {
        val json = Json { ignoreUnknownKeys = true }
        val environment = serverEnvironment(server, "player-bio")
        PlayerRepositoryMapperImpl(
            PlayerRepositoryImpl(GameStatusApi(SportsHttpRequestFactoryImpl(), json, environment, Brands.TSN), PlayerBioDataSourceImpl()),
            NextGenPlayerRepositoryImpl(NextGenStatsApi(json, environment, Brands.TSN), NextGenPlayerBioInfoDataSourceImpl()),
        )
    }

    private fun bio(isNextGen: Boolean): NextGenPlayerBioResponse = runBlocking {
        mapper.getBio(isNextGen, Sport.HOCKEY, "nhl", 34).asFlow().first { !it.isPending() }
    }.let { (it as DataState.Data).value }

    private val body = """{"playerId":34,"seoIdentifier":"nick-suzuki","lastName":"Suzuki","number":14,
        "positionShort":"C","birthPlace":"London, ON","birthPlaceFr":"London (Ont.)","draftInfo":"2017, round 1"}"""

    @Test
    fun aDataCrunchBioIsReadFromThePlayersUrlInTheNextGenForm() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))

        val bio = bio(isNextGen = false)

        assertEquals("/dc/hockey/nhl/players/34", server.takeRequest().path)
        assertEquals(listOf("Suzuki", 14, "nick-suzuki"), listOf(bio.lastName, bio.number, bio.seoIdentifier))
        assertEquals("London (Ont.)", bio.localizedBirthPlace.get(Brands.RDS))
        // No French draft text: the English one stands in.
        assertEquals("2017, round 1", bio.localizedDraftInfo.get(Brands.RDS))
    }

    @Test
    fun aNextGenBioIsReadFromTheNextGenServer() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))

        assertEquals("C", bio(isNextGen = true).localizedPositionShort.get(Brands.TSN))
        val path = server.takeRequest().path.orEmpty()
        assertTrue(path, path.startsWith("/ng/") && path.endsWith("/hockey/nhl/players/34"))
    }
}
