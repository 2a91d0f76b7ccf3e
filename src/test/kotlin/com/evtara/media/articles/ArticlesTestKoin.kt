package com.evtara.media.articles

import android.content.Context
import android.os.Looper
import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBootstrap
import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import com.evtara.media.arcxp.data.di.getArcxpModule
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.evtara.media.articles.analytics.AcNoopAnalyticsReceiver
import com.evtara.media.articles.bootstrap.AcAdvertisementResolver
import com.evtara.media.articles.bootstrap.AcCategoryResolver
import com.evtara.media.articles.common.AcAndroidBootstrap
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcSwipeNavigationTutorial
import com.evtara.media.articles.repository.AcStorageRepository
import com.evtara.media.articles.service.AcDefaultLocationService
import com.evtara.media.player.di.getPlayerModule
import com.evtara.media.sdk.bootstrap.Bootstrapper
import com.evtara.media.um.bdu.umTestBootstrap
import com.evtara.media.um.bootstrap.UmBootstrapper
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.I18N
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.SharedPreferencesSettings
import io.ktor.client.plugins.cache.storage.CacheStorage
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedLooper
import java.time.Duration

/**
 * The article library as a host starts it (stop with stopKoin): its Koin modules, loaded as the SDK's Bootstrapper
 * loads them, over the ArcXP data library (its bookmarks kept in the app's files folder) and the player's, user
 * management's, and the host's own services: settings, translations (their keys), an HTTP cache, the SDK's timers
 * (user management's token refresh runs on them), no advertisement, the swipe tutorial kept in memory, nothing to do
 * when an article video starts. The ArcXP content and view APIs are [server], which answers each path that starts
 * with a key of [answers] with its JSON body.
 */
fun startArticlesKoin(context: Context, server: MockWebServer, answers: Map<String, String>) {
    server.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse =
            answers.entries.firstOrNull { request.path!!.startsWith(it.key) }?.let { MockResponse().setHeader("Content-Type", "application/json").setBody(it.value) }
                ?: MockResponse().setResponseCode(404)
    }
    startKoin {}
    UmBootstrapper.initialize(umTestBootstrap(server.url("/um/").toString()))
    val storage = object : AcStorageRepository {
        override val swipeNavigationTutorialFlow = MutableStateFlow(AcSwipeNavigationTutorial())
        override var swipeNavigationTutorial by swipeNavigationTutorialFlow::value
    }
    val bootstrap = AcAndroidBootstrap(
        brandCode = "tsn",
        languageCode = "en",
        longDateFormat = "MMMM d, yyyy",
        blockedSharingProviders = emptyList(),
        analyticsReceiver = AcNoopAnalyticsReceiver(),
        locationService = AcDefaultLocationService(),
        storageRepository = storage,
        onArticleVideoStarted = {},
        brand = AcBrand.TSN,
    )
    loadKoinModules(
        listOf(
            module {
                single<ObservableSettings> { SharedPreferencesSettings(context.getSharedPreferences("articles", Context.MODE_PRIVATE)) }
                single<I18N> { DefaultI18N() }
                single<CacheStorage> { CacheStorage.Unlimited() }
                single<TimerFactory> { FoundationConfiguration.timerFactory }
                single<AcAdvertisementResolver> {
                    object : AcAdvertisementResolver {
                        override fun resolveAdvertisement(tags: List<AcCategoryResolver.Tag>, overridePath: String?) = null
                    }
                }
            },
        ) + getArcxpModule(ArcXpDataBootstrap(context.filesDir.absolutePath)) + getPlayerModule("tsn", true, true),
    )
    Bootstrapper.injectArticleModule(bootstrap)
    val url = server.url("/").toString().trimEnd('/')
    KoinPlatform.getKoin().get<ArcxpConfigurationRepository>()
        .setConfiguration(ArcxpConfiguration(baseUrl = url, outboundFeedsPath = "feeds", viewApiBaseUrl = url))
}

/**
 * Runs the main looper until [done], at most [frames] frames: what is due runs and a frame is drawn (the looper's clock
 * moves on by one), and while [done] is still false the test waits for the app's next post to the looper (the content
 * APIs answer on other threads, which post what they read there), so a slow machine only makes the wait longer.
 */
fun idleMainLooperUntil(frames: Int = 1_800, done: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
    repeat(frames) {
        if (done()) return
        looper.idleFor(Duration.ofMillis(16))
        if (!done()) looper.poll(100)
    }
}
