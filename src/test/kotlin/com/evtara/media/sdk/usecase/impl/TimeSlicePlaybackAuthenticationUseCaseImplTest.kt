package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.immersivefeatures.FDKioskApiVersion
import com.evtara.media.sdk.model.configuration.immersivefeatures.ImmersiveFeaturesConfiguration
import com.evtara.media.sdk.model.configuration.immersivefeatures.TimeSlicePlayerConfiguration
import com.evtara.media.sdk.model.configuration.immersivefeatures.VenueConfiguration
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import com.evtara.media.sdk.model.zaldenex.FDVideoMetadata
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.repository.VideoPlaybackConfigurationError
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.TimeSlicePlaybackAuthenticationUseCase
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The time-slice player's stream: the content package and its token from the content API, its stream data from the
 * venue's FD kiosk (version 4), as the SDK's Koin defines the use case; a local server stands for both.
 */
@RunWith(RobolectricTestRunner::class)
class TimeSlicePlaybackAuthenticationUseCaseImplTest {

    private val server = MockWebServer()
    private lateinit var useCase: TimeSlicePlaybackAuthenticationUseCase

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/capi/contents/5/contentPackages" -> MockResponse().setBody("""{"Items":[{"Id":51,"Name":"Ice level"}]}""")
                "/capi/contentPackages/51/externalVideo" -> MockResponse().setBody("""{"AccessToken":"token-51","IsDRM":true}""")
                "/kiosk/content/51" -> MockResponse().setBody("""{"data":{"stream_data":{"streaming":"rtsp://venue.test/51"}}}""")
                "/4dss/url?contentId=51&live=true&token=token-51" -> MockResponse().setBody("""{"results":"success","value":"rtsp://venue.test/live/51"}""")
                "/kiosk3/content/51" -> MockResponse().setBody("""{"content":{"group_info":{"default_group_id":"2"}}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        val koin = SdkTestHost("time-slice-test").koin
        runBlocking {
            koin.get<EnvironmentRepository>()
                .setEnvironmentOverrides(mapOf(EnvironmentPropertyKey.CAPI_BASE_URL to server.url("/capi/").toString()))
        }
        val venue = VenueConfiguration(null, server.url("/kiosk/").toString(), FDKioskApiVersion.V4)
        koin.get<ConfigurationUseCase>().setConfiguration(
            Configuration(
                immersiveFeatures = ImmersiveFeaturesConfiguration.Value(
                    timeslicePlayer = TimeSlicePlayerConfiguration(
                        venues = mapOf(
                            "9" to venue,
                            "3" to VenueConfiguration(server.url("/4dss/").toString(), server.url("/kiosk3/").toString(), FDKioskApiVersion.V3),
                        ),
                    ),
                ),
            ),
        )
        useCase = koin.get()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun fetch(venueId: Int?) = runBlocking {
        withTimeout(180_000) {
            useCase.fetchVideosMetadata(5, null, isLive = true, requiresInitializationToken = false, venueId = venueId)
                .asFlow().first { it !is DataState.Pending }
        }
    }

    @Test
    fun theVenuesKioskGivesTheStreamOfTheContentsFirstPackage() {
        val metadata = (fetch(venueId = 9) as DataState.Data).value.fdVideoMetadata as FDVideoMetadata.V4

        assertEquals(51, metadata.contentPackageId)
        assertEquals("Ice level", metadata.title)
        assertEquals("token-51", metadata.accessToken)
        assertTrue(metadata.isDRM)
        assertEquals("rtsp://venue.test/51", metadata.streamData.url)
    }

    @Test
    fun aVersion3VenuesStreamAddressGetsTheDefaultCameraGroupAsItsQuery() {
        val metadata = (fetch(venueId = 3) as DataState.Data).value.fdVideoMetadata as FDVideoMetadata.V3

        assertEquals("rtsp://venue.test/live/51?group=2", metadata.rtspUrl)
    }

    @Test
    fun aContentWithoutVenueFailsAsSuch() {
        assertTrue((fetch(venueId = null) as DataState.Error).error is VideoPlaybackConfigurationError.NoVenueId)
    }
}
