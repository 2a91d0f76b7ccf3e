package com.zenvazo.grandpool.viewmodel.search

import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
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
import com.zenvazo.grandpool.usecase.GPPoolersSearchUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPSearchPoolerViewData
import com.zenvazo.grandpool.usecase.viewdata.GPSearchResult
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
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
import java.lang.reflect.Proxy

/**
 * The pool game's search of poolers, as the standings and group screens open it: the view model
 * from GrandPool's Koin modules, the poolers from a local server.
 */
class GPRemoteSearchViewModelTest {
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path.orEmpty().startsWith("/grandpool/poolers/search?q=zoe") -> MockResponse().setBody(
                    """{"data": [{"id": 42, "first_name": "Zoe", "last_name": "Roy"}, {"id": 43, "first_name": "Zoe", "last_name": "Lee"}],
                       "total_items": 2}"""
                )
                request.path.orEmpty().startsWith("/grandpool/poolers/search") -> MockResponse().setBody("""{"data": [], "total_items": 0}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        start()
    }
    private val tracked = mutableListOf<String>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val bootstrap = object : GPBootstrap {
        override val analyticsTracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GPAnalyticsTracker::class.java)) { _, method, args ->
            tracked += "${method.name}${args.orEmpty().toList()}"
            null
        } as GPAnalyticsTracker
        override val assetDataSource = object : GPAssetDataSource {
            override fun loadAssetFile(path: String) = TODO()
        }
        override val colorResourceProvider get() = TODO()
        override val environment = GPEnvironmentProduction(null)
        override val formFactor = GPFormFactor.PHONE
        override val i18N = DefaultI18N()
        override val logger = EmptyLogger()
        override val platform = GPPlatform.ANDROID
        override val pushNotificationManager get() = TODO()
        override val screenDensity = GPScreenDensity.HDPI
        override val settings get() = TODO()
        override val tokenRepository = GPTokenRepositoryImpl(MutableStateFlow<GPToken>(GPToken.Value("abc", "user-1", false, null))) {}
    }

    private val drawerOpen = MutableStateFlow(false)

    private fun search(filteredIds: List<Int> = emptyList()) = KoinPlatform.getKoin().get<GPRemoteSearchViewModel> {
        parametersOf(
            KoinPlatform.getKoin().get<GPPoolersSearchUseCase>(),
            flowOf(filteredIds),
            flowOf(GPEmptySearch.Generic.noResult()),
            flowOf(GPEmptySearch.Pooler.standingsDefault()),
            drawerOpen,
            "user",
            scope,
            { result: GPSearchResult -> Row(result as GPSearchPoolerViewData) },
            true,
        )
    } as GPRemoteSearchViewModelImpl

    private class Row(val pooler: GPSearchPoolerViewData) : VMDIdentifiableContent {
        override val identifier = pooler.id.toString()
    }

    /** The table's rows once the search has answered: a list still holding the loading item is skipped. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun GPRemoteSearchViewModelImpl.rows(): List<Row> {
        val table = flowForProperty(this::content).first { it is GPTableListViewModel<*> } as GPTableListViewModel<VMDListViewModel<VMDIdentifiableContent>>
        val list = table.content
        return (list.flowForProperty(list::elements).first { it.isNotEmpty() && it.all { row -> row is Row } }).map { it as Row }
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

    @Test
    fun typedNameListsThePoolersTheServerFinds() = runBlocking {
        val search = search()
        search.setIsExpanded(true)

        search.searchTextField.text = "zoe"

        val rows = withTimeout(180_000) { search.rows() }
        assertEquals(listOf("Zoe Roy", "Zoe Lee"), rows.map { it.pooler.name })
        assertTrue(search.isExpanded)
        assertTrue(tracked.contains("onSearchPerformed[2, true, zoe]"))
    }

    @Test
    fun poolersAlreadyInTheListAreLeftOut() = runBlocking {
        val search = search(filteredIds = listOf(42))
        search.setIsExpanded(true)

        search.searchTextField.text = "zoe"

        val rows = withTimeout(180_000) { search.rows() }
        assertEquals(listOf(43), rows.map { it.pooler.id })
    }

    @Test
    fun closingTheSearchClearsTheQuery() = runBlocking {
        val search = search()
        search.setIsExpanded(true)
        search.searchTextField.text = "zoe"
        withTimeout(180_000) { search.rows() }

        search.cancelButton.actionBlock()

        assertEquals("", search.searchTextField.text)
        assertEquals(false, drawerOpen.value)
    }
}
