package com.evtara.media.sdk.bootstrap

import android.content.Context
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.analytics.provider.FirebaseCrashlyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.MParticleAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.NewRelicAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyRemoteConfig
import com.evtara.media.sdk.usecase.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsPlatformAttributesProvider
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.streams.reactive.Publishers
import com.russhwolf.settings.SharedPreferencesSettings
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An event the app reports reaches the host's analytics providers through the receivers Koin builds. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsReceiversKoinTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** Each provider call, as "Provider.method(arguments)". */
    private val calls = mutableListOf<String>()

    private fun recording(vararg types: Class<*>): Any = Proxy.newProxyInstance(javaClass.classLoader, types) { _, m, args ->
        if (m.name == "toString") return@newProxyInstance types.first().simpleName
        calls += "${types.first().simpleName}.${m.name}(${args.orEmpty().joinToString()})"
        if (m.returnType == Void.TYPE) null else error("${m.name} is not part of this test")
    }

    private fun empty(type: Class<*>): Any = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ ->
        if (m.name == "toString") type.simpleName else error("${type.simpleName}.${m.name} is not part of this test")
    }

    private val bootstrap = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Bootstrap::class.java)) { _, method, _ ->
        when (method.name) {
            "getBrand" -> Brands.TSN
            "getPlatform" -> Platform.ANDROID
            "getFormFactor" -> FormFactor.PHONE
            "getSettings" -> SharedPreferencesSettings(context.getSharedPreferences("analytics-test", Context.MODE_PRIVATE))
            "getSystemPermanentDirectory" -> context.filesDir.absolutePath
            "getDeviceInfo" -> DeviceInfo("en", false, "1.0", Publishers.behaviorSubject(""), "1.0", "1")
            "getAnalyticsPlatformAttributesProvider" -> object : AnalyticsPlatformAttributesProvider {
                override fun createGenericAttributes(): Map<String, Any> = mapOf("app.platform" to "android")
            }
            // The Android provider answers the experiment look-ups too.
            "getOptimizelyAnalyticsProvider" -> recording(OptimizelyAnalyticsProvider::class.java, OptimizelyRemoteConfig::class.java)
            "getWelredorAnalyticsProvider" -> recording(WelredorAnalyticsProvider::class.java)
            "getNewRelicAnalyticsProvider" -> recording(NewRelicAnalyticsProvider::class.java)
            "getFirebaseCrashlyticsProvider" -> recording(FirebaseCrashlyticsProvider::class.java)
            "getMParticleProvider" -> recording(MParticleAnalyticsProvider::class.java)
            else -> empty(method.returnType)
        }
    } as Bootstrap

    /** Signed out: no token (the user-management module, which keeps it, is the host's to load). */
    private val signedOut = module {
        single<TokenRepository> {
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TokenRepository::class.java)) { _, m, _ ->
                if (m.name == "getCurrentToken") null else error("TokenRepository.${m.name} is not part of this test")
            } as TokenRepository
        }
        single<TokenUseCase> {
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TokenUseCase::class.java)) { _, m, _ ->
                if (m.name == "getCurrentToken") null else error("TokenUseCase.${m.name} is not part of this test")
            } as TokenUseCase
        }
    }

    private val koin = koinApplication {
        modules(coreModule(Brands.TSN))
        modules(KoinBootstrap.getAllModules(bootstrap, empty(EnvironmentRepository::class.java) as EnvironmentRepository))
        modules(signedOut)
    }.koin

    @Test
    fun anEventReachesEveryProviderThatTracksEvents() {
        koin.get<AnalyticsUseCase>().onEvent(AnalyticsContext.ActionContext(null, "share"), "share article")

        val deviceId = koin.get<com.evtara.media.sdk.repository.UserPreferencesRepository>().deviceId
        assertEquals(
            listOf(
                "OptimizelyAnalyticsProvider.trackEvent($deviceId, share article)",
                "NewRelicAnalyticsProvider.recordCustomEvent",
                "FirebaseCrashlyticsProvider.logMessage",
            ),
            calls.map { if (it.startsWith("Optimizely")) it else it.substringBefore('(') },
        )
        // New Relic gets the event under "AppEvent", its name capitalized word by word.
        assertEquals("NewRelicAnalyticsProvider.recordCustomEvent(AppEvent, Share Article", calls[1].substringBefore(", {"))
    }

    @Test
    fun aSearchReachesMParticleWithItsResultsAsTextAndThePlatform() {
        koin.get<AnalyticsUseCase>().onSearchPerformed(12, true, "leafs", null)

        assertEquals(
            listOf("MParticleAnalyticsProvider.logEvent(search_performed, SEARCH, {number_of_results_returned=12, results_found=true, term_searched=leafs, filters_applied=, profile_id=, platform_id=android})"),
            calls.filter { it.startsWith("MParticle") },
        )
    }

    @Test
    fun aGalleryOpenedFromAnotherGalleryIsNamedAfterBoth() {
        val first = AcAnalyticsContext.GalleryContext(null, "g1", null, "Best saves", null, null, null, null, null, null)
        koin.get<AnalyticsUseCase>().onContentShown(first.copy(parentContext = first, id = "g2", title = "More saves"))

        assertEquals(
            listOf("NewRelicAnalyticsProvider.recordCustomEvent(PageView, ScreenBestSavesMoreSaves"),
            calls.filter { it.startsWith("NewRelic") }.map { it.substringBefore(", {") },
        )
    }
}
