package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.di.umKoinModule
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.http.AnonymousAuthHttpHeaderProvider
import com.evtara.media.um.http.ExecutableDataSource
import com.evtara.media.um.http.UmHttpRequestFactory
import com.evtara.media.um.http.UmHttpRequestFactoryImpl
import com.evtara.media.um.http.UserManagementApi
import com.evtara.media.um.jwt.JWTParser
import com.evtara.media.um.jwt.impl.JWTParserImpl
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.repository.impl.ConfigurationRepositoryImpl
import com.evtara.media.um.resource.UMColorResource
import com.evtara.media.um.resource.UmColorResourceProvider
import com.evtara.media.um.services.SecureStorage
import com.evtara.media.um.viewmodel.factory.UmViewModelControllerFactory
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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

/** The sign up's email step, as the um module's factory builds it: the email is checked with the account API first. */
@RunWith(RobolectricTestRunner::class)
class UmCreateAccountViewModelControllerTest {
    private val server = MockWebServer().apply { start() }
    private val json = Json { ignoreUnknownKeys = true }
    private val i18n = DefaultI18N()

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
        single<DynamicI18N> { MultiLanguageI18N(mapOf("en" to i18n), "en") }
        single(named("REMOTE_CONFIGURATION")) { just<UmRemoteConfiguration>(UmRemoteConfiguration.NotSet) }
        single<UmAnalyticsTracker> { object : UmAnalyticsTracker {} }
        single<UmColorResourceProvider> { object : UmColorResourceProvider { override fun getColor(colorResource: UMColorResource) = Color(0, 0, 0) } }
        single<SecureStorage> {
            object : SecureStorage {
                override fun putString(value: String, key: String) {}
                override fun getString(key: String): String? = null
                override fun putBool(value: Boolean, key: String) {}
                override fun getBool(key: String, defaultValue: Boolean) = defaultValue
                override fun clear() {}
                override fun delete(key: String) {}
            }
        }
        single { ApplicationStatePublisher() }
    }

    private class Delegate : UmCreateAccountNavigationDelegate {
        val createPassword = mutableListOf<String>()
        override fun navigateToCreatePassword(createNavigationInfo: String) { createPassword += createNavigationInfo }
        override fun navigateToDtcLogin(serializedData: String) {}
        override fun navigateBack() {}
        override fun navigateToWebUrl(url: String) {}
        override fun showDialog(serializedData: String) {}
        override fun showMessage(message: String) {}
    }

    @After
    fun stop() = server.shutdown()

    private class Outcome(val delegate: Delegate, val errorHidden: Boolean?, val errorText: String?)

    /** Types [email] and taps continue, the screen bound to the error label; the account API answers [status]. */
    private fun continueWith(email: String, status: Int): Outcome {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(status)
        }
        val factory = koinApplication(createEagerInstances = false) { modules(umKoinModule(), host) }.koin.get<UmViewModelControllerFactory>()
        val controller = factory.createAccountViewModelController("")
        val delegate = Delegate().also { controller.navigationDelegate = it }
        val viewModel = controller.viewModel
        val manager = controller.cancellableManager
        var hidden: Boolean? = null
        var text: String? = null
        viewModel.errorLabel.hidden.subscribe(manager) { hidden = it }
        viewModel.errorLabel.text.subscribe(manager) { text = it }
        viewModel.emailAddressInput.setUserInput(email)
        var tap: ViewModelAction? = null
        viewModel.continueButton.action.subscribe(manager) { tap = it }
        tap!!.execute()
        val deadline = System.currentTimeMillis() + 10_000
        while (delegate.createPassword.isEmpty() && text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        manager.cancel()
        assertEquals("/um/api/account/v1/email?email=" + email.replace("@", "%40"), server.takeRequest().path)
        return Outcome(delegate, hidden, text)
    }

    @Test
    fun aFreeEmailGoesOnToThePasswordScreen() {
        val outcome = continueWith("new@b.ca", 404)

        val next = json.decodeFromString(UmCreateNavigationData.serializer(), outcome.delegate.createPassword.single())
        assertEquals(UmCreateNavigationData("new@b.ca", listOf(CreateAccountOptions.PERSIST_TOKEN)), next)
        assertEquals(true, outcome.errorHidden)
    }

    @Test
    fun aTakenEmailStaysAndSaysSo() {
        val outcome = continueWith("taken@b.ca", 200)

        assertTrue(outcome.delegate.createPassword.isEmpty())
        assertEquals(false, outcome.errorHidden)
        assertEquals(i18n[UmKWordTranslation.CREATE_ACCOUNT_EMAIL_EXIST_ERROR], outcome.errorText)
    }
}
