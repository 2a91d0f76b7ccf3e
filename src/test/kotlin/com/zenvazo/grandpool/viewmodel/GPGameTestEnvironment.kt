package com.zenvazo.grandpool.viewmodel

import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.russhwolf.settings.coroutines.FlowSettings
import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.datasource.GPAssetDataSource
import com.zenvazo.grandpool.di.GPBootstrap
import com.zenvazo.grandpool.di.SERVER_URL_SETTING
import com.zenvazo.grandpool.di.loadGrandPool
import com.zenvazo.grandpool.environment.GPEnvironmentProduction
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.platform.GPFormFactor
import com.zenvazo.grandpool.platform.GPPlatform
import com.zenvazo.grandpool.platform.GPScreenDensity
import com.zenvazo.grandpool.pushnotification.GPPushNotificationManager
import com.zenvazo.grandpool.repository.GPTokenRepositoryImpl
import com.zenvazo.grandpool.resource.GPColorResourceProvider
import com.zenvazo.grandpool.usecase.GPConfigurationUseCase
import com.zenvazo.grandpool.usecase.GPDraftUseCase
import com.zenvazo.grandpool.viewmodel.createpooler.GPCreatePoolerViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftNavigationData
import com.zenvazo.grandpool.viewmodel.draft.GPDraftType
import com.zenvazo.grandpool.viewmodel.draft.GPDraftViewModel
import com.zenvazo.grandpool.viewmodel.moresection.GPMoreSectionViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.EmptyLogger
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform

/**
 * What the pool game's job tests share: GrandPool's Koin modules loaded over a bootstrap whose server is a local one
 * (answers by method and path), a root navigation that records its first call, and settings in memory.
 */
abstract class GPGameTestEnvironment {
    protected val answers = mutableMapOf<String, MockResponse>()
    protected val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                answers["${request.method} ${request.path}"] ?: MockResponse().setResponseCode(404)
        }
        start()
    }
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // The root navigation the screens are handed: it tells which of its calls came first.
    protected val navigated = CompletableDeferred<String>()
    protected val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GPRootNavigationController::class.java)) { _, method, _ ->
        navigated.complete(method.name)
        null
    } as GPRootNavigationController

    protected inline fun <reified T : Any> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    // Settings in memory: the strings the draft is kept in.
    private fun memorySettings(): FlowSettings {
        val stored = mutableMapOf<String, Any?>()
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FlowSettings::class.java)) { _, method, args ->
            when (method.name) {
                "putString" -> stored.put(args[0] as String, args[1]).let { Unit }
                "getStringOrNull" -> stored[args[0] as String]
                else -> error(method.name)
            }
        } as FlowSettings
    }

    // The signed-in player GrandPool is handed (a test may sign him out).
    protected val token = MutableStateFlow<GPToken>(GPToken.Value("abc", "user-1", false, null))

    // The screens the game reports as viewed, by name.
    protected val screensViewed = mutableListOf<String>()

    protected val bootstrap = object : GPBootstrap {
        override val analyticsTracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GPAnalyticsTracker::class.java)) { _, method, args ->
            if (method.name == "onScreenViewed") screensViewed += args[0] as String
            null
        } as GPAnalyticsTracker
        override val assetDataSource = object : GPAssetDataSource {
            override fun loadAssetFile(path: String) = TODO()
        }
        override val colorResourceProvider = object : GPColorResourceProvider {
            override fun getColor(gpColorResource: com.zenvazo.grandpool.resource.GPColorResource) = Color.none
        }
        override val environment = GPEnvironmentProduction(null)
        override val formFactor = GPFormFactor.PHONE
        override val i18N = DefaultI18N()
        override val logger = EmptyLogger()
        override val platform = GPPlatform.ANDROID
        // No alert topic is subscribed on this device.
        override val pushNotificationManager = object : GPPushNotificationManager {
            override fun setPushTopicEnabled(alertTopic: String, enabled: Boolean) {}
            override fun getPushTopicValue(alertTopic: String) = false
        }
        override val screenDensity = GPScreenDensity.HDPI
        override val settings = memorySettings()
        override val tokenRepository = GPTokenRepositoryImpl(token) {}
    }

    @Before
    fun start() {
        System.setProperty(SERVER_URL_SETTING, server.url("/").toString())
        startKoin { }
        loadGrandPool(bootstrap)
    }

    @After
    fun stop() {
        scope.cancel()
        stopKoin()
        System.clearProperty(SERVER_URL_SETTING)
        server.shutdown()
    }
}
