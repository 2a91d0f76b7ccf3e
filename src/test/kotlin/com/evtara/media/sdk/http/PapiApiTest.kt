package com.evtara.media.sdk.http

import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.evtara.media.sdk.SdkTestHost
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK's PapiApi, as its Koin module defines it, reads a media collection from the ArcXP outbound feeds. */
@RunWith(RobolectricTestRunner::class)
class PapiApiTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun collectionIdFillsTheUrlUnderTheDefaultOutboundFeedsPath() = runBlocking {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"content_elements":[{"_id":"v1","type":"video"}]}"""))
        server.start()
        val koin = SdkTestHost("papi").koin
        koin.get<ArcxpConfigurationRepository>().setConfiguration(ArcxpConfiguration(baseUrl = server.url("/").toString().trimEnd('/')))

        val collection = koin.get<PapiApi>().fetchMediaCollection("/c/{collectionId}", "abc")

        assertEquals("/arc/outboundfeeds/c/abc/", server.takeRequest().path)
        assertEquals(listOf("v1"), collection.contentElements.map { it.id })
        koin.close()
    }
}
