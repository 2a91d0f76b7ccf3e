package com.welredor.android.event

import androidx.room.Room
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.welredor.android.EventProperties
import com.welredor.android.EventTrackerImpl
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryImpl
import com.welredor.android.common.RepositoryKey
import com.welredor.android.common.UserAgentProviderImpl
import com.welredor.android.common.model.RequestError
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.config.ConfigProviderImpl
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.context.ClientContextProviderImpl
import com.welredor.android.context.PlatformProviderImpl
import com.welredor.android.debug.NoOpDebugAction
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.api.EventApi
import com.welredor.android.event.api.WatsonApi
import com.welredor.android.identify.FetchingUserIdProviderImpl
import com.welredor.android.identify.UserIdProviderImpl
import com.welredor.android.logging.LoggerImpl
import com.welredor.android.metrics.ApiFunction
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.metrics.MetricType
import com.welredor.android.network.NetworkConnectivityProviderImpl
import com.welredor.android.network.NetworkErrorHandlerImpl
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class EventPipelineTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val db = Room.inMemoryDatabaseBuilder(context, WelredorDb::class.java).allowMainThreadQueries().build()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
    private val errors = mutableListOf<String>()
    private val errorReporter = object : ErrorReporter {
        override fun report(message: String, throwable: Throwable?) {
            errors += message
        }
    }
    private val metricTracker = object : MetricTracker {
        override fun <T> trackMetric(type: MetricType, block: () -> T): T = block()
        override fun <T> trackApiCall(function: ApiFunction, block: () -> T): T = block()
        override fun trackMetric(metric: Metric) = Unit
        override fun <T> trackTime(block: () -> T, toMetric: (Long) -> Metric): T = block()
        override fun trackMemory() = Unit
    }
    private val clock = { 1_700_000_000_000L }
    private val repositories = RepositoryAdapterFactory(RepositoryImpl("workspace", context, moshi), moshi, errorReporter)
    private val userIds = UserIdProviderImpl()
    private val userIdStorage = FetchingUserIdProviderImpl(userIds, RepositoryKey.UserId.repository(repositories), LoggerImpl) { "user-1" }
    private val configProvider = ConfigProviderImpl().apply { configurationSubject.onNext(SdkConfiguration()) }
    private val connectivity = NetworkConnectivityProviderImpl(context, errorReporter, clock, BehaviorSubject.createDefault(0L))
    private val networkErrorHandler = NetworkErrorHandlerImpl(connectivity, moshi.adapter(RequestError::class.java), LoggerImpl, errorReporter)
    private val eventApi = retrofit.create(EventApi::class.java)
    private val sessions = SessionIdProviderImpl(
        RepositoryKey.SessionId.repository(repositories),
        RepositoryKey.LastActivityTimestamp.repository(repositories),
        userIdStorage, configProvider, LoggerImpl, { "session-1" }, clock,
    )
    private val enrichment = EnrichmentSourceProvider(
        GeoInformationProviderImpl(eventApi, clock),
        ContextualInformationProviderImpl(
            retrofit.create(com.welredor.android.event.api.ContextualInformationApi::class.java),
            com.welredor.android.event.api.model.ContextualInformationMapper(),
            com.welredor.android.event.api.model.ContextualInformationRequestMapper(),
            configProvider,
            ContextualFlagMapper(),
        ),
        WatsonInformationProviderImpl(retrofit.create(WatsonApi::class.java)),
        configProvider,
        networkErrorHandler,
    )
    private val clientContext = ClientContextProviderImpl(UserAgentProviderImpl("1.10.0"), PlatformProviderImpl(context))
    private val tracker = EventTrackerImpl(
        EventEnricherImpl(configProvider, enrichment), db.eventDao(), userIdStorage, sessions, sessions, clientContext, LoggerImpl, clock,
    )
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private val publisher = EventPublisher(
        eventApi, db.eventDao(), networkErrorHandler, metricTracker, LoggerImpl, configProvider, NoOpDebugAction(), GlobalScope,
    )

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    private fun awaitUnpublished(count: Int) {
        repeat(9_000) {
            if (db.eventDao().unpublishedEvents(10).blockingGet().size >= count) return
            Thread.sleep(20)
        }
    }

    @Test
    fun trackedEventIsStoredWithUserSessionAndViewThenPublished() {
        clientContext.viewId = "view-1"
        tracker.track("PageView", EventProperties.from("page" to "home", "depth" to 3))
        awaitUnpublished(1)

        val stored = db.eventDao().unpublishedEvents(10).blockingGet().single()
        assertEquals("user-1", stored.userId)
        assertEquals("session-1", stored.sessionId)
        assertEquals("view-1", stored.visitId)
        assertEquals(mapOf("page" to "home", "depth" to 3), stored.properties)

        server.enqueue(MockResponse().setResponseCode(200))
        publisher.publishBatch(100).blockingAwait()

        val request = server.takeRequest()
        assertEquals("/events", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"name\":\"PageView\"") && body.contains("\"user_id\":\"user-1\""))
        assertTrue(db.eventDao().unpublishedEvents(10).blockingGet().isEmpty())
    }

    @Test
    fun refusedBatchStaysUnpublishedAndGeoPlaceholderIsDroppedWithoutGeoData() {
        server.enqueue(MockResponse().setResponseCode(503))
        tracker.track("Search", EventProperties.Builder().with("geo", EventProperties.GEO_INFO).with("q", "hockey").build())
        awaitUnpublished(1)

        assertEquals(mapOf("q" to "hockey"), db.eventDao().unpublishedEvents(10).blockingGet().single().properties)

        server.enqueue(MockResponse().setResponseCode(400))
        val failure = runCatching { publisher.publishBatch(100).blockingAwait() }
        assertTrue(failure.isFailure)
        assertEquals(1, db.eventDao().unpublishedEvents(10).blockingGet().size)
    }

    @Test
    fun eventsHandedOnAreNotHandedAgainWhileTheyAwaitBeingMarkedProcessed() {
        val batches = mutableListOf<List<String>>()
        val subscription = EventAggregatorImpl(db.eventDao(), NoOpDebugAction(), Job()).events
            .subscribe { batch -> synchronized(batches) { batches += batch.map { it.name } } }

        tracker.track("First", EventProperties.from("page" to "a"))
        repeat(9_000) { if (synchronized(batches) { batches.isEmpty() }) Thread.sleep(20) }
        tracker.track("Second", EventProperties.from("page" to "b"))
        repeat(9_000) { if (synchronized(batches) { "Second" !in batches.flatten() }) Thread.sleep(20) }
        Thread.sleep(300)
        subscription.dispose()

        // Each once, however the table's reads batch them.
        assertEquals(listOf("First", "Second"), synchronized(batches) { batches.flatten() })
    }
}
