package com.evtara.media.um.viewmodel.factory

import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.di.umKoinModule
import com.evtara.media.um.dtc.login.UMDTCLoginNavigationData
import com.evtara.media.um.dtc.login.UmDTCLoginNavigationDelegate
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.http.AnonymousAuthHttpHeaderProvider
import com.evtara.media.um.http.ExecutableDataSource
import com.evtara.media.um.http.UmHttpRequestFactory
import com.evtara.media.um.http.UmHttpRequestFactoryImpl
import com.evtara.media.um.http.UserManagementApi
import com.evtara.media.um.jwt.JWTParser
import com.evtara.media.um.jwt.impl.JWTParserImpl
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.repository.impl.ConfigurationRepositoryImpl
import com.evtara.media.um.resource.UMColorResource
import com.evtara.media.um.resource.UmColorResourceProvider
import com.evtara.media.um.services.SecureStorage
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.properties.Color
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Base64

/** Signing in with a DTC account: the controller the um module's factory builds, down to the token API. */
@RunWith(RobolectricTestRunner::class)
class UmViewModelControllerFactoryTest {
    private val server = MockWebServer().apply { start() }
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

    /** What the host app registers for the um module. */
    private val host = module {
        val environment = object : UmEnvironment {
            override val umBaseUrl = server.url("/um/").toString()
            override val bduUrn = ""
            override val bduResponseTarget = ""
            override val recaptchaWildcardToken = ""
            override val refreshTokenTimeRemainingRatio = 0.5
        }
        single<ConfigurationRepository> { ConfigurationRepositoryImpl(UmConfiguration(UmPlatform.ANDROID, UmBrand.TSN, environment)) }
        single<HttpHeaderProvider> { AnonymousAuthHttpHeaderProvider(get()) }
        single<UmHttpRequestFactory> { UmHttpRequestFactoryImpl(json) }
        single<JWTParser> { JWTParserImpl() }
        single { UserManagementApi(get(), get<TokenRepository>(), get(), json) }
        single(named("SUBSCRIPTION_INFO_DATA_SOURCE_TYPE")) { ExecutableDataSource<Any>() }
        single(named("UM_JSON")) { json }
        single<DynamicI18N> { MultiLanguageI18N(mapOf("en" to DefaultI18N()), "en") }
        single(named("REMOTE_CONFIGURATION")) { just<UmRemoteConfiguration>(UmRemoteConfiguration.NotSet) }
        single<UmAnalyticsTracker> { object : UmAnalyticsTracker {} }
        single<UmColorResourceProvider> { object : UmColorResourceProvider { override fun getColor(colorResource: UMColorResource) = Color(0, 0, 0) } }
        single<SecureStorage> { storage }
        single { ApplicationStatePublisher() }
    }

    @After
    fun stop() = server.shutdown()

    private fun jwt(payload: String): String =
        listOf("""{"alg":"HS256","typ":"JWT"}""", payload)
            .joinToString(".") { Base64.getEncoder().encodeToString(it.toByteArray()) } + ".signature"

    private class Delegate : UmDTCLoginNavigationDelegate {
        val backs = mutableListOf<Pair<Boolean, Token.Value?>>()
        val consolidations = mutableListOf<String>()
        override fun navigateBack(loginSuccess: Boolean, token: Token.Value?) { backs += loginSuccess to token }
        override fun navigateToAccountConsolidation(serializedData: String) { consolidations += serializedData }
        override fun navigateToForgotPassword(serializedData: String) {}
        override fun navigateToPlanSelection() {}
        override fun navigateToPlanList() {}
        override fun logNonFatal(throwable: Throwable) {}
        override fun navigateBack() {}
        override fun navigateToWebUrl(url: String) {}
        override fun showDialog(serializedData: String) {}
        override fun showMessage(message: String) {}
    }

    private fun signIn(account: String): Delegate {
        server.enqueue(
            MockResponse().setBody(
                """{"access_token": "${jwt("""{"authorities":[],"scope":[],"account_id":"42","localization":"en"$account}""")}",
                    "refresh_token": "refresh", "expires_in": 3600}""",
            ),
        )
        val factory = koinApplication(createEagerInstances = false) { modules(umKoinModule(), host) }.koin.get<UmViewModelControllerFactory>()
        val controller = factory.dtcLoginViewModelController(
            json.encodeToString(UMDTCLoginNavigationData.serializer(), UMDTCLoginNavigationData(email = "a@b.ca")),
        )
        val delegate = Delegate().also { controller.navigationDelegate = it }
        val viewModel = controller.viewModel
        viewModel.passwordInput.setUserInput("Secret123!")
        var tap: ViewModelAction? = null
        viewModel.loginButton.action.subscribe(object : org.reactivestreams.Subscriber<ViewModelAction> {
            override fun onSubscribe(s: org.reactivestreams.Subscription) = s.request(Long.MAX_VALUE)
            override fun onNext(t: ViewModelAction) { tap = t }
            override fun onError(t: Throwable) {}
            override fun onComplete() {}
        })
        tap!!.execute()
        val deadline = System.currentTimeMillis() + 180_000
        while (delegate.backs.isEmpty() && delegate.consolidations.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val request = server.takeRequest()
        assertTrue(request.body.readUtf8().contains("username=a%40b.ca"))
        return delegate
    }

    @Test
    fun signingInHandsTheTokenBackAndKeepsIt() {
        val delegate = signIn(account = "")

        val (success, token) = delegate.backs.single()
        assertTrue(success)
        assertEquals("42", token!!.accessTokenInfo.accountId)
        assertTrue(storage.values.isNotEmpty())
    }

    @Test
    fun anAccountThatNeedsConsolidationIsSentThereFirst() {
        val delegate = signIn(account = ""","account":{"status":"NEEDS_CONSOLIDATION"}""")

        assertTrue(delegate.backs.isEmpty())
        assertTrue(delegate.consolidations.single().contains("\"username\":\"a@b.ca\""))
    }
}
