package com.zenvazo.grandpool.api

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.zenvazo.grandpool.environment.GPEnvironment
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.network.httpClient
import com.zenvazo.grandpool.repository.GPExpertRepositoryImpl
import com.zenvazo.grandpool.repository.GPTokenRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GPGrandPoolApiImplTest {
    private val server = MockWebServer().apply { start() }
    private val environment = object : GPEnvironment {
        override val apiBaseUrl = server.url("/grandpool").toString()
        override val configurationUrl = "$apiBaseUrl/config"
    }
    private val api = GPGrandPoolApiImpl(
        httpClient(),
        environment,
        GPTokenRepositoryImpl(flowOf(GPToken.Value("abc", "user-1", false, null))) {}
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun expertsComeFromTheServerWithTheUsersToken() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """[{"id": 1, "first_name": "Zoe"}, {"id": 2, "first_name": "Max", "image_url": "https://img/2"}]"""
            )
        )
        val repository = GPExpertRepositoryImpl(api, ExpiringExecutableFlowDataSource())

        val state = repository.getExperts().first { !it.isPending() }

        assertEquals(listOf("Zoe", "Max"), (state as DataState.Data).value.map { it.firstName })
        assertEquals("https://img/2", state.value[1].imageUrl)
        val request = server.takeRequest()
        assertEquals("/grandpool/experts", request.path)
        assertEquals("Bearer abc", request.getHeader("Authorization"))
    }

    @Test
    fun serverErrorComesBackAsApiExceptionWithItsCode() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"error_code": 1002, "message": "registered"}"""))

        val error = runCatching { api.getPoolerByUserId("user-1") }.exceptionOrNull()

        assertTrue(error is GPApiException)
        assertEquals(1002, (error as GPApiException).error.errorCode)
        assertEquals("/grandpool/users/user-1/pooler", server.takeRequest().path)
    }
}
