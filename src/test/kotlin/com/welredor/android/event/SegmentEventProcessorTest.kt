package com.welredor.android.event

import androidx.room.Room
import com.welredor.android.common.UserAgentProviderImpl
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.config.ConfigProviderImpl
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.context.ClientContextProviderImpl
import com.welredor.android.context.PlatformProviderImpl
import com.welredor.android.debug.NoOpDebugAction
import com.welredor.android.logging.LoggerImpl
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SegmentEventProcessorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, WelredorDb::class.java).allowMainThreadQueries().build()
    private val sessions = object : SessionIdProvider {
        override fun sessionIdObservable(): Observable<IdAndSessionId> = Observable.just(IdAndSessionId("u", "s"))
        override fun sessionId(): String = "s"
    }
    private val aggregator = EventAggregatorImpl(db.eventDao(), NoOpDebugAction(), Job())
    private val segments = PublishSubject.create<Pair<String, List<String>>>()

    @After
    fun tearDown() = db.close()

    private fun processor(aggregation: Boolean): Pair<SegmentEventProcessorImpl, ShouldPublishTransitionEventsProviderImpl> {
        val config = ConfigProviderImpl().apply {
            SdkConfiguration(isEntryExitAggregationEnabled = aggregation).let {
                configurationSubject.onNext(it)
                configurationStateFlow.tryEmit(it)
            }
        }
        val transitions = ShouldPublishTransitionEventsProviderImpl(config, CoroutineScope(Dispatchers.Unconfined))
        val clientContext = ClientContextProviderImpl(UserAgentProviderImpl("1.10.0"), PlatformProviderImpl(context))
        return SegmentEventProcessorImpl(
            db.eventDao(), sessions, clientContext, config, transitions, aggregator, LoggerImpl, Schedulers.trampoline(),
        ) to transitions
    }

    private fun stored() = db.eventDao().unpublishedEvents(100).blockingGet().map { it.name to it.properties["segment_number"] }

    @Test
    fun changesOfAUsersSegmentsAreStoredAsEntriesAndExits() {
        val (processor, _) = processor(aggregation = false)
        val states = processor.segmentStateObservable().test()
        processor.initialiseWithUser("u", setOf("1", "2"))
        processor.process(segments).subscribe()

        segments.onNext("u" to listOf("2", "3", "gold"))
        segments.onNext("u" to listOf("3", "gold"))
        assertEquals(listOf("SegmentEntry" to 3, "SegmentEntry" to "gold", "SegmentExit" to 1, "SegmentExit" to 2), stored())

        // Another user's segments are where they stand, not transitions.
        segments.onNext("v" to listOf("9"))
        assertEquals(4, stored().size)
        assertEquals("v" to setOf("9"), states.values().last())
    }

    @Test
    fun withAPageTrackerOpenAndAggregationOnTransitionsAreOnlyProcessed() {
        val (processor, transitions) = processor(aggregation = true)
        val processed = aggregator.events.test()
        transitions.addActiveTracker(TrackerType.PAGE)
        processor.process(segments).subscribe()

        segments.onNext("u" to listOf("1"))
        segments.onNext("u" to listOf("2"))

        assertTrue(stored().isEmpty())
        assertEquals(listOf("SegmentEntry", "SegmentExit"), processed.values().flatten().map { it.name })
    }
}
