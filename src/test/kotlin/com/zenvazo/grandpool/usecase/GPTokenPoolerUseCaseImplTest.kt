package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.zenvazo.grandpool.api.GPGrandPoolApiImpl
import com.zenvazo.grandpool.environment.GPEnvironment
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.network.httpClient
import com.zenvazo.grandpool.repository.GPPoolerRepositoryImpl
import com.zenvazo.grandpool.repository.GPTokenRepositoryImpl
import com.zenvazo.grandpool.usecase.error.UserNotAuthenticatedException
import com.zenvazo.grandpool.usecase.viewdata.GPPersonViewData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GPTokenPoolerUseCaseImplTest {
    private val server = MockWebServer().apply { start() }
    private val token = MutableStateFlow<GPToken>(GPToken.Value("abc", "user-1", false, null))
    private val tokenRepository = GPTokenRepositoryImpl(token) {}
    private val environment = object : GPEnvironment {
        override val apiBaseUrl = server.url("/").toString()
        override val configurationUrl = "${apiBaseUrl}config"
    }
    private val useCase = GPTokenPoolerUseCaseImpl(
        tokenRepository,
        GPPoolerRepositoryImpl(GPGrandPoolApiImpl(httpClient(), environment, tokenRepository))
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun signedInUserSeesHisPoolerAsAPerson() = runBlocking {
        server.enqueue(
            MockResponse().setBody("""{"id": 12, "first_name": "jane", "last_name": "doe", "standing": {"rank": 3}}""")
        )

        val person = GPPersonUseCaseImpl(useCase).getPersonViewData().first { !it.isPending() }

        assertEquals(GPPersonViewData("JD", "JANE DOE", 12), (person as DataState.Data).value)
        assertEquals("/users/user-1/pooler", server.takeRequest().path)
    }

    @Test
    fun poolerIsCachedUntilItsCacheIsCleared() = runBlocking {
        repeat(2) { server.enqueue(MockResponse().setBody("""{"id": 12, "first_name": "Jane", "last_name": "Doe"}""")) }

        useCase.getTokenPooler().first { !it.isPending() }
        useCase.getTokenPooler().first { !it.isPending() }
        assertEquals(1, server.requestCount)
        useCase.clearPoolerCache()
        useCase.getTokenPooler().first { !it.isPending() }
        assertEquals(2, server.requestCount)
    }

    @Test
    fun signedOutUserGetsNotAuthenticated() = runBlocking {
        token.value = GPToken.NotSet

        val state = useCase.getTokenPooler().first()

        assertTrue((state as DataState.Error).error is UserNotAuthenticatedException)
        assertEquals(0, server.requestCount)
    }
}
