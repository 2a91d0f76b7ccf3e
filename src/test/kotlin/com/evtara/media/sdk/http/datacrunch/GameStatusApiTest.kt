package com.evtara.media.sdk.http.datacrunch

import android.content.Context
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.model.configuration.sports.Sport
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A legacy widget's template URL is filled in and fetched from the environment's DataCrunch base. */
@RunWith(RobolectricTestRunner::class)
class GameStatusApiTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun winProbabilityIsFetchedFromTheFilledTemplate() {
        val environment = EnvironmentRepositoryImpl(
            json = Json,
            settings = SharedPreferencesSettings(
                RuntimeEnvironment.getApplication().getSharedPreferences("datacrunch", Context.MODE_PRIVATE)
            ),
            buildEnvironmentId = EnvironmentId.PRODUCTION,
            secureStorage = noSecureStorage,
            brand = Brands.TSN,
        )
        runBlocking {
            environment.setEnvironmentOverrides(mapOf(EnvironmentPropertyKey.DATA_CRUNCH_BASE_URL to server.url("/dc/").toString()))
        }
        val api = GameStatusApi(SportsHttpRequestFactoryImpl(), Json { ignoreUnknownKeys = true }, environment, Brands.TSN)
        server.enqueue(MockResponse().setBody("""{"probabilities":[{"period":3,"winProbability":81,"competitorId":7}]}"""))

        val response = runBlocking {
            api.fetchWinProbability("/{model.sportType}/{model.cmsId.datacrunch}/events/{eventId}/win-probability", Sport.HOCKEY, "nhl", "42")
                .awaitFirst()
        }

        assertEquals("/dc/hockey/nhl/events/42/win-probability", server.takeRequest().path)
        assertEquals(81, response.probabilities.single().winProbability)
    }
}
