package com.zenvazo.grandpool.viewmodel.home

import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.dralanor.trikot.viewmodels.properties.Color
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
import com.zenvazo.grandpool.repository.GPTokenRepositoryImpl
import com.zenvazo.grandpool.resource.GPColorResourceProvider
import com.zenvazo.grandpool.viewmodel.home.groups.GPNoGroupsViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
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
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.EmptyLogger
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import java.lang.reflect.Proxy

/**
 * The pool hub's home tab, built as the pool hub builds it (the shared tab selection, its scope and
 * the root navigation) from GrandPool's Koin modules, its data from a local server.
 */
class GPHomeTabViewModelTest {
    private val answers = mutableMapOf<String, MockResponse>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                answers["${request.method} ${request.path}"] ?: MockResponse().setResponseCode(404)
        }
        start()
    }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private inline fun <reified T : Any> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val bootstrap = object : GPBootstrap {
        override val analyticsTracker = proxy<GPAnalyticsTracker>()
        override val assetDataSource = object : GPAssetDataSource {
            override fun loadAssetFile(path: String) = TODO()
        }
        override val colorResourceProvider = object : GPColorResourceProvider {
            override fun getColor(gpColorResource: com.zenvazo.grandpool.resource.GPColorResource) = Color.none
        }
        override val environment = GPEnvironmentProduction(null)
        override val formFactor = GPFormFactor.PHONE
        override val i18N = DefaultI18N().apply {
            changeLocaleStrings(mapOf("ordinal_position" to "{count}e", "ordinal_position_plural" to "{count}e"))
        }
        override val logger = EmptyLogger()
        override val platform = GPPlatform.ANDROID
        override val pushNotificationManager get() = TODO()
        override val screenDensity = GPScreenDensity.HDPI
        override val settings get() = TODO()
        override val tokenRepository = GPTokenRepositoryImpl(MutableStateFlow<GPToken>(GPToken.Value("abc", "user-1", false, null))) {}
    }

    private fun homeTab() = KoinPlatform.getKoin().get<GPHomeTabViewModel> {
        parametersOf(MutableStateFlow(GPPoolHubTab.HOME), scope, proxy<GPRootNavigationController>())
    }

    private suspend fun VMDTextViewModel.shown(): String = flowForProperty(this::text).first { it.isNotEmpty() }

    private suspend fun VMDViewModel.visible() = flowForProperty(this::isHidden).first { !it }

    @Before
    fun start() {
        System.setProperty(SERVER_URL_SETTING, server.url("/").toString())
        startKoin { }
        loadGrandPool(bootstrap)
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody(
            """{"id": 42, "first_name": "Zoe", "last_name": "Roy", "standing": {"rank": 3, "rank_total": 120, "rank_change": 2}}"""
        )
    }

    @After
    fun stop() {
        scope.cancel()
        stopKoin()
        System.clearProperty(SERVER_URL_SETTING)
        server.shutdown()
    }

    @Test
    fun poolerCardShowsTheSignedInPoolersRank() = runBlocking<Unit> {
        val pooler = homeTab().pooler

        withTimeout(180_000) {
            assertEquals("3e", pooler.currentRank.shown())
            assertEquals(" / 120 ", pooler.totalRank.shown())
            assertEquals("ZOE ROY", pooler.personViewModel.name.shown())
        }
    }

    @Test
    fun aPoolerWithoutGroupsIsOfferedToCreateOrFindOne() = runBlocking<Unit> {
        answers["GET /grandpool/poolers/42/groups"] = MockResponse().setBody("[]")
        answers["GET /grandpool/poolers/42/invitations"] = MockResponse().setBody("[]")
        val groups = homeTab().groupsSection

        withTimeout(180_000) {
            groups.flowForProperty(groups::content).first { it is GPNoGroupsViewModel }
        }
    }

    @Test
    fun dataThatCannotLoadShowsTheErrorView() = runBlocking<Unit> {
        // Only the pooler is served: the performers, injuries and groups requests fail.
        val home = homeTab()

        withTimeout(180_000) {
            home.error.visible()
            val loading = home.loading
            loading.flowForProperty(loading::isLoading).first { !it }
        }
    }
}
