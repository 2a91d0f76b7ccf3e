package com.welredor.android.event

import com.welredor.android.EventProperties
import com.welredor.android.event.db.model.EventEntity
import io.reactivex.Observable
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class EntryExitAggregatorTest {
    private fun event(name: String, segment: String) =
        EventEntity(userId = "u", sessionId = "s", visitId = null, name = name, time = Date(0), propertiesJson = "{\"segment_number\":$segment}")

    private fun aggregator(vararg batches: List<EventEntity>) = object : EventAggregator {
        override val events: Observable<List<EventEntity>> = Observable.fromArray(*batches)
        override val eventsFlow: Flow<List<EventEntity>> = flowOf(*batches)
        override fun trackEdgeOnlyEvent(eventEntity: EventEntity) = Unit
        override fun trackEdgeOnlyEvents(eventEntities: List<EventEntity>) = Unit
    }

    private fun counts(entries: Map<String, Int>, exits: Map<String, Int>) = EventProperties.from(
        "segment_entries" to EventProperties.from(*entries.toList().toTypedArray()),
        "segment_exits" to EventProperties.from(*exits.toList().toTypedArray()),
    )

    @Test
    fun entriesAndExitsAreCountedPerSegmentAcrossBatches() = runBlocking {
        val emitted = EntryExitAggregatorImpl.entryExitAggregationsPropertyFlow(
            aggregator(
                listOf(event("SegmentEntry", "7"), event("PageView", "7")),
                emptyList(),
                listOf(event("SegmentExit", "7"), event("SegmentEntry", "7")),
            )
        ).toList()

        assertEquals(4, emitted.size)
        assertEquals(counts(emptyMap(), emptyMap()), emitted[0])
        assertEquals(counts(mapOf("7" to 1), emptyMap()), emitted[1])
        // An empty batch repeats the previous totals.
        assertEquals(emitted[1], emitted[2])
        assertEquals(counts(mapOf("7" to 2), mapOf("7" to 1)), emitted[3])
    }

    @Test
    fun repeatedEntriesAndNonIntegerSegmentsAreIgnored() = runBlocking {
        val last = EntryExitAggregatorImpl.entryExitAggregationsPropertyFlow(
            aggregator(
                listOf(
                    event("SegmentEntry", "3"),
                    event("SegmentEntry", "3"),
                    event("SegmentExit", "4"),
                    event("SegmentEntry", "\"5\""),
                    event("SegmentEntry", "2.5"),
                )
            )
        ).toList().last()

        assertEquals(counts(mapOf("3" to 1), emptyMap()), last)
    }
}
