package com.evtara.media.capi.repository

import com.evtara.media.capi.configuration.CapiConfiguration
import com.evtara.media.capi.datasources.CapiCollectionDataSource
import com.evtara.media.capi.datasources.CapiVideoDataSource
import com.evtara.media.capi.http.CapiApi
import com.evtara.media.capi.http.JsonParserFactory
import com.evtara.media.capi.http.instantiateCapiApiHttpClient
import com.dralanor.trikot.datasources.DataState
import io.ktor.client.plugins.cache.storage.CacheStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CapiRepositoryImplTest {
    private val server = MockWebServer().apply { start() }
    private val json = JsonParserFactory.capi
    private val configuration = CapiConfigurationRepositoryImpl()
    private val repository = CapiRepositoryImpl(
        CapiApi(configuration, instantiateCapiApiHttpClient(json, CacheStorage.Unlimited())),
        CapiCollectionDataSource(json),
        CapiVideoDataSource(json),
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun aVideoIsReadFromTheContentApiOnceItsAddressIsSet() = runBlocking {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"Id": 2871001, "Name": "Highlights", "Desc": "Late goal", "Type": "stream",
                   "Images": [{"Url": "https://img/1", "Width": 640}],
                   "ContentPackages": [{"Id": 7, "Duration": 95.5}],
                   "Authentication": {"Required": true, "Resources": [{"ResourceCode": "TSN"}]}}"""
            )
        )
        configuration.setConfiguration(CapiConfiguration(baseUrl = server.url("/capi").toString()))

        val state = repository.fetchVideo("2871001", forceRefresh = true).first { it !is DataState.Pending }

        val video = (state as DataState.Data).value
        assertEquals("Highlights", video.name)
        assertTrue(video.isLive)
        assertEquals(listOf("TSN"), video.resourceCodes)
        assertEquals(95.5, video.contentPackages!!.single().duration, 0.0)
        val url = server.takeRequest().requestUrl!!
        assertEquals("/capi/contents/2871001", url.encodedPath)
        assertEquals("*", url.queryParameter("\$include"))
    }
}
