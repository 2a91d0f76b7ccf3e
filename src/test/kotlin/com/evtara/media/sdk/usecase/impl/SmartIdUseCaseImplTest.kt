package com.evtara.media.sdk.usecase.impl

import android.content.Context
import com.evtara.media.onetrust.ConsentService
import com.evtara.media.sdk.bootstrap.buildKoinModule
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.SmartIdConfiguration
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.smartid.SmartIdCache
import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.SharedPreferencesSettings
import java.lang.reflect.Proxy
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.reactive.asPublisher
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Smart ID: resolved over HTTP (public IP, redirect URL, Smart ID) once the three consents are given, and kept. */
@OptIn(ExperimentalSettingsApi::class, ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SmartIdUseCaseImplTest {

    private val server = MockWebServer().apply { start() }

    @Before
    fun setUp() {
        val settings = SharedPreferencesSettings(RuntimeEnvironment.getApplication().getSharedPreferences("smart-id", Context.MODE_PRIVATE))
        startKoin { modules(buildKoinModule() + module { single<ObservableSettings> { settings } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private fun useCase(consented: Boolean): SmartIdUseCaseImpl {
        val smartId = SmartIdConfiguration("tsn", "key", "secret", server.url("/sid/").toString(), server.url("/ip").toString(), enabled = true)
        return SmartIdUseCaseImpl(
            fake<ConfigurationRepository> { name ->
                if (name == "getConfiguration") flowOf(Configuration(smartId = smartId)).asPublisher() else error("ConfigurationRepository.$name")
            },
            GlobalContext.get().get<SmartIdCache>(),
            fake<ConsentService> { name -> if (name.endsWith("Consent")) MutableStateFlow(consented) else error("ConsentService.$name") },
        )
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun theSmartIdComesFromTheRedirectUrlGivenForThePublicIpAndIsKept() {
        server.enqueue(MockResponse().setBody("203.0.113.7\n"))
        server.enqueue(json("""{"redirectUrl":"${server.url("/carrier/smart-id")}"}"""))
        server.enqueue(json("""{"showConsentPopup":false,"smart_id":"SID-42"}"""))
        val useCase = useCase(consented = true)

        assertEquals("SID-42", runBlocking { useCase.tryResolveSmartId() })

        assertEquals("/ip", server.takeRequest().path)
        val redirect = server.takeRequest()
        assertEquals("/sid/redirect-url?publisherId=tsn&ip=203.0.113.7", redirect.path)
        assertEquals(listOf("key", "secret"), listOf(redirect.getHeader("x-api-key"), redirect.getHeader("x-api-secret")))
        assertEquals("/carrier/smart-id", server.takeRequest().path)
        assertEquals("SID-42", useCase.getCachedSmartId())
        assertEquals("203.0.113.7", runBlocking { useCase.displayPublicIPFlow.first() })
    }

    @Test
    fun aRefusalOfTheServiceIsShownInsteadOfTheSmartId() {
        server.enqueue(MockResponse().setBody("203.0.113.7"))
        server.enqueue(json("""{"errorCode":"SID.403","errorMessage":"Unknown publisher"}""").setResponseCode(403))
        val useCase = useCase(consented = true)

        assertNull(runBlocking { useCase.tryResolveSmartId() })

        assertEquals("SID.403: Unknown publisher", runBlocking { useCase.displaySmartIdFlow.first() })
    }

    @Test
    fun withoutEveryConsentNothingIsAskedAndTheSmartIdShowsAsDisabled() {
        val useCase = useCase(consented = false)

        assertNull(runBlocking { useCase.tryResolveSmartId() })

        assertEquals(0, server.requestCount)
        assertEquals("Disabled", runBlocking { useCase.displaySmartIdFlow.first() })
    }
}
