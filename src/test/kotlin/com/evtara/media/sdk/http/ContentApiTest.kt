package com.evtara.media.sdk.http

import android.content.Context
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.model.capi.video.ImageData
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import com.evtara.media.sdk.repository.impl.EnvironmentRepositoryImpl
import com.evtara.media.sdk.helper.noSecureStorage
import com.russhwolf.settings.SharedPreferencesSettings
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The content API's requests go to the environment's CAPI base, as the start's overrides point it. */
@RunWith(RobolectricTestRunner::class)
class ContentApiTest {

    private val server = MockWebServer()
    private lateinit var api: ContentApi

    @Before
    fun setUp() {
        server.start()
        val secureStorage = noSecureStorage
        val environment = EnvironmentRepositoryImpl(
            json = Json,
            settings = SharedPreferencesSettings(
                RuntimeEnvironment.getApplication().getSharedPreferences("capi", Context.MODE_PRIVATE)
            ),
            buildEnvironmentId = EnvironmentId.PRODUCTION,
            secureStorage = secureStorage,
            brand = Brands.TSN,
        )
        runBlocking {
            environment.setEnvironmentOverrides(mapOf(EnvironmentPropertyKey.CAPI_BASE_URL to server.url("/capi/").toString()))
        }
        api = ContentApi(SportsHttpRequestFactoryImpl(), Json { ignoreUnknownKeys = true; coerceInputValues = true }, environment)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun collectionIdFillsTheConfiguredPathAndItsVideosDecode() {
        server.enqueue(
            MockResponse().setBody(
                """{"Items":[{"Id":12,"Name":"Live","Type":"Stream",""" +
                    """"Images":[{"Type":"poster","Url":"p.png"},{"Type":"banner","Url":"b.png"}]}]}"""
            )
        )

        val videos = runBlocking { api.fetchMediaCollection("/collections/{collectionId}/contents", "abc") }

        assertEquals("/capi/collections/abc/contents", server.takeRequest().path)
        val video = videos.items.single()
        assertEquals(12, video.id.value)
        assertTrue(video.isLive)
        // An image type the app does not know decodes as null rather than failing the collection.
        assertEquals(listOf(ImageData.Type.POSTER, null), video.images?.map { it.type })
    }

    @Test
    fun aContentPlaysUnlessItsBlackoutConstraintRefuses() {
        server.enqueue(MockResponse().setBody("""{"Constraints":{"Blackouts":{"Allowed":false}}}"""))
        server.enqueue(MockResponse().setBody("{}"))

        assertFalse(runBlocking { api.getBlackoutAvailability(1, 2, "encrypted").awaitFirst() }.isAllowed)
        assertTrue(runBlocking { api.getBlackoutAvailability(1, 2, null).awaitFirst() }.isAllowed)
        assertTrue(server.takeRequest().path!!.startsWith("/capi/contents/1/contentPackages/2"))
    }
}
