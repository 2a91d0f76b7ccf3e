package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class QueryMonoidsTest {
    private val noDelta =
        object : QueryDelta<Any?, Any?> {
            override fun lift(evt: PropertyObject<Any>, eff: QueryEffect): CRDTState? = null

            override fun interpret(s: CRDTState?, eff: QueryEffect?): Any? = null
        }

    @Test
    fun limitsKeepTheFirstOrTheLastEvents() {
        assertEquals(listOf("a", "b", "c"), TakeFirstQueryMonoid(emptyList<String>(), 3).append(listOf("a", "b"), listOf("c", "d")))
        assertEquals(listOf("a", "b"), TakeFirstQueryMonoid(emptyList<String>(), 2).append(listOf("a", "b"), listOf("c")))
        assertEquals(listOf("b", "c", "d"), TakeLastQueryMonoid(emptyList<String>(), 3).append(listOf("a", "b"), listOf("c", "d")))
    }

    @Test
    fun sumsAreCappedAndMaximaKept() {
        assertEquals(10L, CappedLongSumQueryMonoid(0L, 10).append(7, 5))
        assertEquals(12L, LongSumQueryMonoid(0L).append(7, 5))
        assertEquals(7.5, DoubleMaxQueryMonoid(0.0).append(7.5, 5), 0.0)
        assertEquals(mapOf("a" to 2, "b" to 3), MapMergeQueryMonoid<String, Int>(emptyMap<String, Int>()).append(mapOf("a" to 1, "b" to 3), mapOf("a" to 2)))
    }

    @Test
    fun andCombinesEachHalfWithItsOwnQuery() {
        val count = LongSumQueryMonoid(0L)
        val atLeastTwo = LongResultQuery(count, noDelta) { it >= 2 }
        val atLeastOne = LongResultQuery(count, noDelta) { it >= 1 }
        val both = AndQueryQuery(AndQueryMonoid(0L to 0L, atLeastTwo, atLeastOne), noDelta, atLeastTwo, atLeastOne)
        val m = both.queryMonoid.append(both.queryMonoid.identity, 1L to 1L)

        assertEquals(1L to 1L, m)
        assertFalse(both.result(QueryEffect({ 0L }), m).asBoolean())
        assertTrue(both.result(QueryEffect({ 0L }), 2L to 1L).asBoolean())
    }
}
