package com.evtara.media.sdk.usecase.player

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.http.ContentApi
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import com.evtara.media.sdk.model.domain.location.UserLocationAccessState
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.dralanor.trikot.http.connectivity.ConnectivityState
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A content the content API refuses is shown to the player's error screens as the SDK's Koin maps it. */
@RunWith(RobolectricTestRunner::class)
class PlayerErrorUseCaseImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aRefusalNamingTheLocationCodeAsksForTheLocationWhileItIsDenied() {
        val host = SdkTestHost("player-error")
        runBlocking {
            host.koin.get<EnvironmentRepository>()
                .setEnvironmentOverrides(mapOf(EnvironmentPropertyKey.CAPI_BASE_URL to server.url("/capi/").toString()))
        }
        host.i18N.currentI18N.changeLocaleStrings(mapOf("player_error_403_72_description_for_location" to "Share your location"))
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"errorCode":"403.72"}"""))
        val refusal = runCatching {
            runBlocking { host.koin.get<ContentApi>().getBlackoutAvailability(1, 2, null).awaitFirst() }
        }.exceptionOrNull()!!

        val errors = host.koin.get<PlayerErrorUseCase>()
        val error = errors.mapToPlayerError(refusal, ConnectivityState.WIFI, UserLocationAccessState.DENIED)

        assertEquals(PlayerErrorUseCase.PlayerErrorCode.HTTP_403_72, error.code)
        assertEquals(PlayerErrorUseCase.ErrorType.PERMANENT, error.errorType)
        assertTrue(errors.isUserLocationRelatedError(error))
        assertEquals("Share your location", runBlocking { errors.mapDescription(error).awaitFirst() })
    }
}
