package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.datasource.HardwareCodecCapabilitiesDataSource
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.usecase.ImmersivePlayerUseCase
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The immersive player's cameras and heartbeats, through the use case as the SDK's Koin defines it, over the content
 * API (a local server) the environment points at.
 */
@RunWith(RobolectricTestRunner::class)
class ImmersivePlayerUseCaseImplTest {

    private val server = MockWebServer()
    private lateinit var useCase: ImmersivePlayerUseCase

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                return when {
                    path == "/capi/contents/7/contentPackages" -> MockResponse().setBody(
                        """{"Items":[{"Id":"11","Name":"Main"},{"Id":"12","Name":"Bench"},{"Id":"13","Name":"Goal"}]}"""
                    )
                    path.endsWith("/manifest.mpd?action=reference") ->
                        MockResponse().setBody("https://streams.test/" + path.split("/")[5] + ".mpd\n")
                    path.endsWith("/hb") && request.method == "POST" -> MockResponse().setResponseCode(204)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // The device decodes two videos at once.
        val codecs = object : HardwareCodecCapabilitiesDataSource {
            override fun getConcurrentInstanceLimit(mimeType: String, isSecure: Boolean) = 2
        }
        val koin = SdkTestHost("immersive-player-test", mapOf("getHardwareCodecCapabilitiesDataSource" to codecs)).koin
        runBlocking {
            koin.get<EnvironmentRepository>()
                .setEnvironmentOverrides(mapOf(EnvironmentPropertyKey.CAPI_BASE_URL to server.url("/capi/").toString()))
        }
        useCase = koin.get()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun asManyCamerasAsTheDeviceDecodesEachPlayedFromTheAddressTheContentApiRefersTo() {
        val videos = runBlocking {
            withTimeout(180_000) { useCase.getVideos(7).asFlow().first { it !is DataState.Pending } }
        }

        val cameras = (videos as DataState.Data).value
        assertEquals(listOf(11, 12), cameras.map { it.contentPackageId })
        assertEquals(listOf("Main", "Bench"), cameras.map { it.name })
        assertEquals(server.url("/capi/contents/7/contentPackages/12/manifest.mpd").toString(), cameras[1].capiManifestUrl)
        assertEquals("https://streams.test/12.mpd", cameras[1].manifestUrl)
    }

    @Test
    fun aHeartbeatIsPostedForTheContentPackage() {
        val response = runBlocking {
            withTimeout(180_000) { useCase.sendHeartBeat(7, 12, UserLocationRequestResult.NotAvailable).awaitFirst() }
        }

        assertEquals(204, response.statusCode)
        val request = server.takeRequest()
        assertEquals("POST /capi/contents/7/contentPackages/12/hb", "${request.method} ${request.path}")
    }
}
