package com.welredor.android.state

import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryImpl
import com.welredor.android.common.RepositoryKey
import com.welredor.android.common.model.RequestError
import com.welredor.android.di.NetworkModule
import com.welredor.android.engine.DeviceIdProvider
import com.welredor.android.engine.model.NativeEvent
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.config.ConfigProviderImpl
import com.welredor.android.logging.LoggerImpl
import com.welredor.android.lookalike.api.model.LookalikeData
import com.welredor.android.metrics.ApiFunction
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.metrics.MetricType
import com.welredor.android.network.NetworkConnectivityProviderImpl
import com.welredor.android.network.NetworkErrorHandlerImpl
import com.welredor.android.rhinoengine.NativeStateSyncEngine
import com.welredor.android.state.api.QueryStateApi
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The engine's states against the server's copy: only what was not sent goes up, a refused sync is
 * sent again, and the server's states are kept for when it can't be reached.
 */
@RunWith(RobolectricTestRunner::class)
class StateSynchroniserTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val moshi = NetworkModule("http://localhost/", "http://localhost/", "key", "workspace").provideMoshi()
    private val errorReporter = object : ErrorReporter {
        override fun report(message: String, throwable: Throwable?) = Unit
    }
    private val metrics = object : MetricTracker {
        override fun <T> trackMetric(type: MetricType, block: () -> T): T = block()
        override fun <T> trackApiCall(function: ApiFunction, block: () -> T): T = block()
        override fun trackMetric(metric: Metric) = Unit
        override fun <T> trackTime(block: () -> T, toMetric: (Long) -> Metric): T = block()
        override fun trackMemory() = Unit
    }
    private val repositories = RepositoryAdapterFactory(RepositoryImpl("workspace", context, moshi), moshi, errorReporter)
    private val clock = { 1_700_000_000_000L }
    private val connectivity = NetworkConnectivityProviderImpl(context, errorReporter, clock, BehaviorSubject.createDefault(0L))
    private val api = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(QueryStateApi::class.java)
    private val synchroniser = StateSynchroniserImpl(
        RepositoryKey.LastSentState.repository(repositories),
        RepositoryKey.ExternalQueryStates.repository(repositories),
        object : DeviceIdProvider {
            override fun deviceId() = "device-1"
        },
        ConfigProviderImpl(),
        api,
        NetworkErrorHandlerImpl(connectivity, moshi.adapter(RequestError::class.java), LoggerImpl, errorReporter),
        metrics,
        Dispatchers.IO,
        clock,
    )
    private val engine = NativeStateSyncEngine(moshi, Schedulers.trampoline(), errorReporter, LoggerImpl)

    @After
    fun tearDown() = server.shutdown()

    /** The user's states after [views] page views. */
    private fun statesAfter(views: Int): QueryStates {
        engine.create("""{"queries": {"queries": {"fan": {"c": "gte", "i": [{"c": "count", "i": [{"c": "event", "i": ["page_view"]}]}, 2]}}}}""")
        engine.updateInternalState(QueryStates.create(emptyMap()))
        engine.start("user-1", "s1", emptyMap(), emptySet(), LookalikeData(emptyList()), "{}")
        engine.processEvents((1..views).map { NativeEvent("page_view", emptyMap(), it.toLong(), "s1", "v1") })
        return engine.queryStatesObservable.blockingFirst().second
    }

    private fun sync(states: QueryStates) = synchroniser.sync("user-1", states, engine::calculateDelta).blockingGet()

    @Test
    fun onlyStatesNotSentYetGoUpAndARefusedSyncIsSentAgain() {
        val states = statesAfter(2)
        server.enqueue(MockResponse().setResponseCode(503))
        assertNull(sync(states))
        server.enqueue(MockResponse().setBody("\"{\\\"fan\\\": {}}\""))
        assertEquals("{\"fan\": {}}", sync(states))
        assertEquals(2, server.requestCount)
        val sent = server.takeRequest().let { server.takeRequest() }
        assertEquals("PUT", sent.method)
        assertEquals("/state/device-1", sent.path)
        assertTrue(sent.body.readUtf8().contains("fan"))

        // The same states again: nothing to send.
        assertNull(sync(states))
        assertEquals(2, server.requestCount)
    }

    @Test
    fun theServersStatesAreKeptForWhenItCantBeReached() {
        server.enqueue(MockResponse().setBody("\"{\\\"fan\\\": {}}\""))
        assertEquals("{\"fan\": {}}", synchroniser.externalState("user-1").blockingGet())
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals("{\"fan\": {}}", synchroniser.externalState("user-1").blockingGet())
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals("{}", synchroniser.externalState("user-2").blockingGet())
    }
}
