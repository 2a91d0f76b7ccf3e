package com.evtara.media.um.repository.impl

import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.http.ExecutableDataSource
import com.evtara.media.um.http.UmHttpRequestFactoryImpl
import com.evtara.media.um.http.UserManagementApi
import com.evtara.media.um.jwt.impl.JWTParserImpl
import com.evtara.media.um.model.RegisterCredentials
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.model.UmEmailVerificationStatus
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.services.SecureStorage
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Base64

class AccountRepositoryImplTest {
    private val server = MockWebServer().apply { start() }
    private val environment = object : UmEnvironment {
        override val umBaseUrl = server.url("/um/").toString()
        override val bduUrn = ""
        override val bduResponseTarget = ""
        override val recaptchaWildcardToken = ""
        override val refreshTokenTimeRemainingRatio = 0.5
    }
    private val configurationRepository =
        ConfigurationRepositoryImpl(UmConfiguration(UmPlatform.ANDROID, UmBrand.TSN, environment))
    private val json = Json { ignoreUnknownKeys = true }
    private val storage = object : SecureStorage {
        val values = mutableMapOf<String, Any>()
        override fun putString(value: String, key: String) { values[key] = value }
        override fun getString(key: String) = values[key] as String?
        override fun putBool(value: Boolean, key: String) { values[key] = value }
        override fun getBool(key: String, defaultValue: Boolean) = values[key] as Boolean? ?: defaultValue
        override fun clear() = values.clear()
        override fun delete(key: String) { values.remove(key) }
    }
    private val tokenRepository = TokenRepositoryImpl(
        configurationRepository,
        com.evtara.media.um.http.AnonymousAuthHttpHeaderProvider(configurationRepository),
        UmHttpRequestFactoryImpl(json),
        storage,
        json,
        JWTParserImpl(),
        Dispatchers.Unconfined,
    )
    private val repository = AccountRepositoryImpl(
        UserManagementApi(configurationRepository, tokenRepository, UmHttpRequestFactoryImpl(json), json),
        ExecutableDataSource(),
        tokenRepository,
        configurationRepository,
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun registeringSendsTheCredentialsUnderTheBrandsBasicCredentials() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"email": "a@b.ca", "email_verification_status": "EMAIL_SENT"}"""))

        val state = repository.register(RegisterCredentials("a@b.ca", "Secret123!", "5145550000"))
            .asFlow().first { it !is DataState.Pending }

        assertEquals(UmEmailVerificationStatus.EMAIL_SENT, (state as DataState.Data).value.emailVerificationStatus)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/um/api/account/v1/register", request.path)
        val basic = Base64.getEncoder().encodeToString("tsn-android:default".toByteArray())
        assertEquals("Basic $basic", request.getHeader("Authorization"))
        val body = json.decodeFromString(RegisterCredentials.serializer(), request.body.readUtf8())
        assertEquals(RegisterCredentials("a@b.ca", "Secret123!", "5145550000"), body)
    }

    @Test
    fun anUnknownEmailComesBackAsTheServers404() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))

        val state = repository.emailExists("new@b.ca").asFlow().first { it !is DataState.Pending }

        val error = (state as DataState.Error).error
        assertEquals(404, (error as HttpResponseException).httpResponse.statusCode)
        assertEquals("/um/api/account/v1/email?email=new%40b.ca", server.takeRequest().path)
    }

    @Test
    fun aUserNotSignedInHasNoSubscriptionsAndAsksForNone() = runBlocking {
        val state = repository.subscriptionInfo().asFlow().first { it !is DataState.Pending }

        assertTrue((state as DataState.Data).value.isEmpty())
        assertEquals(0, server.requestCount)
    }
}
