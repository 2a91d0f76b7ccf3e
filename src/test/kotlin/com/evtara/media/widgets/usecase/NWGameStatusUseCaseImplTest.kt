package com.evtara.media.widgets.usecase

import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepositoryImpl
import com.evtara.media.widgets.bootstrap.NwObservableSettingsWrapper
import com.evtara.media.widgets.brand.NWBrand
import com.evtara.media.widgets.network.nwHttpClient
import com.evtara.media.widgets.repository.NWConfigurationRepositoryImpl
import com.evtara.media.widgets.repository.NWGameStatusRepositoryImpl
import com.evtara.media.widgets.repository.NWImageRepository
import com.evtara.media.widgets.service.NWGamesWidgetTeam
import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData
import com.dralanor.trikot.kword.DefaultI18N
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.URLProtocol
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NWGameStatusUseCaseImplTest {
    private val server = MockWebServer().apply { start() }

    // The environment's score servers are reached on this machine's mock server instead.
    private val httpClient = nwHttpClient().apply {
        plugin(HttpSend).intercept { request ->
            request.url.protocol = URLProtocol.HTTP
            request.url.host = server.hostName
            request.url.port = server.port
            execute(request)
        }
    }
    private val configurationRepository =
        NWConfigurationRepositoryImpl(NwObservableSettingsWrapper(null), ArcxpConfigurationRepositoryImpl())
    private val useCase = NWGameStatusUseCaseImpl(
        NWGameStatusRepositoryImpl(httpClient, NWBrand.TSN, "production"),
        configurationRepository,
        NWDeepLinkUseCaseImpl(NWBrand.TSN),
        DefaultI18N(),
        NWBrand.TSN,
        NWGetRemoteImageUseCaseImpl(object : NWImageRepository {
            override suspend fun fetchImageData(url: String) = ByteArray(0)
        }),
    )

    @After
    fun stop() = server.shutdown()

    private fun configure(nextGen: Boolean) = configurationRepository.setConfiguration(
        """{"leagues": [{"datacrunchId": "nhl", "arcxp": "", "abbreviation": "nhl", "sport": "hockey",
             "rolloverTime": null, "isFavorite": true, "isNextGen": $nextGen}],
            "teams": [{"competitorId": 12, "datacrunchId": "nhl-leafs", "name": "Leafs", "leagueDataCrunchId": "nhl",
             "logoUrl": null, "logoUrlDark": null, "isFavorite": true}]}"""
    )

    private fun fetch() = runBlocking {
        useCase.fetchViewData(NWGameStatusConfiguration(teams = listOf(NWGamesWidgetTeam("12", "nhl"))))
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun aFollowedTeamsLiveGameIsShownFromItsSchedule() {
        configure(nextGen = false)
        server.enqueue(
            json(
                """{"events": [
                  {"eventId": "501", "statusID": 2, "dateGMT": "2026-12-15T00:00:00", "gameStatus": "2nd",
                   "homeEventResult": {"competitor": {"competitorId": 12, "shortName": "TOR", "club": "Maple Leafs"}, "score": 3},
                   "awayEventResult": {"competitor": {"competitorId": 8, "shortName": "MTL", "club": "Canadiens"}, "score": 1}},
                  {"eventId": "502", "statusID": 9, "dateGMT": "2026-12-16T00:00:00"}]}"""
            )
        )

        val content = fetch() as NWGameStatusViewData.Content

        val event = content.events.single()
        assertEquals("tsn://app/event/nhl/501?origin=native_widget", event.deeplink)
        assertTrue(event.metaData.isLive)
        assertEquals("2nd", event.gameStatus)
        // Hockey lists the visitors first.
        assertEquals("MTL" to "TOR", event.firstTeam?.name to event.secondTeam?.name)
        assertEquals("1" to "3", event.firstScore to event.secondScore)
        val url = server.takeRequest().requestUrl!!
        assertEquals("/sports/hockey/leagues/nhl/schedule/competitors/12", url.encodedPath)
        assertEquals("tsn", url.queryParameter("brand"))
    }

    @Test
    fun aNextGenScheduleKeepsItsOwnTeamOrder() {
        configure(nextGen = true)
        server.enqueue(
            json(
                """{"events": {"regular": {"2026-12-15": [
                  {"eventId": "77", "statusId": 2,
                   "event": {"formattedTime": "3rd",
                     "firstResult": {"competitor": {"competitorId": 12, "shortName": "TOR"}, "score": 2},
                     "secondResult": {"competitor": {"competitorId": 8, "shortName": "MTL"}, "score": 0}}}]}}}"""
            )
        )

        val event = (fetch() as NWGameStatusViewData.Content).events.single()

        assertEquals("TOR" to "MTL", event.firstTeam?.name to event.secondTeam?.name)
        assertEquals("2" to "0", event.firstScore to event.secondScore)
        assertEquals("3rd", event.gameStatus)
        assertEquals("/v2/schedule/sports/hockey/leagues/nhl", server.takeRequest().requestUrl!!.encodedPath)
    }

    @Test
    fun aFailedScheduleRequestOffersARetry() {
        configure(nextGen = false)
        server.enqueue(MockResponse().setResponseCode(500))

        assertTrue(fetch() is NWGameStatusViewData.RetryableError)
    }
}
