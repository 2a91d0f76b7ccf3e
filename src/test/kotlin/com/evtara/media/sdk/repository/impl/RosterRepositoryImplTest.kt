package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.bootstrap.RosterDataSourceImpl
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.dralanor.trikot.datasources.DataState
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

/** A team's roster is read from its DataCrunch URL with the team filled in, without the fields the server left null. */
@RunWith(RobolectricTestRunner::class)
class RosterRepositoryImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private val repository: RosterRepositoryImpl by lazy {
        val environment = serverEnvironment(server, "roster")
        RosterRepositoryImpl(GameStatusApi(SportsHttpRequestFactoryImpl(), Json { ignoreUnknownKeys = true }, environment, Brands.TSN), RosterDataSourceImpl())
    }

    @Test
    fun aTeamsRosterComesFromItsOwnUrlWithoutNullFields() {
        server.enqueue(MockResponse().setBody("""[{"lastName":"Suzuki","number":"14","position":null},{"lastName":"Caufield","number":null}]"""))

        val state = runBlocking {
            repository.getRoster("{model.sportType}/{model.cmsId.datacrunch}/teams/{model.competitorId}/roster", Sport.HOCKEY, "nhl", 8)
                .asFlow().first { !it.isPending() }
        }

        assertEquals("/dc/hockey/nhl/teams/8/roster", server.takeRequest().path)
        assertEquals(
            listOf(mapOf("lastName" to "Suzuki", "number" to "14"), mapOf("lastName" to "Caufield")),
            (state as DataState.Data).value,
        )
    }
}
